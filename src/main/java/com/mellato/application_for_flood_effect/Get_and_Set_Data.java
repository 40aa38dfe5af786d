/*
 * Holds one place record as plain strings: district, taluk, GP, village and town codes, their
 * names, a parallel set of _K names, and a ward name. Each private field is written only by its
 * setter and read by its getter, with no checks or conversions. A field therefore stays null until
 * it is set, and empty or duplicate values are kept exactly as given.
 */
package com.mellato.application_for_flood_effect;

/**
 * Turns off every compiler and lint warning for the whole class, so warnings caused by later edits
 * here will not be reported.
 */
@SuppressWarnings("ALL")
public class Get_and_Set_Data
{
    /**
     * Codes are kept as strings, not numbers, so leading zeros and non-digit text survive
     * unchanged; comparing two codes needs equals, not numeric order.
     */
    private String DistCode;
    private String TalukCode;
    private String GPCode;
    private String VillageCode;
    private String TownCode;
    private String TownName;
    private String VillageName;
    private String GPName;


    private String TalukName;
    private String DistName;
    /**
     * Each _K field parallels the field of the same name without the suffix, but the two are
     * stored separately, so setting one never fills in the other.
     */
    private String DistName_K;
    private String TalukName_K;
    private String GPName_K;
    private String VillageName_K;
    private String TownName_K;
    /**
     * WardName is the only name field with no matching code field and no _K counterpart.
     */
    private String WardName;

    public String getDistCode() {
        return DistCode;
    }
    public void setDistCode(String distCode) {
        this.DistCode = distCode;
    }
    public String getTalukCode() {
        return TalukCode;
    }
    public void setTalukCode(String talukCode) {
        this.TalukCode = talukCode;
    }
    public String getGPCode() {
        return GPCode;
    }
    public void setGPCode(String gpCode) {
        this.GPCode = gpCode;
    }
    public String getVillageCode() {
        return VillageCode;
    }
    public void setVillageCode(String villageCode) {
        this.VillageCode = villageCode;
    }
    public String getTownCode() {
        return TownCode;
    }
    public void setTownCode(String townCode) {
        this.TownCode = townCode;
    }
    public String getTownName() {
        return TownName;
    }
    public void setTownName(String townName) {
        this.TownName = townName;
    }
    public String getVillageName() {
        return VillageName;
    }
    public void setVillageName(String villageName) {
        this.VillageName = villageName;
    }
    public String getGPName() {
        return GPName;
    }
    public void setGPName(String gpName) {
        this.GPName = gpName;
    }

    public String getTalukName() {
        return TalukName;
    }

    public void setTalukName(String talukName) {
        this.TalukName = talukName;
    }

    public String getDistName() {
        return DistName;
    }

    public void setDistName(String distName) {
        this.DistName = distName;
    }

    public String getTownName_K() {
        return TownName_K;
    }

    public void setTownName_K(String townName_K) {
        this.TownName_K = townName_K;
    }

    public String getVillageName_K() {
        return VillageName_K;
    }

    public void setVillageName_K(String villageName_K) {
        this.VillageName_K = villageName_K;
    }

    public String getGPName_K() {
        return GPName_K;
    }

    public void setGPName_K(String gPName_K) {
        this.GPName_K = gPName_K;
    }

    public String getTalukName_K() {
        return TalukName_K;
    }

    public void setTalukName_K(String talukName_K) {
        this.TalukName_K = talukName_K;
    }

    public String getDistName_K() {
        return DistName_K;
    }

    public void setDistName_K(String distName_K) {
        this.DistName_K = distName_K;
    }

    /**
     * As with every getter here, this returns null until its setter has been called.
     */
    public String getWardName() {
        return WardName;
    }

    public void setWardName(String wardName) {
        this.WardName = wardName;
    }
}

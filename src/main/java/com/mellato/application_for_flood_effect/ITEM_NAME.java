/*
 * Carries one beneficiary record: identity and scheme strings, five integer flags, three IMEI
 * strings, two meter counts, an int aadhar, a mobile number, house status and type, and a boxed
 * latitude and longitude. Values go in only through setters and come out through getters, with no
 * validation or derived values. Serializable lets Java serialization write and restore a whole
 * instance, since every field is a String, an int or a Double.
 */
package com.mellato.application_for_flood_effect;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and reading an older serialized copy then throws InvalidClassException.
 */
public class ITEM_NAME implements Serializable {

    String BenfCode;
    String BenfName;
    String SpouseName;
    String SeriesName;
    String SubschemeName;
    String SchemeName;
    String VillageName;

    /**
     * The int fields start at 0, so a flag or meter value of 0 cannot be told apart from one that
     * was never assigned.
     */
    int F_Flag,L_Flag,R_Flag,C_Flag,T_flag,Benfmeters,datam;
    String PDIMEI,EOIMEI,EIMEI_PDO;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    /**
     * Declared below its accessors, which changes nothing in Java; as a string, it keeps leading
     * zeros and a plus sign.
     */
    String Mobile;

    int aadhar;
    String F_House_Status;
    String F_House_Type;

    /**
     * These are boxed Doubles, so they start as null; unboxing getuLat() or getuLong() into a
     * double before a setter has run throws NullPointerException.
     */
    Double uLat,uLong;

    public void setF_House_Status(String f_House_Status) {
        F_House_Status = f_House_Status;
    }

    public String getF_House_Status() {
        return F_House_Status;
    }

    public void setF_House_Type(String f_House_Type) {
        F_House_Type = f_House_Type;
    }

    public String getF_House_Type() {
        return F_House_Type;
    }

    /**
     * The accessor names do not match the field casing: setbenfmeters and getbenfMeters work on
     * Benfmeters, and setmeterdata and getMetersdata work on datam.
     */
    public void setbenfmeters(int benfmeters) {
        this.Benfmeters = benfmeters;
    }
    public int getbenfMeters() {
        return this.Benfmeters;
    }
    public void setmeterdata(int datam) {
        this.datam = datam;
    }
    public int getMetersdata() {
        return this.datam;
    }

    public void setuLat(Double uLat) {
        this.uLat = uLat;
    }
    public void setuLong(Double uLong) {
        this.uLong = uLong;
    }
    public Double getuLat() {
        return this.uLat;
    }
    public Double getuLong() {
        return this.uLong;
    }

    public String getSchemeName() {
        return SchemeName;
    }

    /**
     * Returns the int aadhar field, which is 0 until setAadhar runs and can hold at most
     * 2147483647.
     */
    public int get_Aadhar() {
        return this.aadhar;
    }

    public int getF_Flag() {
        return F_Flag;
    }
    /**
     * The lowercase getters map to the capitalised fields: getl_Flag reads L_Flag, getr_Flag reads
     * R_Flag, getc_Flag reads C_Flag, and gett_Flag reads T_flag with its lowercase f.
     */
    public int getl_Flag() {
        return L_Flag;
    }
    public int getr_Flag() {
        return R_Flag;
    }
    public int getc_Flag() {
        return C_Flag;
    }
    public int gett_Flag() {
        return T_flag;
    }

    public void setF_Flag(int f_Flag) {
        F_Flag = f_Flag;
    }
    public void setl_Flag(int l_Flag) {
        L_Flag = l_Flag;
    }
    public void setr_Flag(int r_Flag) {
        R_Flag = r_Flag;
    }
    public void setc_Flag(int c_Flag) {
        C_Flag = c_Flag;
    }
    public void sett_Flag(int t_Flag) {
        T_flag = t_Flag;
    }

    public String getPDIMEI() {
        return PDIMEI;
    }
    public String getEOIMEI() {
        return EOIMEI;
    }
    public String getEIMEI_PDO() {
        return EIMEI_PDO;
    }

    public void setPDIMEI(String pdimei) {
        PDIMEI = pdimei;
    }
    public void setEOIMEI(String eoimei) {
        EOIMEI = eoimei;
    }
    public void setEIMEI_PDO(String eimei_pdo) {
        EIMEI_PDO = eimei_pdo;
    }

    public void setAadhar(int aadhar) {
        this.aadhar = aadhar;
    }

    public void setSchemeName(String semeName) {
        SchemeName = semeName;
    }

    public String getSubschemeName() {
        return SubschemeName;
    }

    public void setSubschemeName(String subschemeName) {
        SubschemeName = subschemeName;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String vilageName) {
        VillageName = vilageName;
    }

    public String getBenfCode() {
        return BenfCode;
    }

    public void setBenfCode(String benfcode) {
        this.BenfCode = benfcode;
    }

    public String getBenfName() {
        return BenfName;
    }

    public void setBenfName(String benfname) {
        this.BenfName = benfname;
    }

    public String getSpouseName() {
        return SpouseName;
    }

    public void setSpouseName(String spousename) {
        this.SpouseName = spousename;
    }
}

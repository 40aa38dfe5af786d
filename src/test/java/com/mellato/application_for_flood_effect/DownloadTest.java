/*
 * Runs the area choice and the beneficiary download on the vacant-site and progress screens
 * against the services Phone starts. It then checks the search lists and the rows the download
 * stored. ruralArea and urbanArea make the district, taluk and GP picks in the order the lists
 * load, and download taps a screen's download button and waits for the village list; CaptureTest
 * builds its screens with these same helpers. The offline, Wi-Fi-only, missing-choice and
 * empty-area cases repeat over both screens, each of which has its own download button id.
 */
package com.mellato.application_for_flood_effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the area and downloading its beneficiaries, on both capture screens. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Each test gets a fresh database and no held photos, with the services started once and then
     * reused.
     */
    @Before
    public void freshPhone() throws Exception {
        Phone.wipe();
        Phone.startServices();
    }

    /** Picks a district, then a taluk and a GP as the download service lists them. */
    static Activity ruralArea(int screenButton, String gp) throws Exception {
        Activity screen = Phone.open(screenButton, "Rural");
        Phone.pick(screen, R.id.autoSearchDistrict, "Belagavi");
        // The taluk list fills after the district pick, off the main thread. The count of 3
        // includes --Select--, so the next pick waits for the list instead of failing on one not
        // yet loaded.
        Phone.waitFor(() -> Phone.count(screen, R.id.autoSearchTaluk) == 3);
        Phone.pick(screen, R.id.autoSearchTaluk, "Gokak");
        // The same wait applies to the GP list of the picked taluk.
        Phone.waitFor(() -> Phone.count(screen, R.id.autoSearchGP) == 3);
        Phone.pick(screen, R.id.autoSearchGP, gp);
        return screen;
    }

    /**
     * The Urban path stops at the taluk: there is no GP pick, and the download puts wards in the
     * village field.
     */
    static Activity urbanArea(int screenButton) throws Exception {
        Activity screen = Phone.open(screenButton, "Urban");
        Phone.pick(screen, R.id.autoSearchDistrict, "Belagavi");
        Phone.waitFor(() -> Phone.count(screen, R.id.autoSearchTaluk) == 3);
        Phone.pick(screen, R.id.autoSearchTaluk, "Gokak");
        return screen;
    }

    static void download(Activity screen, int button, int listed) throws Exception {
        screen.findViewById(button).performClick();
        // Polls until the village field is shown and holds exactly listed entries, --Select--
        // included, so a partial list does not end the wait.
        Phone.waitFor(() -> screen.findViewById(R.id.autoSearchVillage).isShown() && Phone.count(screen, R.id.autoSearchVillage) == listed);
    }

    @Test
    public void vacantSiteRuralDownloadKeepsThisPhonesBeneficiaries() throws Exception {
        Activity screen = ruralArea(R.id.btnInitial, "Kolavi");
        download(screen, R.id.btnDownload, 3);
        AutoCompleteTextView village = screen.findViewById(R.id.autoSearchVillage);
        // Entry 0 is --Select--, so the first village is at index 1.
        assertEquals("Hanchinal", village.getAdapter().getItem(1).toString());
        // The phone id is bound as the query parameter; the 3 rows are those stored for the GP's
        // codes and tagged with this phone.
        assertEquals(3, Phone.rows("SELECT * FROM Vacant_TABLE WHERE DistrictCode=3 AND TalukCode=5 AND GPCode=501 AND EIMEI_PDO=?", Phone.ID));
        // the GP's last record is another phone's: it is left out, and this phone's records still list
        assertEquals(0, Phone.rows("SELECT * FROM Vacant_TABLE WHERE BenfCode=1005"));
    }

    @Test
    public void progressRuralDownloadFillsItsTable() throws Exception {
        Activity screen = ruralArea(R.id.btnProgress, "Kolavi");
        download(screen, R.id.btndnload, 3);
        // There is no phone-id condition here: the progress download keeps 6 rows for the same GP
        // codes.
        assertEquals(6, Phone.rows("SELECT * FROM Physical_TABLE WHERE DistrictCode=3 AND TalukCode=5 AND GPCode=501"));
    }

    @Test
    public void urbanDownloadListsTheWardsOnBothScreens() throws Exception {
        Activity vacant = urbanArea(R.id.btnInitial);
        download(vacant, R.id.btnDownload, 3);
        // Urban rows carry GPCode 0 under the town's taluk code: 2 rows on the vacant table and 3
        // on the progress table.
        assertEquals(2, Phone.rows("SELECT * FROM Vacant_TABLE WHERE TalukCode=301 AND GPCode=0"));
        Activity progress = urbanArea(R.id.btnProgress);
        download(progress, R.id.btndnload, 3);
        assertEquals(3, Phone.rows("SELECT * FROM Physical_TABLE WHERE TalukCode=301 AND GPCode=0"));
    }

    @Test
    public void offlineListsComeFromMasterAndDownloadAsksForTheNetwork() throws Exception {
        for (int[] screenAndDownload : new int[][]{{R.id.btnInitial, R.id.btnDownload}, {R.id.btnProgress, R.id.btndnload}}) {
            Activity screen = ruralArea(screenAndDownload[0], "Kolavi");
            // Going offline after the area is picked means the next lists must load without the
            // network.
            Phone.setOnline(false);
            // This district's taluks are not on the phone, so the toast appears and the taluk list
            // keeps only --Select--.
            Phone.pick(screen, R.id.autoSearchDistrict, "Kodagu");
            assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
            assertEquals(1, Phone.count(screen, R.id.autoSearchTaluk));
            // Belagavi's taluks and Gokak's GPs still list while offline, so they come from data
            // already on the phone.
            Phone.pick(screen, R.id.autoSearchDistrict, "Belagavi");
            assertEquals(3, Phone.count(screen, R.id.autoSearchTaluk));
            Phone.pick(screen, R.id.autoSearchTaluk, "Gokak");
            assertEquals(3, Phone.count(screen, R.id.autoSearchGP));
            Phone.pick(screen, R.id.autoSearchGP, "Kolavi");
            // The download itself needs the network and answers with a dialog instead.
            screen.findViewById(screenAndDownload[1]).performClick();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No Internet Connection", shadowOf(alert).getTitle().toString());
        }
    }

    @Test
    public void wifiOnlyTabletDownloadsOnBothScreens() throws Exception {
        for (int[] screenAndDownload : new int[][]{{R.id.btnInitial, R.id.btnDownload}, {R.id.btnProgress, R.id.btndnload}}) {
            Activity screen = ruralArea(screenAndDownload[0], "Kolavi");
            // The active network is Wi-Fi and there is no mobile network info at all; the download
            // still has to succeed.
            Phone.wifiOnly();
            download(screen, screenAndDownload[1], 3);
        }
    }

    @Test
    public void downloadBeforeAChoiceAsksForIt() throws Exception {
        for (int[] screenAndDownload : new int[][]{{R.id.btnInitial, R.id.btnDownload}, {R.id.btnProgress, R.id.btndnload}}) {
            Activity screen = Phone.open(screenAndDownload[0], "Rural");
            // A download before any pick marks the district field. After the district it marks the
            // taluk field, so the choices are checked field by field, in order.
            screen.findViewById(screenAndDownload[1]).performClick();
            assertEquals("Select Correct Value", ((TextView) screen.findViewById(R.id.autoSearchDistrict)).getError().toString());
            Phone.pick(screen, R.id.autoSearchDistrict, "Belagavi");
            Phone.waitFor(() -> Phone.count(screen, R.id.autoSearchTaluk) == 3);
            screen.findViewById(screenAndDownload[1]).performClick();
            assertEquals("Select Correct Value", ((TextView) screen.findViewById(R.id.autoSearchTaluk)).getError().toString());
        }
    }

    @Test
    public void nothingForThisPhoneShowsTheScreensMessage() throws Exception {
        // Mamadapur holds no records for this phone. The vacant screen's dialog can come after the
        // background download, hence the polling.
        Activity vacant = ruralArea(R.id.btnInitial, "Mamadapur");
        vacant.findViewById(R.id.btnDownload).performClick();
        Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("only for officials"));
        // Confirming the dialog finishes the screen and leaves Vacant_TABLE empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.waitFor(vacant::isFinishing);
        assertEquals(0, Phone.rows("SELECT * FROM Vacant_TABLE"));

        Activity progress = ruralArea(R.id.btnProgress, "Mamadapur");
        // The progress screen reports the same empty case with its own message.
        progress.findViewById(R.id.btndnload).performClick();
        Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "No Data Found for GPS".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}

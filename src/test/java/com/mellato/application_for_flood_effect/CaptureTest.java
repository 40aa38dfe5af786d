/*
 * Drives the vacant-site and progress capture screens under Robolectric against the services Phone
 * starts. Each test downloads an area through DownloadTest's helpers, picks entries with
 * Phone.pick, and feeds GPS fixes and camera results through Phone. It then checks the toast, the
 * view states and the rows written to the local database. The static helpers carry the tap
 * sequences the screens need, notably a first tap that only asks for GPS updates and a second tap,
 * after a fix, that acts. Each test starts from a wiped database and cleared photo fields, so the
 * rows and Update_flag counts reflect only that test's saves.
 */
package com.mellato.application_for_flood_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The vacant site's photos and save; the progress stage check, photo and save. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /**
     * Gives each test a phone with nothing saved; startServices tolerates services left running by
     * an earlier test.
     */
    @Before
    public void freshPhone() throws Exception {
        Phone.wipe();
        Phone.startServices();
    }

    /** Picks a downloaded beneficiary, takes the three photos (the site's with a GPS fix there), types remarks and saves. */
    static void saveVacantSite(Activity screen, String village, String beneficiary, double lat, double lon, String remarks) throws Exception {
        Phone.pick(screen, R.id.autoSearchVillage, village);
        Phone.pick(screen, R.id.autoSearchBenfCode, beneficiary);
        screen.findViewById(R.id.btnDamaged).performClick();
        Phone.takePhoto(screen);
        // Latitude 0 is read as no fix yet on this screen. A later call on the same screen, with a
        // fix already held, opens the camera on the first tap of the site button.
        boolean noFixYet = ((Initial_Site) screen).latitude == 0;
        screen.findViewById(R.id.btnSite).performClick();
        if (noFixYet) {
            // its first tap asks for GPS updates; the fix comes, then the photo
            Phone.gpsFix(lat, lon);
            screen.findViewById(R.id.btnSite).performClick();
        }
        Phone.takePhoto(screen);
        screen.findViewById(R.id.btnBenfPhoto).performClick();
        Phone.takePhoto(screen);
        ((TextView) screen.findViewById(R.id.tvRemarks)).setText(remarks);
        screen.findViewById(R.id.btnSave).performClick();
    }

    /** On a progress screen with its stage chosen: Proceed with a GPS fix there, the photo, remarks, Save. */
    static void proceedPhotoAndSave(Activity screen, double lat, double lon, String remarks) throws Exception {
        // The first Proceed only asks for GPS updates. The fix is delivered after it so that a
        // registered listener receives it, and the second Proceed judges the distance and shows
        // the capture button.
        screen.findViewById(R.id.btnProceed).performClick();
        Phone.gpsFix(lat, lon);
        screen.findViewById(R.id.btnProceed).performClick();
        // btnCapture opens the camera, whose result Phone.takePhoto supplies before the remarks
        // and Save.
        screen.findViewById(R.id.btnCapture).performClick();
        Phone.takePhoto(screen);
        ((TextView) screen.findViewById(R.id.tvRemarks)).setText(remarks);
        screen.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void vacantSitePhotosAndRemarksAreSaved() throws Exception {
        // The Kolavi download lists 3 village entries, the --Select-- entry included.
        Activity screen = DownloadTest.ruralArea(R.id.btnInitial, "Kolavi");
        DownloadTest.download(screen, R.id.btnDownload, 3);
        saveVacantSite(screen, "Kolavi", "1001 - Basappa Naik", 16.1702, 74.8311, "House washed away");
        // The name fields are filled from the downloaded row for the picked beneficiary, and they
        // still show it after the save.
        assertEquals("Basappa Naik", ((TextView) screen.findViewById(R.id.txtBenfName)).getText().toString());
        assertEquals("Gangavva Naik", ((TextView) screen.findViewById(R.id.txtSpouseName)).getText().toString());
        assertEquals("Data Saved successfully !", ShadowToast.getTextOfLatestToast());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(Phone.DB, null, SQLiteDatabase.OPEN_READONLY);
        // Reads the database file directly, so the test checks what was stored and not what the
        // screen shows.
        Cursor row = db.rawQuery("SELECT Present_out, Site_out, Benf_Photo_Out, SLat, SLong, Remarks, Update_flag FROM Vacant_TABLE WHERE BenfCode=1001", null);
        assertTrue(row.moveToFirst());
        // Columns 0 to 2 hold the three photos as text; a length over 20 only shows that each
        // stored value is a photo and not an empty string.
        for (int photo = 0; photo < 3; photo++) {
            assertTrue(row.getString(photo).length() > 20);
        }
        // Coordinates are stored as text and compared, after parsing and within 1e-9, to the fix
        // delivered for the site photo.
        assertEquals(16.1702, Double.parseDouble(row.getString(3)), 1e-9);
        assertEquals(74.8311, Double.parseDouble(row.getString(4)), 1e-9);
        assertEquals("House washed away", row.getString(5));
        // Update_flag 1 marks the row as saved; the row counts in other tests select saved rows by
        // this flag.
        assertEquals(1, row.getInt(6));
        db.close();

        // Re-picking the village reloads the beneficiary list; the count of 2 includes the
        // --Select-- entry plus one remaining beneficiary.
        Phone.pick(screen, R.id.autoSearchVillage, "Kolavi");
        assertEquals(2, Phone.count(screen, R.id.autoSearchBenfCode));
    }

    /** A downloaded Rural progress area, a village and a beneficiary picked, and a stage chosen. */
    static Activity progressStage(String village, String beneficiary, int stage) throws Exception {
        Activity screen = DownloadTest.ruralArea(R.id.btnProgress, "Kolavi");
        DownloadTest.download(screen, R.id.btndnload, 3);
        Phone.pick(screen, R.id.autoSearchVillage, village);
        Phone.pick(screen, R.id.autoSearchBenfCode, beneficiary);
        ((Spinner) screen.findViewById(R.id.spinStage)).setSelection(stage);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void progressStageCheckPhotoAndSave() throws Exception {
        Activity screen = progressStage("Kolavi", "2001 - Bhimappa Patil", 1);
        assertEquals("Bhimappa Patil", ((TextView) screen.findViewById(R.id.txtBenfName)).getText().toString());
        assertEquals("Kamala Patil", ((TextView) screen.findViewById(R.id.txtSpouseName)).getText().toString());
        assertEquals("Fully damaged| Destroyed", ((TextView) screen.findViewById(R.id.txtCategoryName)).getText().toString());
        // Five stage entries for this beneficiary, against 2 in proceedRulesByDataMAndOfficersImei
        // after other picks.
        assertEquals(5, ((Spinner) screen.findViewById(R.id.spinStage)).getAdapter().getCount());
        assertTrue(screen.findViewById(R.id.btnProceed).isShown());
        proceedPhotoAndSave(screen, 16.1705, 74.8315, "Foundation laid");
        assertEquals("Data Saved successfully !", ShadowToast.getTextOfLatestToast());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(Phone.DB, null, SQLiteDatabase.OPEN_READONLY);
        Cursor row = db.rawQuery("SELECT vStage, FO_OImage, FLat, FLong, StageF, StageL, StageR, Remarks, Update_flag FROM Physical_TABLE WHERE BenfCode=2001", null);
        assertTrue(row.moveToFirst());
        // vStage stores the chosen stage index, 1 here.
        assertEquals(1, row.getInt(0));
        assertTrue(row.getString(1).length() > 20);
        assertEquals(16.1705, Double.parseDouble(row.getString(2)), 1e-9);
        assertEquals(74.8315, Double.parseDouble(row.getString(3)), 1e-9);
        // The three Stage columns are joined so that one assertion checks they all stay 0 after
        // this stage-1 save.
        assertEquals("0 0 0", row.getString(4) + " " + row.getString(5) + " " + row.getString(6));
        assertEquals("Foundation laid", row.getString(7));
        assertEquals(1, row.getInt(8));
        db.close();
    }

    @Test
    public void vacantSiteSaveAsksForEachMissingPhoto() throws Exception {
        Activity screen = DownloadTest.ruralArea(R.id.btnInitial, "Kolavi");
        DownloadTest.download(screen, R.id.btnDownload, 3);
        Phone.pick(screen, R.id.autoSearchVillage, "Kolavi");
        Phone.pick(screen, R.id.autoSearchBenfCode, "1002 - Siddappa Kamble");
        // This is the order in which Save reports missing photos: damaged first, then site, then
        // beneficiary.
        int[] buttons = {R.id.btnDamaged, R.id.btnSite, R.id.btnBenfPhoto};
        // Tapped with no fix yet, the site button toasts and registers the GPS listener that the
        // fix inside the loop reaches.
        screen.findViewById(R.id.btnSite).performClick();
        assertEquals("No GPS Satellite found, Make Sure GPS Is Enabled !", ShadowToast.getTextOfLatestToast());
        for (int missing = 0; missing < 3; missing++) {
            // Each Save flags only the first button still lacking a photo, so the loop index walks
            // the three buttons in order.
            screen.findViewById(R.id.btnSave).performClick();
            assertEquals("Capture Photo", ((Button) screen.findViewById(buttons[missing])).getError().toString());
            // The site photo needs a fix first; delivering it here, before the tap, lets that tap
            // open the camera.
            if (missing == 1) {
                Phone.gpsFix(16.1710, 74.8320);
            }
            screen.findViewById(buttons[missing]).performClick();
            Phone.takePhoto(screen);
            // Taking the photo clears that button's error.
            assertNull(((Button) screen.findViewById(buttons[missing])).getError());
        }
        // another beneficiary picked before Save: the photos stay with the one they were taken for
        Phone.pick(screen, R.id.autoSearchBenfCode, "1001 - Basappa Naik");
        screen.findViewById(R.id.btnSave).performClick();
        // The switch drops the photos taken for the earlier beneficiary, so Save flags the first
        // button again and saves nothing.
        assertEquals("Capture Photo", ((Button) screen.findViewById(R.id.btnDamaged)).getError().toString());
        assertEquals(0, Phone.rows("SELECT * FROM Vacant_TABLE WHERE Update_flag=1"));
        // each tap of the site button renews the screen's one GPS request
        assertEquals(1, Phone.gpsListeners());
    }

    @Test
    public void progressStageChecks() throws Exception {
        // For this beneficiary the screen shows txtalertmsg and hides Proceed as soon as the stage
        // is chosen, with no GPS step.
        Activity done = progressStage("Kolavi", "2006 - Hanumant Kadam", 1);
        assertTrue(done.findViewById(R.id.txtalertmsg).isShown());
        // The text is matched by a fragment given as Unicode escapes, not against the whole
        // message.
        assertTrue(((TextView) done.findViewById(R.id.txtalertmsg)).getText().toString().contains("\u0c93\u0c95\u0cc6"));
        assertFalse(done.findViewById(R.id.btnProceed).isShown());

        // At stage 2 for this beneficiary the fix is accepted, but the screen shows the
        // invalid-user alert and keeps the capture button hidden.
        Activity early = progressStage("Kolavi", "2001 - Bhimappa Patil", 2);
        early.findViewById(R.id.btnProceed).performClick();
        // The progress screen's toast wording differs from the vacant screen's, so each assertion
        // matches its own screen's text exactly.
        assertEquals("No GPS Satelite found, Make Sure GPS Is Enabled !", ShadowToast.getTextOfLatestToast());
        Phone.gpsFix(16.1705, 74.8315);
        early.findViewById(R.id.btnProceed).performClick();
        assertTrue(early.findViewById(R.id.alertforInvalidUser).isShown());
        assertEquals("Foundation stage GPS was not done,\nPlease do Foundation stage GPS",
                ((TextView) early.findViewById(R.id.alertforInvalidUser)).getText().toString());
        assertFalse(early.findViewById(R.id.btnCapture).isShown());
        // each Proceed renews the screen's one GPS request
        assertEquals(1, Phone.gpsListeners());

        // a beneficiary whose row is gone from the table is no one's to capture
        Activity gone = progressStage("Kolavi", "2002 - Shivappa Hosamani", 1);
        // The database is opened read-write to delete the row after the download. The screen's
        // list still offers the beneficiary while its table row is missing.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Phone.DB, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("DELETE FROM Physical_TABLE WHERE BenfCode=2002");
        db.close();
        // With the row gone, the first Proceed brings up the dialog whose message contains "only
        // for officials".
        gone.findViewById(R.id.btnProceed).performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refused != null && String.valueOf(shadowOf(refused).getMessage()).contains("only for officials"));

        // A beneficiary from the other village gets the same dialog on its first Proceed, and its
        // positive button finishes the screen.
        Activity other = progressStage("Hanchinal", "2005 - Ningappa Talawar", 1);
        other.findViewById(R.id.btnProceed).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(alert).getMessage()).contains("only for officials"));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.waitFor(other::isFinishing);
    }

    @Test
    public void progressSaveWithoutAPhotoAsksForIt() throws Exception {
        Activity screen = progressStage("Kolavi", "2001 - Bhimappa Patil", 1);
        // Proceed, fix, Proceed: the stage check passes, but no photo has been taken yet.
        screen.findViewById(R.id.btnProceed).performClick();
        Phone.gpsFix(16.1705, 74.8315);
        screen.findViewById(R.id.btnProceed).performClick();
        // Save without a photo sets the error on btnCapture and writes nothing; the count below is
        // 1 only after the photo.
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Capture Photo", ((Button) screen.findViewById(R.id.btnCapture)).getError().toString());
        screen.findViewById(R.id.btnCapture).performClick();
        Phone.takePhoto(screen);
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(1, Phone.rows("SELECT * FROM Physical_TABLE WHERE Update_flag=1"));

        // the next beneficiary needs a photo of its own
        proceed(screen, "Kolavi", "2002 - Shivappa Hosamani", 1, 16.1712, 74.8322, true, true);
        screen.findViewById(R.id.btnSave).performClick();
        // The first beneficiary's photo does not carry over, so Save flags the capture button
        // again.
        assertEquals("Capture Photo", ((Button) screen.findViewById(R.id.btnCapture)).getError().toString());
        // and a photo taken for it is not saved for the beneficiary picked next
        screen.findViewById(R.id.btnCapture).performClick();
        Phone.takePhoto(screen);
        // Switching beneficiary after the photo drops it: Save flags the button again, and the
        // flagged-row count stays at the first save's 1.
        proceed(screen, "Hanchinal", "2004 - Mahadev Jadhav", 1, 16.1806, 74.8409, true, true);
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Capture Photo", ((Button) screen.findViewById(R.id.btnCapture)).getError().toString());
        assertEquals(1, Phone.rows("SELECT * FROM Physical_TABLE WHERE Update_flag=1"));
    }

    /** Picks a beneficiary and stage, delivers a fix and taps Proceed: is the fix in range, does the photo step open? */
    static void proceed(Activity screen, String village, String beneficiary, int stage, double lat, double lon,
                        boolean inRange, boolean opens) throws Exception {
        Phone.pick(screen, R.id.autoSearchVillage, village);
        Phone.pick(screen, R.id.autoSearchBenfCode, beneficiary);
        ((Spinner) screen.findViewById(R.id.spinStage)).setSelection(stage);
        // Proceed shows only after the screen's stage checks run, so the helper polls for it
        // instead of asserting at once.
        Phone.waitFor(() -> screen.findViewById(R.id.btnProceed).isShown());
        // The fix goes out before the tap, so on a screen already listening it is the position the
        // tap judges.
        Phone.gpsFix(lat, lon);
        screen.findViewById(R.id.btnProceed).performClick();
        // A fresh screen answers its first Proceed with this toast. The fix above reached no
        // listener, so the fix is sent again and Proceed is tapped once more.
        if (ShadowToast.showedToast("No GPS Satelite found, Make Sure GPS Is Enabled !")) {
            // the screen's first Proceed is what asks for GPS updates
            ShadowToast.reset();
            Phone.gpsFix(lat, lon);
            screen.findViewById(R.id.btnProceed).performClick();
        }
        TextView distance = screen.findViewById(R.id.txtGeoBenf);
        // The label names the beneficiary and the fix, so a failing call in the long sequences
        // below shows which one it was.
        String which = beneficiary + " at " + lat + "," + lon;
        // inRange selects which of two fixed text colours the distance label must have.
        assertEquals(which, inRange ? 0xff0000ff : 0xffff0000, distance.getCurrentTextColor());
        // The label contains this fragment, given as Unicode escapes, exactly when the fix is out
        // of range.
        assertEquals(which, inRange, !distance.getText().toString().contains("\u0cae\u0cbf\u0ca4\u0cbf\u0caf\u0cb2\u0ccd\u0cb2\u0cbf\u0cb0\u0cc1\u0cb5\u0cc1\u0ca6\u0cbf\u0cb2\u0ccd\u0cb2"));
        // opens states whether the capture button shows after Proceed.
        assertEquals(which, opens, screen.findViewById(R.id.btnCapture).isShown());
    }

    @Test
    public void proceedRulesByDataMAndOfficersImei() throws Exception {
        // no downloaded record names this phone as the officer's: out of range stays closed
        Activity rural = DownloadTest.ruralArea(R.id.btnProgress, "Kolavi");
        DownloadTest.download(rural, R.id.btndnload, 3);
        // Each beneficiary is tried at a fix in range, then at one moved north. 17.1705 against
        // 16.1705 is one degree; 16.1812 against 16.1712 is 0.01 degree, about 1.1 km of latitude.
        // Both moved fixes keep the photo step closed.
        proceed(rural, "Kolavi", "2001 - Bhimappa Patil", 1, 16.1705, 74.8315, true, true);
        proceed(rural, "Kolavi", "2001 - Bhimappa Patil", 1, 17.1705, 74.8315, false, false);
        proceed(rural, "Kolavi", "2002 - Shivappa Hosamani", 1, 16.1712, 74.8322, true, true);
        proceed(rural, "Kolavi", "2002 - Shivappa Hosamani", 1, 16.1812, 74.8322, false, false);
        proceed(rural, "Hanchinal", "2004 - Mahadev Jadhav", 1, 16.1806, 74.8409, true, true);
        proceed(rural, "Hanchinal", "2004 - Mahadev Jadhav", 1, 16.1906, 74.8409, false, false);
        // Unlike the moved fixes above, this fix near latitude 17.18 is asserted in range for this
        // beneficiary.
        proceed(rural, "Hanchinal", "2003 - Kallappa Madar", 1, 17.1803, 74.8404, true, true);
        // After these picks the stage list holds 2 entries, against 5 in
        // progressStageCheckPhotoAndSave.
        assertEquals(2, ((Spinner) rural.findViewById(R.id.spinStage)).getAdapter().getCount());

        // the ward's records name this phone as the officer's: out of range still opens the photo step
        Activity urban = DownloadTest.urbanArea(R.id.btnProgress);
        // The urban download uses the same button; its village field lists ward numbers, 3 entries
        // including --Select--.
        DownloadTest.download(urban, R.id.btndnload, 3);
        // Every fix here is asserted out of range, yet the capture button opens for each of the
        // three ward beneficiaries.
        proceed(urban, "1", "2101 - Suresh Patil", 1, 17.1593, 74.8237, false, true);
        proceed(urban, "1", "2102 - Prakash Shetty", 1, 16.1696, 74.8240, false, true);
        proceed(urban, "2", "2103 - Anand Joshi", 1, 16.1704, 74.8252, false, true);
    }
}

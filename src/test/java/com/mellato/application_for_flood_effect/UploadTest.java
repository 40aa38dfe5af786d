package com.mellato.application_for_flood_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;

/** Upload_Screen sends the saved records to the upload service. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @Before
    public void freshPhone() throws Exception {
        Phone.wipe();
        Phone.startServices();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void saveVacantSites(String... beneficiaries) throws Exception {
        Activity vacant = DownloadTest.ruralArea(R.id.btnInitial, "Kolavi");
        DownloadTest.download(vacant, R.id.btnDownload, 3);
        for (String beneficiary : beneficiaries) {
            CaptureTest.saveVacantSite(vacant, "Kolavi", beneficiary, 16.1702, 74.8311, "Site cleared");
        }
    }

    @Test
    public void uploadSendsBothTablesAndRemovesWhatWasAccepted() throws Exception {
        saveVacantSites("1001 - Basappa Naik");
        Activity progress = CaptureTest.progressStage("Kolavi", "2001 - Bhimappa Patil", 1);
        CaptureTest.proceedPhotoAndSave(progress, 16.1705, 74.8315, "Foundation laid");

        Activity upload = Phone.open(R.id.btnUpload, "Rural");
        assertEquals("2", text(upload, R.id.tvTotalUpload));
        assertEquals("2", text(upload, R.id.tvNotUploaded));
        upload.findViewById(R.id.btnUpload).performClick();
        Phone.waitFor(() -> text(upload, R.id.tvAfterUploaded).equals("Data Uploaded Successfully"));
        assertEquals("2", text(upload, R.id.tvAlreadyUploaded));
        assertEquals("0", text(upload, R.id.tvNotUploaded));
        assertTrue(upload.findViewById(R.id.btnOk).isShown());
        Phone.waitFor(() -> Phone.rows("SELECT * FROM Vacant_TABLE WHERE Update_flag=1") == 0
                && Phone.rows("SELECT * FROM Physical_TABLE WHERE Update_flag=1") == 0);
    }

    @Test
    public void uploadWithoutNetworkAsksForItAndARefusedRecordStays() throws Exception {
        saveVacantSites("1001 - Basappa Naik", "1002 - Siddappa Kamble");
        // a photo that was damaged on the phone: the service refuses the record
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Phone.DB, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("UPDATE Vacant_TABLE SET Present_out='not a photo!' WHERE BenfCode=1001");
        db.close();

        Activity upload = Phone.open(R.id.btnUpload, "Rural");
        Phone.setOnline(false);
        upload.findViewById(R.id.btnUpload).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> text(upload, R.id.tvAfterUploaded).equals("!. Internet Connection Not Available"));

        Phone.setOnline(true);
        upload.findViewById(R.id.btnUpload).performClick();
        Phone.waitFor(() -> text(upload, R.id.tvAlreadyUploaded).equals("1")
                && Phone.rows("SELECT * FROM Vacant_TABLE WHERE BenfCode=1002") == 0);
        assertEquals("1", text(upload, R.id.tvNotUploaded));
        assertEquals(1, Phone.rows("SELECT * FROM Vacant_TABLE WHERE BenfCode=1001 AND Update_flag=1"));
        assertNotEquals("Data Uploaded Successfully", text(upload, R.id.tvAfterUploaded));
    }

    @Test
    public void anUnreachableServiceSaysSoAndTheRecordStays() throws Exception {
        saveVacantSites("1001 - Basappa Naik");
        Activity upload = Phone.open(R.id.btnUpload, "Rural");
        int closedPort;
        try (ServerSocket nothing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = nothing.getLocalPort();
        }
        ReflectionHelpers.setField(upload, "SOAP_ADDRESS2", "http://127.0.0.1:" + closedPort + "/FileUploader/FileUploader.asmx");
        upload.findViewById(R.id.btnUpload).performClick();
        Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.waitFor(upload::isFinishing);
        assertEquals(1, Phone.rows("SELECT * FROM Vacant_TABLE WHERE BenfCode=1001 AND Update_flag=1"));
    }

    @Test
    public void nothingSavedSaysSoAndOkGoesBack() throws Exception {
        Activity upload = Phone.open(R.id.btnUpload, "Urban");
        assertEquals("No Data to Upload", text(upload, R.id.tvAfterUploaded));
        assertFalse(upload.findViewById(R.id.btnUpload).isShown());
        upload.findViewById(R.id.btnOk).performClick();
        assertTrue(upload.isFinishing());
    }
}

/*
 * Shows how many locally captured records wait for upload in two SQLite tables, and sends them one
 * row at a time to a SOAP web service. onCreate counts rows with Update_flag=1 in both tables into
 * count_TotalCaptured and count_BalanceRecord. A tap on Upload checks connectivity and then starts
 * one AsyncTask per table that still has such rows, each launched from a fresh thread. Each task
 * selects rows by its own filter, joins their fields with "~" into one DataReceived string, and
 * posts it with image and remark properties. On a reply containing "successfull" it advances the
 * shared counters on the UI thread and deletes the row locally; when uploaded equals total and the
 * balance is zero, the OK button replaces Upload.
 */
package com.mellato.application_for_flood_effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.net.ConnectException;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Do validations of uploading
 * Upload data of both the tables
 *      Progress
 *      Vacant Land
 *
 */
@SuppressLint("Registered")
public class Upload_Screen extends AppCompatActivity {
    /**
     * Status labels for the total, the rows uploaded so far and the rows still pending, plus a
     * message line that stays hidden until there is something to report.
     */
    TextView tvTotalUpload, tvAlreadyUploaded, tvNotUploaded, tvAfterUploaded;
    Button btnUpload, btnok;
    /**
     * Full path of the database file on external storage; openOrCreateDatabase opens this file
     * directly, and both tables below live in it.
     */
    private static String DBNAME21 = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    /**
     * Table read and trimmed by the Progress task.
     */
    private static String TABLE_Phy = "Physical_TABLE";
    /**
     * Table read and trimmed by the Vacant Land task and walked for logging in onCreate.
     */
    private static String TABLE = "Vacant_TABLE";
    Context context;

    /**
     * Last SOAP reply; both tasks write this one field, so it holds whichever reply arrived most
     * recently.
     */
    Object response = null;
    /**
     * Timeout in milliseconds passed to each HttpTransportSE, so one call may wait up to 60
     * seconds.
     */
    int connecttimeout = 60000;
    int statedata = 0;
    static String rslt = "";

    /**
     * count_TotalCaptured and count_BalanceRecord both start at the onCreate count and
     * count_AfterUpload starts at 0; each success adds one to the second and takes one from the
     * third. DataCount and sColCount are overwritten by whichever task ran last.
     */
    int count_TotalCaptured = 0, count_AfterUpload = 0, count_BalanceRecord, DataCount, sColCount;

    /**
     * Transport and envelope are fields shared by both tasks and are replaced for every record
     * sent.
     */
    HttpTransportSE androidHttpTransport;
    SoapSerializationEnvelope envelope;
    HashMap<String, String> map;

    /**
     * mydb3 serves onCreate and the click handler, and mydb1 serves the deletes after a success;
     * the tasks open their own local handles instead.
     */
    SQLiteDatabase mydb, mydb1, mydbdata, mydb2, mydb3, mydb4;

    /**
     * Only logged in onCreate and never changed, so it always logs 0.
     */
    int i = 0;

    /*#################################################################  Web Services for Vacant Land  ##########################################################################*/

    public final String SOAP_ACTION2 = "http://tempuri.org/UploadNewDataNewData_Vacantnewdatajune";
    /**
     * Operation name for Vacant Land rows; SOAP_ACTION2 is the namespace followed by this name,
     * and ksoap2 sends it as the SOAPAction header.
     */
    public final String OPERATION_NAME2 = "UploadNewDataNewData_Vacantnewdatajune";
    public final String WSDL_TARGET_NAMESPACE2 = "http://tempuri.org/";
    /**
     * Both tables post to this same endpoint and differ only in the operation they call.
     */
    public final String SOAP_ADDRESS2 = "http://" + Server_Address.HOST + ":9601/FileUploader/FileUploader.asmx";

    /*#################################################################  Web Services for Vacant Land  ##########################################################################*/

    /*#################################################################  Web Services for Progress  ##########################################################################*/

    public final String SOAP_ACTION3 = "http://tempuri.org/UploadNewDataNewData_Mobile_Aadharnewdatanewjune";
    /**
     * Operation name for Progress rows, sent to the same endpoint as the Vacant Land operation.
     */
    public final String OPERATION_NAME3 = "UploadNewDataNewData_Mobile_Aadharnewdatanewjune";
    public final String WSDL_TARGET_NAMESPACE3 = "http://tempuri.org/";
    public final String SOAP_ADDRESS3 = "http://" + Server_Address.HOST + ":9601/FileUploader/FileUploader.asmx";

    /*#################################################################  Web Services for Progress  ##########################################################################*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upload_screen);

        btnUpload = findViewById(R.id.btnUpload);
        btnok = findViewById(R.id.btnOk);
        // OK is hidden at first and appears only when there is no data or once every counted row
        // has been uploaded.
        btnok.setVisibility(View.GONE);
        tvTotalUpload = findViewById(R.id.tvTotalUpload);
        tvAlreadyUploaded = findViewById(R.id.tvAlreadyUploaded);
        tvNotUploaded = findViewById(R.id.tvNotUploaded);
        tvAfterUploaded = findViewById(R.id.tvAfterUploaded);
        // The message line is hidden until an empty table set, an upload start, a finish or a
        // refused connection fills it.
        tvAfterUploaded.setVisibility(View.GONE);

        // The database is opened here only to count rows and is closed again before the listeners
        // are attached.
        mydb3 = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
        // Only rows with Update_flag=1 are counted, in each table separately.
        Cursor cursor = mydb3.rawQuery("SELECT * FROM " + TABLE + " where Update_flag=1", null);
        Cursor cursor2 = mydb3.rawQuery("SELECT * FROM " + TABLE_Phy + " where Update_flag=1", null);

        Log.d("cursor", "" + cursor.getCount());
        Log.d("cursor2", "" + cursor2.getCount());

        // Example: 3 flagged vacant rows plus 2 flagged progress rows give a total of 5, and the
        // balance also starts at 5.
        count_TotalCaptured = (cursor.getCount() + cursor2.getCount());
        count_BalanceRecord = (cursor.getCount() + cursor2.getCount());

        Log.d("count_TotalCaptured", "" + count_TotalCaptured);
        Log.d("count_BalanceRecord", "" + count_BalanceRecord);

        if (count_TotalCaptured > 0) {
            // Walks the vacant rows only to log; the shown numbers come from the counts above.
            if (cursor.moveToFirst()) {
                do {
                    Log.d("tvTotalUpload", "" + i);
                } while (cursor.moveToNext());
            }
            tvTotalUpload.setText(String.valueOf(count_TotalCaptured));
            tvAlreadyUploaded.setText(String.valueOf(count_AfterUpload));
            tvNotUploaded.setText(String.valueOf(count_BalanceRecord));


        } else {
            // With nothing flagged, the screen shows zeros, hides Upload and offers OK so the user
            // can leave.
            tvTotalUpload.setText("0");
            tvAlreadyUploaded.setText("0");
            tvNotUploaded.setText("0");
            btnUpload.setVisibility(View.GONE);
            btnok.setVisibility(View.VISIBLE);
            tvAfterUploaded.setText("No Data to Upload");
            tvAfterUploaded.setVisibility(View.VISIBLE);
        }
        cursor.close();
        cursor2.close();
        mydb3.close();

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Connectivity is checked before any database or network work; without a connected
                // network only the settings dialog appears.
                if (isNetworkAvailable()) {
                    tvAfterUploaded.setText("Please wait, Data is Uploading!...");
                    tvAfterUploaded.setVisibility(View.VISIBLE);

                    // The database is reopened at click time, so rows flagged since onCreate
                    // decide which tasks start.
                    mydb3 = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
                    Cursor cusVacant = mydb3.rawQuery("SELECT * FROM " + TABLE + " where Update_flag=1", null);
                    Cursor cusProgress = mydb3.rawQuery("SELECT * FROM " + TABLE_Phy + " where Update_flag=1", null);

                    // A task starts only when its own table has rows with Update_flag=1, and both
                    // tasks may start from one tap.
                    if (cusVacant.getCount() > 0)
                        Uploaddataserver21();
                    else
                        Log.d("123", "No data in vacant");

                    if (cusProgress.getCount() > 0)
                        Uploaddataserver21_Progress();
                    else
                        Log.d("123", "No data in Progress");
                    // Closing these handles does not touch the tasks, which open their own
                    // connections to the same file.
                    cusVacant.close();
                    cusProgress.close();
                    mydb3.close();
                } else
                    buildAlertMessageConnection();
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK simply leaves the screen through the normal back handling.
                onBackPressed();
            }
        });
    }

    /**
     * Starts the Vacant Land task from a new thread; if execute throws, the exception message is
     * only logged and that thread ends.
     */
    public void Uploaddataserver21() {
        Thread th = new Thread(new Runnable() {
            public void run() {
                try {
                    new UploaddDataNew21_vacant().execute();
                } catch (Exception e) {
                    Log.d(e.getMessage(), "Kavya");
                }
            }
        });
        th.start();
    }

    /**
     * Same launch path as Uploaddataserver21 but for the Progress task; an exception from execute
     * is logged and nothing else happens.
     */
    public void Uploaddataserver21_Progress() {
        Thread th = new Thread(new Runnable() {
            public void run() {
                try {
                    new UploaddDataNew21_Progress().execute();
                } catch (Exception e) {
                    Log.d(e.getMessage(), "Kavya");
                }
            }
        });
        th.start();
    }

    /**
     * Background upload of Vacant Land rows whose Site_out and Present_out are both non-empty,
     * taken in BenfCode order; each accepted row is removed from the table.
     */
    @SuppressLint("StaticFieldLeak")
    class UploaddDataNew21_vacant extends AsyncTask<String, Integer, String> {
        /**
         * Runs off the UI thread and sends one SOAP request per selected row in sequence. Any
         * failure on a row only skips that row, and the returned string is ignored by
         * onPostExecute.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected String doInBackground(String... params) {
            Log.d("UploaddDataNew21_vacant", "Enter");
            int BenfCode;
            String DataReceived = "";
            // The two upload tasks run at once, so each keeps its own handles.
            SQLiteDatabase mydbdata = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
            Cursor c = mydbdata.rawQuery("SELECT * FROM " + TABLE, null);
            sColCount = c.getColumnCount();
            c.close();
            mydbdata.close();
            SQLiteDatabase mydb = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
            // The selection filter here differs from the Update_flag=1 count shown on screen, so
            // the rows sent can differ from the rows counted.
            Cursor cursor2 = mydb.rawQuery("SELECT * FROM " + TABLE + " where Site_out<>'' and Present_out<>'' order by BenfCode", null);
            try {

                // With zero matching rows the loop never runs and nothing is sent.
                DataCount = cursor2.getCount();
                sColCount = cursor2.getColumnCount();

                Integer DistrictCode = 0, TalukCode = 0, GPCode = 0, Rec = 0;

                if (DataCount > 0) {

                    if (cursor2.moveToFirst()) {

                        do {
                            Log.d("Loop entering here", "Loop entering here");
                            try {
                                // parseInt throws on a null or non-numeric value, and so does a
                                // column missing from the row; the catch further down then skips
                                // the row without sending it.
                                DistrictCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("DistrictCode")));
                                TalukCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("TalukCode")));
                                GPCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("GPCode")));
                                BenfCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("BenfCode")));
                                String SLat = cursor2.getString(cursor2.getColumnIndex("SLat"));
                                String SLong = cursor2.getString(cursor2.getColumnIndex("SLong"));
                                String vIMEI = cursor2.getString(cursor2.getColumnIndex("vIMEI"));
                                String PFFound = cursor2.getString(cursor2.getColumnIndex("PFFound"));
                                String PFStatus = cursor2.getString(cursor2.getColumnIndex("PFStatus"));
                                String Mobile = cursor2.getString(cursor2.getColumnIndex("Mobile"));
                                String Site_out = cursor2.getString(cursor2.getColumnIndex("Site_out"));
                                String Present_out = cursor2.getString(cursor2.getColumnIndex("Present_out"));
                                String PLat = cursor2.getString(cursor2.getColumnIndex("PLat"));
                                String Plong = cursor2.getString(cursor2.getColumnIndex("Plong"));
                                String GeoDup = cursor2.getString(cursor2.getColumnIndex("GeoDup"));
                                String Email = cursor2.getString(cursor2.getColumnIndex("Email"));
                                String Benf_Photo_Out = cursor2.getString(cursor2.getColumnIndex("Benf_Photo_Out"));
                                String BPFlag = cursor2.getString(cursor2.getColumnIndex("BPFlag"));
                                String Remarks = cursor2.getString(cursor2.getColumnIndex("Remarks"));

                                // DataReceived carries 15 fields in this order: DistrictCode,
                                // TalukCode, GPCode, BenfCode, SLat, SLong, vIMEI, PFFound,
                                // PFStatus, Mobile, PLat, Plong, GeoDup, Email, BPFlag. A null
                                // column becomes the text "null" through string concatenation.
                                String DataReceived1 = DistrictCode + "~" + TalukCode + "~" + GPCode + "~" + BenfCode + "~" + SLat + "~" + SLong + "~" + vIMEI
                                        + "~" + PFFound + "~" + PFStatus + "~" + Mobile;
                                DataReceived = DataReceived1 + "~" + PLat + "~" + Plong + "~" + GeoDup + "~" + Email + "~" + BPFlag;

                                Log.d("Kavya", DataReceived);

                                // The request carries five properties: O3 is Site_out, O4 is
                                // Present_out, then Benf_Photo_Out, DataReceived and Remarks.
                                // These property names have to match the operation's parameter
                                // names.
                                SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE2, OPERATION_NAME2);

                                PropertyInfo O3 = new PropertyInfo();
                                O3.setName("O3");
                                O3.setValue(Site_out);
                                O3.setType(String.class);
                                request.addProperty(O3);

                                PropertyInfo O4 = new PropertyInfo();
                                O4.setName("O4");
                                O4.setValue(Present_out);
                                O4.setType(String.class);
                                request.addProperty(O4);

                                PropertyInfo Benf_Photo_Out1 = new PropertyInfo();
                                Benf_Photo_Out1.setName("Benf_Photo_Out");
                                Benf_Photo_Out1.setValue(Benf_Photo_Out);
                                Benf_Photo_Out1.setType(String.class);
                                request.addProperty(Benf_Photo_Out1);

                                PropertyInfo DataReceived12 = new PropertyInfo();
                                DataReceived12.setName("DataReceived");
                                DataReceived12.setValue(DataReceived);
                                DataReceived12.setType(String.class);
                                request.addProperty(DataReceived12);

                                PropertyInfo Remarks1 = new PropertyInfo();
                                Remarks1.setName("Remarks");
                                Remarks1.setValue(Remarks);
                                Remarks1.setType(String.class);
                                request.addProperty(Remarks1);

                                try {
                                    // SOAP 1.1 with dotNet set, as ksoap2 needs for an ASMX
                                    // service so the parameters are written in the service
                                    // namespace.
                                    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(request);
                                    // A new transport is built for every row, using the 60 second
                                    // timeout.
                                    androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS2, connecttimeout);

                                    try {
                                        androidHttpTransport.call(SOAP_ACTION2, envelope);
                                        statedata = 1;
                                        // The 10 second pause comes after every completed call, so
                                        // each row takes at least 10 seconds; for example, 6 rows
                                        // take at least 60 seconds plus network time.
                                        Thread.sleep(10000);
                                        response = envelope.getResponse();
                                        Log.d("Kavya", response.toString());

                                        // Success is a substring match on the reply text; any
                                        // other reply leaves the row in the table and the counters
                                        // unchanged, and the loop moves on.
                                        if (response.toString().contains("successfull")) {

                                            // Counter changes run on the UI thread, so updates
                                            // posted by both tasks apply one after another.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Log.d("Request_", "Data Uploaded Successfully");

                                                    count_AfterUpload += 1;
                                                    count_BalanceRecord -= 1;

                                                    tvTotalUpload.setText(String.valueOf(count_TotalCaptured));
                                                    tvAlreadyUploaded.setText(String.valueOf(count_AfterUpload));
                                                    tvNotUploaded.setText(String.valueOf(count_BalanceRecord));

                                                    Log.d("Count_of_Records", "count_TotalCaptured : " + count_TotalCaptured + "\ncount_AfterUpload : " + count_AfterUpload + "\ncount_AfterUpload : " + count_BalanceRecord);

                                                    // Example: with a total of 5, the fifth success
                                                    // gives 5 uploaded and a balance of 0, which swaps
                                                    // Upload for OK and shows the finished message.
                                                    if (count_TotalCaptured == count_AfterUpload && count_BalanceRecord == 0) {
                                                        tvAfterUploaded.setText("Data Uploaded Successfully");
                                                        tvAfterUploaded.setVisibility(View.VISIBLE);
                                                        btnok.setVisibility(View.VISIBLE);
                                                        btnUpload.setVisibility(View.GONE);

                                                    }
                                                }
                                            });
                                            // rslt is reset here after each success.
                                            rslt = "";
                                            // Remove the uploaded record from the local table
                                            mydb1 = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
                                            // The delete matches on BenfCode alone, so every
                                            // vacant row with that code is removed, not only the
                                            // one just sent.
                                            mydb1.execSQL("delete from " + TABLE + " where BenfCode='" + BenfCode + "'");
                                            mydb1.close();
                                        }
                                    } catch (ConnectException e1) {
                                        Log.i("Kavya", e1.toString());
                                        showFailedUpload();
                                        e1.printStackTrace();
                                    } catch (Exception dg) {
                                        Log.i("Kavya", dg.toString());
                                        showFailedUpload();
                                    }

                                } catch (Exception ex1) {
                                    // Skip this record and continue with the next one
                                }

                            } catch (Exception ef) {
                                // Skip this record and continue with the next one
                            }
                        } while (cursor2.moveToNext());
                    }
                }
            } catch (Exception es) {
                // Errors outside the per-row handlers end the loop early; the finally block still
                // releases the cursor and database.
                Log.d("kavya", es.getMessage());
            } finally {
                cursor2.close();
                mydb.close();
            }
            // The return value is not used, since onPostExecute only calls the superclass.
            return "InBackground";
        }

        /**
         * No progress is published, so this override is never given any values.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Background upload of Progress rows with FFlag=1, FLat above 0.0 and a non-empty FO_OImage,
     * taken in BenfCode order; each accepted row is removed from the table.
     */
    @SuppressLint("StaticFieldLeak")
    class UploaddDataNew21_Progress extends AsyncTask<String, Integer, String> {
        /**
         * Follows the same per-row send, check and delete cycle as the Vacant Land task, with a
         * different payload and a delete keyed on two columns.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        protected String doInBackground(String... params) {
            Log.d("UploaddDataNew21_Pro", "Enter");
            int BenfCode;
            String DataReceived = "";
            // The two upload tasks run at once, so each keeps its own handles.
            SQLiteDatabase mydbdata = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
            Cursor c = mydbdata.rawQuery("SELECT * FROM " + TABLE_Phy, null);
            sColCount = c.getColumnCount();
            c.close();
            mydbdata.close();
            SQLiteDatabase mydb = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
            // As with the Vacant Land task, this filter differs from the Update_flag=1 count shown
            // on screen.
            Cursor cursor2 = mydb.rawQuery("SELECT * FROM " + TABLE_Phy + " where FFlag=1 and FLat>0.0  and FO_OImage<>'' order by BenfCode", null);
            try {

                DataCount = cursor2.getCount();
                sColCount = cursor2.getColumnCount();

                Integer DistrictCode = 0, TalukCode = 0, GPCode = 0, Rec = 0;

                if (DataCount > 0) {

                    if (cursor2.moveToFirst()) {

                        do {
                            Log.d("Loop entering here", "Loop entering here");
                            try {
                                // Integer parsing also applies to Rec, RecRemarks, AlreadyOK and
                                // NotLimit, so a non-numeric value in any of these columns skips
                                // the row.
                                DistrictCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("DistrictCode")));
                                TalukCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("TalukCode")));
                                GPCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("GPCode")));
                                BenfCode = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("BenfCode")));
                                String FLat = cursor2.getString(cursor2.getColumnIndex("FLat"));
                                String FLong = cursor2.getString(cursor2.getColumnIndex("FLong"));
                                String FO_OImage = cursor2.getString(cursor2.getColumnIndex("FO_OImage"));

                                String FFlag = cursor2.getString(cursor2.getColumnIndex("FFlag"));
                                String vIMEI = cursor2.getString(cursor2.getColumnIndex("vIMEI"));
                                String vStage = cursor2.getString(cursor2.getColumnIndex("vStage"));
                                Rec = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("Rec")));
                                Integer RecRemarks = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("RecRemarks")));
                                String RecRemarksText = cursor2.getString(cursor2.getColumnIndex("RecRemarksText"));

                                String Acr = cursor2.getString(cursor2.getColumnIndex("Acr"));
                                String StageL = cursor2.getString(cursor2.getColumnIndex("StageL"));
                                String StageR = cursor2.getString(cursor2.getColumnIndex("StageR"));
                                String StageF = cursor2.getString(cursor2.getColumnIndex("StageF"));
                                Integer AlreadyOK = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("AlreadyOK")));
                                Integer NotLimit = Integer.parseInt(cursor2.getString(cursor2.getColumnIndex("NotLimit")));
                                String Mobile = cursor2.getString(cursor2.getColumnIndex("Mobile"));
                                String Email = cursor2.getString(cursor2.getColumnIndex("Email"));
                                String Remarks = cursor2.getString(cursor2.getColumnIndex("Remarks"));

                                // DataReceived carries 20 fields: DistrictCode, TalukCode, GPCode,
                                // BenfCode, FLat, FLong, FFlag, vStage, vIMEI, Rec, RecRemarks,
                                // RecRemarksText, Acr, StageF, StageL, StageR, AlreadyOK,
                                // NotLimit, Mobile, Email. StageF comes before StageL and StageR
                                // here, unlike the order in which they are read.
                                String DataReceived1 = DistrictCode + "~" + TalukCode + "~" + GPCode + "~" + BenfCode + "~" + FLat + "~" + FLong + "~" + FFlag
                                        + "~" + vStage + "~" + vIMEI + "~" + Rec + "~" + RecRemarks + "~" + RecRemarksText;
                                DataReceived = DataReceived1 + "~" + Acr + "~" + StageF + "~" + StageL + "~" + StageR + "~" + AlreadyOK + "~" + NotLimit + "~" + Mobile + "~" + Email;

                                // This request carries three properties: O1 holds FO_OImage, then
                                // DataReceived and Remarks.
                                SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE3, OPERATION_NAME3);

                                PropertyInfo O1 = new PropertyInfo();
                                O1.setName("O1");
                                O1.setValue(FO_OImage);
                                O1.setType(String.class);
                                request.addProperty(O1);
                                Log.d("Request", "" + request);

                                PropertyInfo DataReceived12 = new PropertyInfo();
                                DataReceived12.setName("DataReceived");
                                DataReceived12.setValue(DataReceived);
                                DataReceived12.setType(String.class);
                                request.addProperty(DataReceived12);

                                PropertyInfo Remarks1 = new PropertyInfo();
                                Remarks1.setName("Remarks");
                                Remarks1.setValue(Remarks);
                                Remarks1.setType(String.class);
                                request.addProperty(Remarks1);
                                Log.d("Request", "" + request);

                                try {
                                    envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(request);
                                    androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS3, connecttimeout);

                                    try {
                                        androidHttpTransport.call(SOAP_ACTION3, envelope);
                                        statedata = 1;
                                        // As in the Vacant Land task, each completed call is
                                        // followed by a 10 second pause before the reply is read.
                                        Thread.sleep(10000);
                                        response = envelope.getResponse();
                                        Log.d("Kavya", response.toString());

                                        if (response.toString().contains("successfull")) {

                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Log.d("Request_", "Data Uploaded Successfully");

                                                    count_AfterUpload += 1;
                                                    count_BalanceRecord -= 1;

                                                    tvTotalUpload.setText(String.valueOf(count_TotalCaptured));
                                                    tvAlreadyUploaded.setText(String.valueOf(count_AfterUpload));
                                                    tvNotUploaded.setText(String.valueOf(count_BalanceRecord));

                                                    Log.d("Count_of_Records", "count_TotalCaptured : " + count_TotalCaptured + "\ncount_AfterUpload : " + count_AfterUpload + "\ncount_AfterUpload : " + count_BalanceRecord);

                                                    if (count_TotalCaptured == count_AfterUpload && count_BalanceRecord == 0) {
                                                        tvAfterUploaded.setText("Data Uploaded Successfully");
                                                        tvAfterUploaded.setVisibility(View.VISIBLE);
                                                        btnok.setVisibility(View.VISIBLE);
                                                        btnUpload.setVisibility(View.GONE);

                                                    }
                                                }
                                            });
                                            // The counters were already advanced on the UI thread,
                                            // so a failed delete leaves the row in the table even
                                            // though the screen counts it as uploaded.
                                            rslt = "";
                                            try {
                                                mydb1 = openOrCreateDatabase(DBNAME21, Context.MODE_PRIVATE, null);
                                                // This delete matches both DistrictCode and
                                                // BenfCode, unlike the Vacant Land delete, which
                                                // matches BenfCode alone.
                                                mydb1.execSQL("delete from " + TABLE_Phy + " where DistrictCode='" + DistrictCode + "' and BenfCode='" + BenfCode + "'");
                                                mydb1.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (ConnectException e1) {
                                        e1.printStackTrace();
                                        showFailedUpload();
                                    } catch (Exception dg) {
                                        dg.printStackTrace();
                                        showFailedUpload();
                                    }

                                } catch (Exception ex1) {
                                    ex1.printStackTrace();
                                }

                            } catch (Exception ef) {
                                ef.printStackTrace();
                            }
                        } while (cursor2.moveToNext());
                    }
                }
            } catch (Exception es) {
                Log.d("kavya", es.getMessage());
            } finally {
                cursor2.close();
                mydb.close();
            }
            return "Sm";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Returns true only when there is an active network reporting itself connected; this does not
     * show that the upload server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: YES opens the system settings
     * screen in a new task, and NO only shows a message on this screen.
     */
    private void buildAlertMessageConnection() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet Connection")
                .setMessage("Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        tvAfterUploaded.setText("!. Internet Connection Not Available");
                        tvAfterUploaded.setVisibility(View.VISIBLE);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /** From an upload task's thread: shows alertdialogfunction on the UI thread. */
    void showFailedUpload() {
        runOnUiThread(new Runnable() {
            public void run() {
                alertdialogfunction(Upload_Screen.this);
            }
        });
    }

    /**
     * The OK button casts the context to Activity and finishes it, so callers must pass an
     * Activity. The message text is fixed and the title comes from the custom_alert_title layout.
     */
    public static void alertdialogfunction(final Context context) {

        AlertDialog.Builder aleatbuilder = new AlertDialog.Builder(context);
        aleatbuilder.setMessage("ತಮ್ಮ ಇಂಟರ್ನೆಟ್ ಸಂಪರ್ಕವು ನಿಧಾನವಾಗಿರುವುದರಿಂದ 30 ನಿಮಿಷದ ನಂತರ ಮರುಪ್ರಯತ್ನಿಸಿ.");

        View viewlayout = View.inflate(context, R.layout.custom_alert_title, null);
        aleatbuilder.setCustomTitle(viewlayout);
        aleatbuilder.setPositiveButton(
                "ಸರಿ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ((Activity) context).finish();
                    }
                });
        final AlertDialog altdialog = aleatbuilder.create();
        altdialog.show();
    }

    /**
     * Only delegates to the default back handling; the OK button relies on this to leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

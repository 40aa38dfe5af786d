/*
 * Drives a field screen where a user narrows a location down through district, taluk or town, gram
 * panchayat and village or ward, downloads the matching beneficiary records into a local SQLite
 * table, and then records a construction-stage GPS photo for one beneficiary. Each selection
 * callback stores its code in a shared field (district1, taluk1, Gp1, village1, BenfCodenew). The
 * list for each level is rebuilt from a server reply when a network is active, or from the local
 * tables when it is not. Picking a beneficiary loads its flags, category and reference coordinates
 * into fields that the stage spinner and the Proceed button read. Proceed compares the latest fix
 * from the location listener with a stored point, and only then reveals photo capture and remarks.
 * Save needs a captured photo and writes it, with the stage, position and status flags, back into
 * the beneficiary's row.
 */
package com.mellato.application_for_flood_effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Activity for the physical progress screen. Holds its database settings, server addresses,
// views, location state and related values.
@SuppressLint("Registered")
public class Physical_Progress extends AppCompatActivity {

    TableLayout tblVillage,tbllphoto,tblSchemeDet,tblBenfCode,tbllProceed;
    TextView txtalerttmsg,txtTaluk1, txtVillage, txtGeo2,txtCategoryType,txtCategoryName,txtHousePhoto,txtSpouseNamee,txtBenfName,txtNoteMsg,alertforInvalidUser;
    Button btn_dnload, btnCapture, btnSave, btn_Proceed;

    TableRow tblrowGp, trProceed1;
    EditText tvRemarks;
    /**
     * Beneficiary code taken from the picked autocomplete entry. Proceed, Save, showTableValues
     * and showTableValues_Benf all look rows up by it, so it must be set before any of them runs.
     */
    String BenfCodenew;
    LinearLayout layout_Village, layout_Remarks, layout_capture;
    AutoCompleteTextView autoSearchDistrict, autoSearchTaluk, autoSearchGP, autoSearchVillage, autoSearchBenfCode;

    ProgressDialog dialog;
    SQLiteDatabase mydb;
    /**
     * Request codes matched in onRequestPermissionsResult. Their cases are stacked, so a case
     * higher in the switch also runs the handling of the cases below it unless it returns first.
     */
    private final static int PERMISSION_REQUEST_CODE_FOR_LOC = 201;
    private final static int PERMISSION_REQUEST_CODE_FOR_Camera = 202;
    private final static int PERMISSION_REQUEST_CODE = 2001;

    Spinner SpStage;

    /**
     * Stage id parsed from the selected SpinnerObject: 0 for the placeholder, 1 to 4 otherwise.
     * The stage listener, Proceed and Save each re-read it from the spinner before use, and Save
     * writes it to vStage.
     */
    int RemStage;
    /**
     * Codes of the current district and taluk or town, "0" until the user picks one. The download
     * button refuses to run while either is still "0", and both are bound into the local list
     * queries.
     */
    public String district1 = "0", taluk1 = "0";

    private final static long MINIMUM_TIME_BETWEEN_UPDATES = 1000;    // in Milliseconds
    private final static long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1; // in Meters
    /**
     * Status strings that Save writes into the NotLimit and AlreadyOK columns. Proceed resets
     * updStatus to "0", then sets it to "1" when it allows a capture although the fix is outside
     * the range. The stage listener sets updData to "1" when the chosen stage's flag is already
     * "1".
     */
    String updStatus = "0", updData = "0";
    Context context;
    /**
     * sDataCount holds the row count of the last existence check in getData or getDataBenf. Acr is
     * the accuracy, in metres, of the latest fix. It is static, so every instance of the activity
     * shares it, and Save stores it in the Acr column.
     */
    int sDataCount;private static double Acr;
    byte[] imageInByte;
    /**
     * Request code passed with the camera intent and matched again in onActivityResult. Another
     * value would make the result be ignored.
     */
    int CAMERA_REQUEST = 1;

    SQLiteDatabase mydb3;

    /**
     * Values copied from the beneficiary row by showTableValues or showTableValues_Benf. The stage
     * flags hold text such as "1", and that text decides which stages Proceed and the stage
     * listener accept.
     */
    private String PIMEO,EIMEO, R_Flag,F_flag,L_flag,c_flag;
    String category_code,category_Type;
    /**
     * Path of the local beneficiary database. Each method that touches the beneficiary table opens
     * it with openOrCreateDatabase and closes it again when done, instead of keeping one handle
     * open for the activity's lifetime.
     */
    private static String DBNAME = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    SQLiteDatabase database;
    SqlLiteDbHelper dbHelper;
    /**
     * Table name joined into most of the SQL statements below. The beneficiary and village list
     * queries spell the same name out literally, so a rename has to touch both.
     */
    private static String TABLE = "Physical_TABLE";
    SQLiteDatabase mydb1;
    /**
     * Row count shared by two uses. Proceed stores the previous-stage lookup in it, and
     * DownloadData uses it per record to choose between UPDATE and INSERT.
     */
    int DataCount;
    /**
     * DataM selects which range rule Proceed applies (1, 2, 3 or 4). store holds the Base64 text
     * of the last captured photo. It is null until a capture succeeds, and it is set back to null
     * after a save or a new beneficiary pick. Being static, it is shared across instances.
     */
    Integer DataM;static String store;
    /**
     * Allowed distance in metres around the reference point. It applies for DataM 2 and 4, and to
     * every comparison against a position saved at a previous stage.
     */
    Integer MetersBenf;
    /**
     * IMEI is "0" unless device_id equals the stored EIMEI for the chosen district and taluk, or
     * the EIMEI of a downloaded row. A value other than "0" lets Proceed accept an out-of-range
     * fix and makes the stage listener always offer Proceed. Save forces Mobile to "0" before
     * writing it.
     */
    String IMEI = "0",Mobile;
    /**
     * FLat and flong hold the latest GPS fix and are 0 until the listener reports one; Proceed
     * refuses to continue while FLat is not positive. uLat and uLong hold the beneficiary's stored
     * reference point, read from ULat and Ulong.
     */
    double FLat = 0,flong=0,uLat=0,uLong=0;

    protected LocationManager locationManager;
    // The screen's one GPS listener: asking again with it renews its request, and onDestroy removes it.
    private final LocationListener locationListener = new MyLocationListener();
    /**
     * Set from the "option" extra. Only "Rural" and "Urban" select a branch anywhere in the
     * screen; any other value leaves the layout labels and the GP row as they were inflated.
     */
    String RuralUrban = "";

    /**
     * Gp1 stays "0" on the Urban path. The download then sends GpCode 0, and the village query
     * filters on gpcode "0". village1 holds the picked village or ward name, not a numeric code.
     */
    public String Gp1 = "0";
    public String village1 = "0";

    /**
     * Endpoint for the beneficiary download, posted by DownloadData with map as its parameters.
     * The three addresses below feed GetGP, GetTown and GetTaluk, and all are built on
     * Server_Address.HOST.
     */
    private final static String url = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_NewDataJune_Flood";

    private final static String url_gp = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/down_GP";
    private final static String url_town = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/down_Town";
    private final static String url_taluk = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/down_Taluk";
    /**
     * device_id comes from the launching intent and may be replaced by the telephony id after the
     * 2001 permission result. PDO_IMEI and device_IMEI are filled by Proceed for its device check.
     */
    String device_id,PDO_IMEI,device_IMEI;

    /**
     * Parameter maps for the server calls: hashMap_taluk for GetTaluk, hashMap_town for GetTown,
     * hashMap_gp for GetGP and map for DownloadData. Each map is created once in onCreate, and
     * later requests overwrite its keys instead of creating a new map.
     */
    HashMap<String, String> hashMap_ward,hashMap_gp ,hashMap_taluk,hashMap_town,map;
    Get_and_Set_Data get_and_set_data;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.physical_progress);

        SpStage = findViewById(R.id.spinStage);
        autoSearchDistrict = findViewById(R.id.autoSearchDistrict);
        autoSearchTaluk = findViewById(R.id.autoSearchTaluk);
        autoSearchGP = findViewById(R.id.autoSearchGP);
        autoSearchVillage = findViewById(R.id.autoSearchVillage);
        autoSearchBenfCode = findViewById(R.id.autoSearchBenfCode);

        btnCapture = findViewById(R.id.btnCapture);
        txtHousePhoto = findViewById(R.id.txtHousePhoto);
        btnSave = findViewById(R.id.btnSave);
        layout_Remarks = findViewById(R.id.layout_Remarks);
        tvRemarks = findViewById(R.id.tvRemarks);

        layout_capture = findViewById(R.id.layout_capture);

        layout_Village = findViewById(R.id.layout_Village);
        txtNoteMsg = findViewById(R.id.textnote);


        txtGeo2 = findViewById(R.id.txtGeoBenf);
        btn_dnload = findViewById(R.id.btndnload);
        btn_Proceed = findViewById(R.id.btnProceed);

        tblSchemeDet = findViewById(R.id.tblSchemeDetails);
        tbllProceed = findViewById(R.id.tblProceed);

        tbllphoto = findViewById(R.id.tblphoto);
        tblBenfCode = findViewById(R.id.tbl1);
        tblVillage = findViewById(R.id.tbl5);

        txtTaluk1 = findViewById(R.id.txtTaluk);
        txtVillage = findViewById(R.id.txtVillage);
        txtSpouseNamee = findViewById(R.id.txtSpouseName);
        txtBenfName = findViewById(R.id.txtBenfName);
        txtCategoryName = findViewById(R.id.txtCategoryName);
        txtCategoryType = findViewById(R.id.txtCategoryType);
        txtalerttmsg = findViewById(R.id.txtalertmsg);
        alertforInvalidUser = findViewById(R.id.alertforInvalidUser);

        tblrowGp = findViewById(R.id.tblrow_GP);
        trProceed1 = findViewById(R.id.trProceed);

        // Every section below the location pickers starts hidden. The selection callbacks and the
        // stage listener reveal them step by step as each level is chosen.
        alertforInvalidUser.setVisibility(View.GONE);

        txtNoteMsg.setVisibility(View.GONE);

        autoSearchBenfCode.setVisibility(View.GONE);
        tbllProceed.setVisibility(View.GONE);
        tblSchemeDet.setVisibility(View.GONE);
        tblBenfCode.setVisibility(View.GONE);

        tblVillage.setVisibility(View.GONE);
        layout_capture.setVisibility(View.GONE);
        layout_Remarks.setVisibility(View.GONE);
        layout_Village.setVisibility(View.GONE);

        // Without extras, RuralUrban keeps its empty initial value, so neither branch below runs,
        // and device_id stays null for Proceed's device check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            device_id = extras.getString("device_id");
            RuralUrban = extras.getString("option");
        }
        // Rural shows the GP row and uses the taluk and village wording. Urban hides the GP row
        // and reuses the same two pickers for town and ward, leaving Gp1 at "0".
        if (RuralUrban.equals("Rural")) {
            tblrowGp.setVisibility(View.VISIBLE);
            txtTaluk1.setText("Taluk");
            txtVillage.setText("Village");

            autoSearchTaluk.setHint("Search by Taluk");
            autoSearchVillage.setHint("Search by Village");

        } else if (RuralUrban.equals("Urban")) {
            txtTaluk1.setText("Town");
            txtVillage.setText("Ward");
            tblrowGp.setVisibility(View.GONE);
            autoSearchTaluk.setHint("Search by Town");
            autoSearchVillage.setHint("Search by Ward");
        }


        // The stage listener reads the stage flags. It relies on the spinner getting its items
        // only from getStage_cat_1_2 or getStage_cat3, and both of those run after showTableValues
        // has loaded the flags.
        SpStage.setOnItemSelectedListener(new MyOnItemStageSelectedListener());
        // GetDataDistrict runs before dialog and the maps below exist. That order works because it
        // only installs the district list and a click listener; the listener uses dialog and
        // hashMap_taluk only when a district is picked, which happens after onCreate has returned.
        GetDataDistrict();

        map = new HashMap<String, String>();
        hashMap_taluk = new HashMap<String, String>();

        hashMap_town = new HashMap<String, String>();
        hashMap_gp = new HashMap<String, String>();
        hashMap_ward = new HashMap<String, String>();

        // One shared progress dialog. It is shown before each server request and dismissed by the
        // list builders (GetDataTaluk, GetDataTown, GetDataGP, GetDataVillage), by DownloadData,
        // or by the error handlers.
        dialog = new ProgressDialog(this, R.style.CustomDialog);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading. Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminate(true);
        dialog.setProgress(0);


        // locationManager is set here only when location and camera are both already granted.
        // Otherwise the permission result sets it, and onDestroy checks it for null before
        // removing updates.
        if ((hasPermissions()) && (hasPermissions_Camera())) {

            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        } else {
            requestPermission(); // Code for permission
        }

        // Touching a picker opens its full drop-down, clears the text of the pickers below it and
        // hides the result sections, so a new choice at one level is never paired with stale lower
        // choices. Returning false lets the view still handle the touch normally, for focus and
        // typing.
        autoSearchDistrict.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchDistrict.showDropDown();
                autoSearchTaluk.setText("");
                autoSearchGP.setText("");
                tbllProceed.setVisibility(View.GONE);
                tblSchemeDet.setVisibility(View.GONE);
                tblVillage.setVisibility(View.GONE);
                tblBenfCode.setVisibility(View.GONE);
                layout_capture.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                return false;
            }
        });
        // Same pattern one level down: the GP, village and beneficiary texts are cleared along
        // with the result sections.
        autoSearchTaluk.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchTaluk.showDropDown();
                autoSearchGP.setText("");

                autoSearchVillage.setText("");
                autoSearchBenfCode.setText("");

                tbllProceed.setVisibility(View.GONE);
                tblSchemeDet.setVisibility(View.GONE);
                tblVillage.setVisibility(View.GONE);
                tblBenfCode.setVisibility(View.GONE);
                layout_capture.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                return false;
            }
        });
        // Clears the village and beneficiary texts and hides the village table. The table
        // reappears when getAllLabelsVillage runs after a GP is picked.
        autoSearchGP.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                autoSearchGP.showDropDown();

                autoSearchVillage.setText("");
                autoSearchBenfCode.setText("");

                tbllProceed.setVisibility(View.GONE);
                tblSchemeDet.setVisibility(View.GONE);
                tblVillage.setVisibility(View.GONE);
                tblBenfCode.setVisibility(View.GONE);
                layout_capture.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                return false;
            }
        });
        // The village table is left visible so the user can pick another village; only the
        // beneficiary-level sections are hidden.
        autoSearchVillage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchVillage.showDropDown();
                autoSearchBenfCode.setText("");

                tblSchemeDet.setVisibility(View.GONE);
                tbllProceed.setVisibility(View.GONE);
                tblBenfCode.setVisibility(View.GONE);
                layout_capture.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                return false;
            }
        });

        // Only capture and remarks are hidden, so the details of the beneficiary already shown
        // stay visible while the drop-down is open.
        autoSearchBenfCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchBenfCode.showDropDown();

                layout_capture.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                return false;
            }
        });

        // Validates from the top down and marks only the first missing level with an error:
        // district, then taluk, then GP on the Rural path. The download starts only when
        // isInternetOn reports a mobile or Wi-Fi network as connected or connecting.
        btn_dnload.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The beneficiary search and the capture sections are hidden before a new
                // download, because the download ends by rebuilding the village list and the
                // beneficiary list comes after that.
                autoSearchBenfCode.setVisibility(View.GONE);
                layout_capture.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                if (!district1.equals("0")) {
                    if (!taluk1.equals("0")) {

                        if (RuralUrban.equals("Rural")) {

                            if (!Gp1.equals("0")) {


                                if (isInternetOn()) {
                                    dialog.show();
                                    Toast.makeText(Physical_Progress.this, " Connected ", Toast.LENGTH_LONG).show();

                                    // The thread only fills map and starts DownloadData. The HTTP
                                    // call runs in the task's doInBackground, and the reply is
                                    // merged in onPostExecute.
                                    Thread secThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                if (RuralUrban.equals("Rural")) {
                                                    Log.d("RuUrban value  loop ", "" + RuralUrban);
                                                    // Parameter names sent with the POST. The Rural
                                                    // request carries the picked GP code as text.
                                                    map.put("DistrictCode", String.valueOf(district1));
                                                    map.put("TalukCode", String.valueOf(taluk1));
                                                    map.put("GpCode", String.valueOf(Gp1));
                                                    Log.d("", "" + map);
                                                    new DownloadData().execute(url);
                                                } else if (RuralUrban.equals("Urban")) {
                                                    Log.d("RuUrban value else loop", "" + RuralUrban);
                                                    map.put("DistrictCode", String.valueOf(district1));
                                                    map.put("TalukCode", String.valueOf(taluk1));
                                                    // Urban requests send GP code 0 because the town
                                                    // path has no GP level; rows inserted from the reply
                                                    // get Gp1, which is also "0".
                                                    map.put("GpCode", String.valueOf(0));
                                                    new DownloadData().execute(url);
                                                }
                                            } catch (Exception e) {
                                                // The catch runs on the background thread, so the
                                                // toast is posted to the UI thread.
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                    secThread.start();

                                } else {
                                    // isInternetOn may already have shown its own dialog when a
                                    // network reported DISCONNECTED, so both dialogs can appear
                                    // together.
                                    showNetDisabledAlertToUser(v.getContext());
                                }


                            } else {
                                autoSearchGP.setError("Select Correct Value");
                            }


                        } else if (RuralUrban.equals("Urban")) {

                            if (isInternetOn()) {
                                Toast.makeText(Physical_Progress.this, " Connected ", Toast.LENGTH_LONG).show();

                                Thread secThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            if (RuralUrban.equals("Rural")) {
                                                Log.d("RuUrban value  loop ", "" + RuralUrban);
                                                map.put("DistrictCode", String.valueOf(district1));
                                                map.put("TalukCode", String.valueOf(taluk1));
                                                map.put("GpCode", String.valueOf(Gp1));
                                                new DownloadData().execute(url);
                                            } else if (RuralUrban.equals("Urban")) {
                                                Log.d("RuUrban value else loop", "" + RuralUrban);
                                                map.put("DistrictCode", String.valueOf(district1));
                                                map.put("TalukCode", String.valueOf(taluk1));
                                                map.put("GpCode", String.valueOf(0));
                                                new DownloadData().execute(url);
                                            }
                                        } catch (Exception e) {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    }
                                });
                                secThread.start();

                            } else {
                                showNetDisabledAlertToUser(v.getContext());
                            }


                        }

                    } else {
                        autoSearchTaluk.setError("Select Correct Value");
                    }
                } else {
                    autoSearchDistrict.setError("Select Correct Value");
                }
            }
        });

        // Proceed decides whether the current device and GPS fix allow a photo for the chosen
        // stage. It renews GPS updates, checks the device id against the beneficiary row's
        // EIMEI_PDO, and then branches on category and stage.
        btn_Proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(final View v) {

                // Updates are requested again with the same listener on each click. If neither
                // location permission is granted, the click stops here without opening the
                // database.
                locationManager = (LocationManager) Physical_Progress.this.getSystemService(Context.LOCATION_SERVICE);

                if ((ContextCompat.checkSelfPermission(Physical_Progress.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(Physical_Progress.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES, MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                } else {
                    return;
                }

                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

                // Reads the selected beneficiary's row. cdPDO and mydb stay open until the end of
                // the handler and are closed together there.
                Cursor cdPDO = mydb.rawQuery("select * from " + TABLE + " where BenfCode=?", new String[]{String.valueOf(BenfCodenew)});
                if (cdPDO.getCount() > 0) {

                    if (cdPDO.moveToFirst()) {
                        // PDO_IMEI comes from the first matching row. device_IMEI is refreshed
                        // only when a row exists; with no row, the check below already fails on
                        // the zero count.
                        PDO_IMEI = cdPDO.getString(cdPDO.getColumnIndexOrThrow("EIMEI_PDO"));
                        Log.d("PDO_IMEI", "" + PDO_IMEI);
                        device_IMEI = device_id;
                        Log.d("device_IMEI", "" + device_IMEI);
                    }
                }


                // Objects.equals treats two nulls as equal and one null as unequal. A mismatch, or
                // a missing row, leads to the dialog that closes the screen.
                if (cdPDO.getCount() > 0 && Objects.equals(device_IMEI, PDO_IMEI)) {

                    // category_code was set by showTableValues. Codes 1 and 2 use the full stage
                    // flow and code 3 only the final stage. Any other code skips both branches, so
                    // the handler only closes the cursor and the database.
                    if (category_code.equals("1") || category_code.equals("2")) {
                        Log.d("category_code_if", "" + category_code);
                        // updStatus is reset on every Proceed, so only the latest range check
                        // decides what Save writes to NotLimit.
                        updStatus = "0";
                        // Stage from the spinner; GPS validation enables photo capture with remarks
                        SpinnerObject spinnerobj = (SpinnerObject) SpStage.getSelectedItem();
                        String selectedId = spinnerobj.getId();
                        // The id is numeric text from getStage_cat_1_2, so parseInt gets one of
                        // "0" to "4" here.
                        RemStage = Integer.parseInt(selectedId);
                        Log.d("stage: ", "" + RemStage);


                        // Stage 0 is the placeholder entry of both stage lists.
                        if (RemStage > 0) {
                            // Only a positive latitude counts as a fix here; FLat stays 0 until
                            // the listener has received one.
                            if (FLat > 0) {
                                // Stage 1 has no earlier stage, so the fix is always compared with
                                // the beneficiary's stored point uLat and uLong.
                                if (RemStage == 1) {
                                    alertforInvalidUser.setVisibility(View.GONE);
                                    Log.d("User:", "Valid");


                                    Location locationA = new Location("point c");
                                    locationA.setLatitude(FLat);
                                    locationA.setLongitude(flong);

                                    Location locationB = new Location("point d");
                                    locationB.setLatitude(uLat);
                                    locationB.setLongitude(uLong);

                                    // distanceTo gives the distance in metres as a float, widened
                                    // here to double. It is compared against 30000 or MetersBenf
                                    // below.
                                    double distance = locationA.distanceTo(locationB);
                                    Log.d("Flat", FLat + " ULat: " + uLat);
                                    Log.d("flong", flong + " uLong: " + uLong);
                                    Log.d(String.valueOf(distance), "AlexLat1");

                                    boolean forwardtocapture = false;

                                    // Range rules by DataM. For 1, a stored latitude of 0 or a
                                    // distance up to 30000 m is accepted. For 2 and 4 the limit is
                                    // MetersBenf, and 3 is always accepted. Beyond the limit,
                                    // capture opens only when IMEI is not "0", and updStatus then
                                    // becomes "1". Example: DataM 2, MetersBenf 50, distance 72.4.
                                    // With IMEI "0" the red text shows and capture stays hidden.
                                    // With this device's id, capture opens and NotLimit is saved
                                    // as "1".
                                    if ((DataM == 1) && (uLat == 0)) {
                                        txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                        txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                        forwardtocapture = true;
                                    } else if ((DataM == 1) && (uLat == 0)) {
                                        txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                        txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                        forwardtocapture = true;
                                    } else if ((DataM == 1) && (distance <= 30000.000)) {
                                        txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                        txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                        forwardtocapture = true;
                                    } else if ((DataM == 1) && (distance > 30000.000) && (IMEI.equals("0"))) {
                                        txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                        txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                    } else if ((DataM == 1) && (distance > 30000.000) && (!IMEI.equals("0"))) {
                                        txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                        txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                        updStatus = "1";
                                        forwardtocapture = true;
                                    } else if ((DataM == 2) && (distance <= MetersBenf)) {
                                        txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                        txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                        forwardtocapture = true;
                                    } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                        txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                        txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                    } else if ((DataM == 2) && (distance > MetersBenf) && (!IMEI.equals("0"))) {
                                        txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                        updStatus = "1";
                                        txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                        forwardtocapture = true;
                                    } else if (DataM == 3) {
                                        txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                        txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                        forwardtocapture = true;
                                    } else if ((DataM == 4) && (distance <= MetersBenf)) {
                                        txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                        txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                        forwardtocapture = true;
                                    } else if ((DataM == 4) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                        txtGeo2.setText("(*) ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                        txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                    } else {
                                        // Reached by DataM 4 beyond the limit with IMEI not "0".
                                        // Any DataM outside 1 to 4 also lands here; it forwards to
                                        // capture and leaves txtGeo2 as it was.
                                        if ((DataM == 4) && (distance > MetersBenf) && (!IMEI.equals("0"))) {
                                            txtGeo2.setText("(*) ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                            updStatus = "1";
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                        }
                                        forwardtocapture = true;
                                    }

                                    // When forwardtocapture stays false nothing is hidden here;
                                    // the capture and remarks sections keep the visibility they
                                    // already had.
                                    if (forwardtocapture) {
                                        tbllphoto.setVisibility(View.VISIBLE);
                                        layout_capture.setVisibility(View.VISIBLE);
                                        layout_Remarks.setVisibility(View.VISIBLE);
                                    }

                                } else if ((RemStage == 2) && F_flag.equals("1")) {
                                    // Stage 2 is accepted only when the foundation flag F_flag is
                                    // "1"; otherwise the final else below names the missing stage.
                                    // A is the previous stage number, compared as text with
                                    // vStage.
                                    int A = RemStage - 1;
                                    alertforInvalidUser.setVisibility(View.GONE);

                                    // Save updates the one beneficiary row in place and writes the
                                    // saved stage into vStage. This lookup therefore finds the row
                                    // only when the last stage saved on this device is exactly the
                                    // previous one, stage 1 here.
                                    Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=? and vStage='" + A + "'", new String[]{String.valueOf(BenfCodenew)});
                                    DataCount = cursor.getCount();

                                    Log.d(String.valueOf(DataCount), "y");

                                    boolean forwardtocapture = false;

                                    // With a previous-stage row, the fix is compared with the
                                    // position saved at that stage rather than the reference
                                    // point. Only MetersBenf applies, whatever DataM is.
                                    if (DataCount > 0) {
                                        if (cursor.moveToFirst()) {

                                            Log.d("Enters", "Cursor > count");

                                            // Columns 16 and 17 are read by position from SELECT
                                            // *, so they depend on the table's column order, and
                                            // they must hold numeric text for parseDouble.
                                            double lati = Double.parseDouble(cursor.getString(16));
                                            double longi = Double.parseDouble(cursor.getString(17));

                                            Location locationA = new Location("point c");
                                            locationA.setLatitude(FLat);
                                            locationA.setLongitude(flong);

                                            Location locationB = new Location("point d");
                                            locationB.setLatitude(lati);
                                            locationB.setLongitude(longi);

                                            double distance = locationA.distanceTo(locationB);
                                            Log.d("Flat", FLat + " ULat: " + uLat);
                                            Log.d("flong", flong + " uLong: " + uLong);
                                            Log.d(String.valueOf(distance), "AlexLat1");


                                            // Example: MetersBenf 30, with the earlier stage saved
                                            // 18.2 m away, gives the blue text and opens capture.
                                            // At 45 m with IMEI "0", the red text with the
                                            // distance appears and capture stays closed.
                                            if (distance <= MetersBenf) {
                                                txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                                txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                                forwardtocapture = true;
                                            } else if ((distance > MetersBenf) && (IMEI.equals("0"))) {
                                                txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                                forwardtocapture = false;
                                            } else {
                                                if ((distance > MetersBenf) && (IMEI != "0")) {
                                                    txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                    updStatus = "1";
                                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                                }
                                                forwardtocapture = true;
                                            }

                                            if (forwardtocapture) {
                                                tbllphoto.setVisibility(View.VISIBLE);
                                                layout_capture.setVisibility(View.VISIBLE);
                                                layout_Remarks.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {

                                        // No record for the previous stage: check against the beneficiary location
                                        Log.d("Enters", "Cursor less than count");

                                        Location locationA = new Location("point c");
                                        locationA.setLatitude(FLat);
                                        locationA.setLongitude(flong);

                                        Location locationB = new Location("point d");
                                        locationB.setLatitude(uLat);
                                        locationB.setLongitude(uLong);

                                        Log.d("Flat", FLat + " ULat: " + uLat);
                                        Log.d("flong", flong + " uLong: " + uLong);

                                        double distance = locationA.distanceTo(locationB);
                                        Log.d(String.valueOf(distance), "AlexLat1");
                                        if ((DataM == 1) && (distance <= 30000.000)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 1) && (distance > 30000.000) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else if ((DataM == 1) && (distance > 30000.000) && (IMEI != "0")) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            updStatus = "1";
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = true; // Will show "Not in Range" message but the button will be Enabled
                                        } else if ((DataM == 2) && (distance <= MetersBenf)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI != "0")) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            updStatus = "1";
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = true; // Will show "Not in Range" message but the button will be Enabled
                                        } else if (DataM == 3) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true;
                                        } else if ((DataM == 4) && (distance <= MetersBenf)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 4) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else {
                                            if ((DataM == 4) && (distance > MetersBenf) && (IMEI != "0")) {
                                                txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                updStatus = "1";
                                                txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            }
                                            forwardtocapture = true;
                                        }
                                        if (forwardtocapture) {
                                            tbllphoto.setVisibility(View.VISIBLE);
                                            layout_capture.setVisibility(View.VISIBLE);
                                            layout_Remarks.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // The previous-stage cursor is closed on both paths; cdPDO and
                                    // mydb are closed at the end of the handler.
                                    cursor.close();

                                } else if ((RemStage == 3) && F_flag.equals("1") && L_flag.equals("1")) {
                                    // Stage 3 needs both the foundation and the lintel flags, and
                                    // its previous stage is 2.
                                    int A = RemStage - 1;
                                    alertforInvalidUser.setVisibility(View.GONE);

                                    // Same in-place vStage lookup as for stage 2, now looking for
                                    // a row last saved at stage 2.
                                    Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=? and vStage='" + A + "'", new String[]{String.valueOf(BenfCodenew)});
                                    DataCount = cursor.getCount();

                                    Log.d(String.valueOf(DataCount), "y");

                                    boolean forwardtocapture = false;

                                    if (DataCount > 0) {
                                        if (cursor.moveToFirst()) {

                                            Log.d("Enters", "Cursor > count");

                                            double lati = Double.parseDouble(cursor.getString(16));
                                            double longi = Double.parseDouble(cursor.getString(17));

                                            Location locationA = new Location("point c");
                                            locationA.setLatitude(FLat);
                                            locationA.setLongitude(flong);

                                            Location locationB = new Location("point d");
                                            locationB.setLatitude(lati);
                                            locationB.setLongitude(longi);

                                            double distance = locationA.distanceTo(locationB);
                                            Log.d("Flat", FLat + " ULat: " + uLat);
                                            Log.d("flong", flong + " uLong: " + uLong);
                                            Log.d(String.valueOf(distance), "AlexLat1");


                                            if (distance <= MetersBenf) {
                                                txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                                txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                                forwardtocapture = true;
                                            } else if ((distance > MetersBenf) && (IMEI.equals("0"))) {
                                                txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                                forwardtocapture = false;
                                            } else {
                                                if ((distance > MetersBenf) && (IMEI != "0")) {
                                                    txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                    updStatus = "1";
                                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                                }
                                                forwardtocapture = true;
                                            }

                                            if (forwardtocapture) {
                                                tbllphoto.setVisibility(View.VISIBLE);
                                                layout_capture.setVisibility(View.VISIBLE);
                                                layout_Remarks.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {

                                        // No record for the previous stage: check against the beneficiary location
                                        Log.d("Enters", "Cursor less than count");

                                        Location locationA = new Location("point c");
                                        locationA.setLatitude(FLat);
                                        locationA.setLongitude(flong);

                                        Location locationB = new Location("point d");
                                        locationB.setLatitude(uLat);
                                        locationB.setLongitude(uLong);

                                        Log.d("Flat", FLat + " ULat: " + uLat);
                                        Log.d("flong", flong + " uLong: " + uLong);

                                        double distance = locationA.distanceTo(locationB);
                                        Log.d(String.valueOf(distance), "AlexLat1");
                                        // Same DataM rules as the stage-2 fallback, used when no
                                        // row was saved at stage 2.
                                        if ((DataM == 1) && (distance <= 30000.000)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 1) && (distance > 30000.000) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else if ((DataM == 1) && (distance > 30000.000) && (IMEI != "0")) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            updStatus = "1";
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = true; // Will show "Not in Range" message but the button will be Enabled
                                        } else if ((DataM == 2) && (distance <= MetersBenf)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI != "0")) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            updStatus = "1";
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = true; // Will show "Not in Range" message but the button will be Enabled
                                        } else if (DataM == 3) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true;
                                        } else if ((DataM == 4) && (distance <= MetersBenf)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 4) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else {
                                            if ((DataM == 4) && (distance > MetersBenf) && (IMEI != "0")) {
                                                txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                updStatus = "1";
                                                txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            }
                                            forwardtocapture = true;
                                        }
                                        if (forwardtocapture) {
                                            tbllphoto.setVisibility(View.VISIBLE);
                                            layout_capture.setVisibility(View.VISIBLE);
                                            layout_Remarks.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    cursor.close();

                                } else if ((RemStage == 4) && F_flag.equals("1") && L_flag.equals("1") && R_Flag.equals("1")) {
                                    // Stage 4 needs all three earlier flags, F_flag, L_flag and
                                    // R_Flag, set to "1", and it looks for a row saved at stage 3.
                                    int A = RemStage - 1;
                                    alertforInvalidUser.setVisibility(View.GONE);
                                    Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=? and vStage='" + A + "'", new String[]{String.valueOf(BenfCodenew)});
                                    DataCount = cursor.getCount();

                                    Log.d(String.valueOf(DataCount), "y");

                                    boolean forwardtocapture = false;

                                    if (DataCount > 0) {
                                        if (cursor.moveToFirst()) {

                                            Log.d("Enters", "Cursor > count");

                                            double lati = Double.parseDouble(cursor.getString(16));
                                            double longi = Double.parseDouble(cursor.getString(17));

                                            Location locationA = new Location("point c");
                                            locationA.setLatitude(FLat);
                                            locationA.setLongitude(flong);

                                            Location locationB = new Location("point d");
                                            locationB.setLatitude(lati);
                                            locationB.setLongitude(longi);

                                            double distance = locationA.distanceTo(locationB);
                                            Log.d("Flat", FLat + " ULat: " + uLat);
                                            Log.d("flong", flong + " uLong: " + uLong);
                                            Log.d(String.valueOf(distance), "AlexLat1");


                                            if (distance <= MetersBenf) {
                                                txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                                txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                                forwardtocapture = true;
                                            } else if ((distance > MetersBenf) && (IMEI.equals("0"))) {
                                                txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                                forwardtocapture = false;
                                            } else {
                                                if ((distance > MetersBenf) && (IMEI != "0")) {
                                                    txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                    updStatus = "1";
                                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                                }
                                                forwardtocapture = true;
                                            }

                                            if (forwardtocapture) {
                                                tbllphoto.setVisibility(View.VISIBLE);
                                                layout_capture.setVisibility(View.VISIBLE);
                                                layout_Remarks.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {

                                        // No record for the previous stage: check against the beneficiary location
                                        Log.d("Enters", "Cursor less than count");

                                        Location locationA = new Location("point c");
                                        locationA.setLatitude(FLat);
                                        locationA.setLongitude(flong);

                                        Location locationB = new Location("point d");
                                        locationB.setLatitude(uLat);
                                        locationB.setLongitude(uLong);

                                        Log.d("Flat", FLat + " ULat: " + uLat);
                                        Log.d("flong", flong + " uLong: " + uLong);

                                        double distance = locationA.distanceTo(locationB);
                                        Log.d(String.valueOf(distance), "AlexLat1");
                                        if ((DataM == 1) && (distance <= 30000.000)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 1) && (distance > 30000.000) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else if ((DataM == 1) && (distance > 30000.000) && (IMEI != "0")) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            updStatus = "1";
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = true; // Will show "Not in Range" message but the button will be Enabled
                                        } else if ((DataM == 2) && (distance <= MetersBenf)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI != "0")) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            updStatus = "1";
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = true; // Will show "Not in Range" message but the button will be Enabled
                                        } else if (DataM == 3) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true;
                                        } else if ((DataM == 4) && (distance <= MetersBenf)) {
                                            txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                            txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                            forwardtocapture = true; // Forwards only when the distance is under the range
                                        } else if ((DataM == 4) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                            txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                            txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            forwardtocapture = false; // Will show "Not in Range" message but the button will be disabled
                                        } else {
                                            if ((DataM == 4) && (distance > MetersBenf) && (IMEI != "0")) {
                                                txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + String.valueOf(distance));
                                                updStatus = "1";
                                                txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                            }
                                            forwardtocapture = true;
                                        }
                                        if (forwardtocapture) {
                                            tbllphoto.setVisibility(View.VISIBLE);
                                            layout_capture.setVisibility(View.VISIBLE);
                                            layout_Remarks.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    cursor.close();


                                } else {

                                    // Reached when the flags required for the chosen stage are not
                                    // all "1". The text depends only on RemStage: stage 3, for
                                    // example, shows the lintel message even when it is F_flag
                                    // that is missing.
                                    alertforInvalidUser.setVisibility(View.VISIBLE);
                                    // For Hinting proper message according to the Conditions
                                    if (RemStage == 2) {
                                        alertforInvalidUser.setText("Foundation stage GPS was not done,\n" + "Please do Foundation stage GPS");
                                    } else if (RemStage == 3) {
                                        alertforInvalidUser.setText("Lintel Stage GPS was not done,\n" + "Please do Lintel stage GPS");
                                    } else if (RemStage == 4) {
                                        alertforInvalidUser.setText("Roof Stage GPS was not done,\n" + "Please do Roof stage GPS");
                                    } else {
                                        alertforInvalidUser.setVisibility(View.GONE);
                                    }
                                }


                            } else {
                                Toast.makeText(getApplicationContext(), "No GPS Satelite found, Make Sure GPS Is Enabled !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Select the Stage!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (category_code.equals("3")) {
                        // Category 3 only lists the final stage, so any other id, including the
                        // placeholder 0, gets the select-stage toast.
                        Log.d("category_code_else", "" + category_code);
                        updStatus = "0";

                        // Only the roof stage (4) is accepted for category 3
                        SpinnerObject spinnerobj = (SpinnerObject) SpStage.getSelectedItem();
                        String selectedId = spinnerobj.getId();
                        RemStage = Integer.parseInt(selectedId);
                        Log.d("stage: ", "" + RemStage);

                        if ((RemStage == 4)) {
                            if (FLat > 0) {
                                Location locationA = new Location("point c");
                                locationA.setLatitude(FLat);
                                locationA.setLongitude(flong);

                                Location locationB = new Location("point d");
                                locationB.setLatitude(uLat);
                                locationB.setLongitude(uLong);

                                double distance = locationA.distanceTo(locationB);
                                Log.d("Flat", FLat + " ULat: " + uLat);
                                Log.d("flong", flong + " uLong: " + uLong);
                                Log.d(String.valueOf(distance), "AlexLat1");

                                boolean forwardtocapture = false;

                                // Same rules as the stage-1 chain, against the stored beneficiary
                                // point. Category 3 never looks up a previous-stage record.
                                if ((DataM == 1) && (uLat == 0)) {
                                    txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                    txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                    forwardtocapture = true;
                                } else if ((DataM == 1) && (uLat == 0)) {
                                    txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                    txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                    forwardtocapture = true;
                                } else if ((DataM == 1) && (distance <= 30000.000)) {
                                    txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                    txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                    forwardtocapture = true;
                                } else if ((DataM == 1) && (distance > 30000.000) && (IMEI.equals("0"))) {
                                    txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                } else if ((DataM == 1) && (distance > 30000.000) && (!IMEI.equals("0"))) {
                                    txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                    updStatus = "1";
                                    forwardtocapture = true;
                                } else if ((DataM == 2) && (distance <= MetersBenf)) {
                                    txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                    txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                    forwardtocapture = true;
                                } else if ((DataM == 2) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                    txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                } else if ((DataM == 2) && (distance > MetersBenf) && (!IMEI.equals("0"))) {
                                    txtGeo2.setText("(*)ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                    updStatus = "1";
                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                    forwardtocapture = true;
                                } else if (DataM == 3) {
                                    txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                    txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                    forwardtocapture = true;
                                } else if ((DataM == 4) && (distance <= MetersBenf)) {
                                    txtGeo2.setTextColor(Color.parseColor("#0000ff"));
                                    txtGeo2.setText("(*) ತಮ್ಮ ನಿರ್ಮಾಣದ ಸ್ಥಳವು ನಿಗದಿಪಡಿಸಿದ ಮಿತಿಯಲ್ಲಿರುತ್ತದೆ.");
                                    forwardtocapture = true;
                                } else if ((DataM == 4) && (distance > MetersBenf) && (IMEI.equals("0"))) {
                                    txtGeo2.setText("(*) ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                    txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                } else {
                                    if ((DataM == 4) && (distance > MetersBenf) && (!IMEI.equals("0"))) {
                                        txtGeo2.setText("(*) ಮಿತಿಯಲ್ಲಿರುವುದಿಲ್ಲ." + distance);
                                        updStatus = "1";
                                        txtGeo2.setTextColor(Color.parseColor("#ff0000"));
                                    }
                                    forwardtocapture = true;
                                }

                                if (forwardtocapture) {
                                    tbllphoto.setVisibility(View.VISIBLE);
                                    layout_capture.setVisibility(View.VISIBLE);
                                    layout_Remarks.setVisibility(View.VISIBLE);
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "No GPS Satelite found, Make Sure GPS Is Enabled !", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Select the Stage!", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // Reached when no row matches BenfCodenew or the device id differs from
                    // EIMEI_PDO. The dialog cannot be cancelled, and its OK leaves the screen.
                    Log.d("User:", "Invalid");
                    buildAlertMessageGoingBack();
                }
                cdPDO.close();
                mydb.close();
            }
        });

        // The intent carries no output file, so the camera app returns a small thumbnail Bitmap in
        // the result's "data" extra, which onActivityResult encodes into store.
        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);


            }
        });

        // Save writes the captured photo and the outcome of the range check into the beneficiary's
        // row. It needs store from a successful capture, and it reads the stage from the spinner
        // again.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Remarks = tvRemarks.getText().toString();


                if (store != null) {


                    SpinnerObject spinnerobj = (SpinnerObject) SpStage.getSelectedItem();
                    String selectedId = spinnerobj.getId();
                    RemStage = Integer.parseInt(selectedId);
                    Log.d("stage: ", "" + RemStage);

                    // Mobile is overwritten with "0" before saving, replacing the value read from
                    // the row.
                    Mobile = ("0");
                    // StageF, StageL and StageR mark earlier stages whose flag in the row equals
                    // "3". Each starts at 0 and is written as text in the UPDATE.
                    Integer StageF = 0;
                    Integer StageL = 0;
                    Integer StageR = 0;

                    // The database is opened for each save and closed in finally, even when the
                    // UPDATE fails.
                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);


                    // Only the first row supplies the flags below, while the UPDATE changes every
                    // row that carries the code.
                    Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{BenfCodenew.trim()});

                    try {

                        // When the code has no row, moveToFirst is false: nothing is written and
                        // no toast appears.
                        if (cursor.moveToFirst()) {

                            String value = (cursor.getString(cursor.getColumnIndex("F_Flag")));
                            String value2 = (cursor.getString(cursor.getColumnIndex("L_Flag")));
                            String value3 = (cursor.getString(cursor.getColumnIndex("R_Flag")));


                            // Only the flags of stages before the one being saved are considered.
                            // Example: RemStage 3 with F_Flag "3" and L_Flag "1" gives StageF 1,
                            // StageL 0 and StageR 0.
                            if (RemStage == 2) {
                                if (value.equals("3")) {
                                    StageF = 1;
                                }
                            }
                            if (RemStage == 3) {
                                if (value.equals("3")) {
                                    StageF = 1;
                                }

                                if (value2.equals("3")) {
                                    StageL = 1;
                                }
                            }
                            if (RemStage == 4) {
                                if (value.equals("3")) {
                                    StageF = 1;
                                }

                                if (value2.equals("3")) {
                                    StageL = 1;
                                }

                                if (value3.equals("3")) {
                                    StageR = 1;

                                }
                            }


                            // The photo, the remarks and the code are bound as parameters; the
                            // other values are joined into the SQL text. Setting FLat, FLong,
                            // RecRemarksText and Update_flag drops the beneficiary from
                            // getAllLabelsBenfCode, which lists only rows where all four are null.
                            // The vStage written here is what Proceed's previous-stage lookup
                            // matches later.
                            mydb.execSQL("UPDATE " + TABLE + " SET  RecRemarks='0', Rec='0'," +

                                    "vStage='" + RemStage + "',RecRemarksText=datetime('now','utc'),FO_OImage = ?" +
                                    ",StageF='" + StageF +
                                    "',StageL='" + StageL +
                                    "',StageR='" + StageR +
                                    "',NotLimit='" + updStatus +
                                    "',AlreadyOK='" + updData +
                                    "',Mobile='" + Mobile +
                                    "', Email='" + 0 +
                                    "', Remarks=?" +

                                    ", FFlag=1" + ", Update_flag=" + 1 +
                                    ",FLat='" + FLat +
                                    "',FLong='" + flong +
                                    "', Acr='" + Acr +
                                    "'" +
                                    "  WHERE BenfCode = ?", new Object[]{store, Remarks, BenfCodenew});


                            // After a save the form goes back to the village level. store is
                            // cleared so the next save needs a new photo, and the beneficiary text
                            // and sections are reset.
                            Toast.makeText(getApplicationContext(), "Data Saved successfully !", Toast.LENGTH_LONG).show();
                            layout_Remarks.setVisibility(View.GONE);
                            tvRemarks.setText("");

                            store = null;
                            layout_capture.setVisibility(View.GONE);
                            tblSchemeDet.setVisibility(View.GONE);
                            tbllProceed.setVisibility(View.GONE);
                            tblBenfCode.setVisibility(View.GONE);
                            autoSearchBenfCode.setText("");
                            autoSearchVillage.setText("");


                        }
                    } catch (Exception e) {
                        // A failing column lookup or UPDATE only produces a toast; the cursor and
                        // database are still closed in finally.
                        Log.d(String.valueOf(e.getMessage()), "error");
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    } finally {
                        cursor.close();
                        mydb.close();
                    }
                } else {
                    // With no photo yet, the capture button gets an error marker and nothing is
                    // written.
                    btnCapture.setError("Capture Photo");
                }

            }
        });

    }

    /**
     * Removes the listener registered by the permission result or by Proceed. locationManager is
     * null here when it was never assigned, for example when permissions were never granted.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Leaves the screen once the user acknowledges the message. The dialog cannot be cancelled, so
     * OK is the only way out.
     */
    private void buildAlertMessageGoingBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("ಜಿ.ಪಿ.ಎಸ್  ಛಾಯಚಿತ್ರವನ್ನು  ಸೆರೆಹಿಡಿಯಲು ಅಧಿಕಾರಿಗಳಿಗೆ ಮಾತ್ರ ಆವಕಾಶ ಮಾಡಲಾಗಿದೆ .\nProvision made " +
                "only for officials to capture GPS Photograph.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The back press is handled as usual first, and finish is then called
                        // explicitly as well.
                        Physical_Progress.super.onBackPressed();
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Stage list for categories 1 and 2. The ids must be numeric text because the stage listener,
     * Proceed and Save pass them to Integer.parseInt. 0 is the placeholder, and 1 to 4 map to the
     * F, L, R and C flags in the stage listener.
     */
    public void getStage_cat_1_2(){
        List<SpinnerObject> list = new ArrayList<SpinnerObject>();

        list.add(new SpinnerObject("0","--ಹಂತವನ್ನು ಅಯ್ಕೆಮಾಡಿ--"));
        list.add(new SpinnerObject("1", "ತಳಪಾಯ"));
        list.add(new SpinnerObject("2", "ಗೋಡೆ"));
        list.add(new SpinnerObject("3", "ಛಾವಣಿ"));
        list.add(new SpinnerObject("4", "ಪೂರ್ಣ"));

        // Creating adapter for spinner
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        SpStage.setAdapter(dataAdapter);

    }

    /**
     * Category 3 list with only the placeholder and stage 4, which matches Proceed's single-stage
     * branch for that category.
     */
    public void getStage_cat3(){
        List<SpinnerObject> list = new ArrayList<SpinnerObject>();

        list.add(new SpinnerObject("0","--ಹಂತವನ್ನು ಅಯ್ಕೆಮಾಡಿ--"));
        list.add(new SpinnerObject("4", "ಪೂರ್ಣ"));

        // Creating adapter for spinner
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpStage.setAdapter(dataAdapter);
    }

    /**
     * The negative button has no listener, so Cancel only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Fills the district picker from the local helper. A pick stores the code in district1. Rural
     * then loads taluks and Urban loads towns, fetched from the server when a network is active
     * and read from the local tables otherwise. The placeholder "0" does nothing.
     */
    public void GetDataDistrict() {
        try {
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabels();
            // Creating adapter for spinner
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, labels);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchDistrict.setAdapter(dataAdapter);

            autoSearchDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view, int position, long Id) {
                    // The SpinnerObject id is the code; the label shown in the list is not used.
                    String selectedItemText = ((SpinnerObject) parent.getItemAtPosition(position)).getId();
                    alertforInvalidUser.setVisibility(View.GONE);
                    txtalerttmsg.setVisibility(View.GONE);
                    // Getting values from selected ListView item
                    district1 = selectedItemText;
                    Log.d(RuralUrban, "TraceLog2");
                    if (!district1.equals("0") && RuralUrban.equals("Rural")) {
                        if (isNetworkAvailable()) {
                            Log.d("DCode:", "" + district1);
                            Log.d("Connection", "Available");
                            dialog.show();
                            hashMap_taluk.put("District_Code", district1);
                            // GetTaluk refreshes the local taluk table from the server and then
                            // calls GetDataTaluk, which reads the list back from that table.
                            new GetTaluk().execute(url_taluk);
                        } else {
                            Log.d("Connection", "Not available");
                            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                            // Offline, the taluk list comes from whatever the local table last
                            // held. district1 must be numeric text for parseInt.
                            GetDataTaluk(Integer.parseInt(district1));
                        }
                    } else if(!district1.equals("0")){
                        if (isNetworkAvailable()) {
                            Log.d("DCode:", "" + district1);
                            Log.d("Connection", "Available");
                            dialog.show();
                            hashMap_town.put("District_Code", district1);
                            // GetTown refreshes the town table and ends in GetDataTown, the same
                            // way as the taluk path.
                            new GetTown().execute(url_town);
                        } else {
                            Log.d("Connection", "Not available");
                            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                            GetDataTown(Integer.parseInt(district1));
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.d(String.valueOf(e.getMessage()), "error");
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the taluk picker for one district from the local table. A taluk pick stores taluk1
     * and sets IMEI from the stored EIMEI. It then loads GPs on the Rural path; the Urban branch
     * goes straight to villages.
     */
    public void GetDataTaluk(int d_code) {
        try {
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabelsTaluk(d_code);
            // Creating adapter for spinner
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchTaluk.setAdapter(dataAdapter);
            // The progress dialog shown before GetTaluk is dismissed here on both the online and
            // offline paths, because both end in this method.
            dialog.dismiss();
            autoSearchTaluk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long Id) {
                    String selectedItemText = ((SpinnerObject) parent.getItemAtPosition(position)).getId();
                    alertforInvalidUser.setVisibility(View.GONE);
                    txtalerttmsg.setVisibility(View.GONE);
                    taluk1 = selectedItemText;
                    if (taluk1 != "0" && RuralUrban.equals("Rural")) {
                        mydb1 = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        // The device keeps its id only if it is the one stored for this district and taluk
                        Cursor a = mydb1.rawQuery("SELECT  distinct  EIMEI FROM " + TABLE
                                + " where DistrictCode=? and TalukCode=?", new String[]{district1, taluk1});
                        // Only the first distinct EIMEI returned for the district and taluk is
                        // compared. When the pair has no row, IMEI is "0".
                        if (a.getCount() > 0) {
                            if (a.moveToFirst()) {
                                String imeiignumber = a.getString(0);
                                if (imeiignumber.equals(device_id)) {
                                    IMEI = device_id;
                                } else {
                                    IMEI = "0";
                                }
                            }
                        } else {
                            IMEI = "0";
                        }
                        // The cursor and database are closed before the network request starts, so
                        // no handle stays open while the dialog is up.
                        a.close();
                        mydb1.close();
                        Log.d("TraceLog", IMEI);
                        if (isNetworkAvailable()) {
                            Log.d("DCode:", "" + district1);
                            Log.d("TCode:", "" + taluk1);
                            Log.d("Connection", "Available");
                            dialog.show();
                            hashMap_gp.put("District_Code", district1);
                            hashMap_gp.put("Taluk_Code", taluk1);
                            // GetGP refreshes the GP table and ends in GetDataGP, which reads it
                            // back.
                            new GetGP().execute(url_gp);
                        } else {
                            Log.d("Connection", "Not available");
                            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                            GetDataGP(Integer.parseInt(district1), Integer.parseInt(taluk1));
                        }
                    } else if(taluk1 != "0" && RuralUrban.equals("Urban")){
                        mydb1 = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        Cursor a = mydb1.rawQuery("SELECT  distinct  EIMEI FROM " + TABLE
                                + " where DistrictCode=? and TalukCode=?", new String[]{district1, taluk1});
                        if (a.getCount() > 0) {
                            if (a.moveToFirst()) {
                                String imeiignumber = a.getString(0);
                                if (imeiignumber.equals(device_id)) {
                                    IMEI = device_id;
                                } else {
                                    IMEI = "0";
                                }
                            }
                        } else {
                            IMEI = "0";
                        }
                        a.close();
                        mydb1.close();
                        // The Urban branch has no GP level, so wards are loaded at once with Gp1
                        // still "0".
                        tblSchemeDet.setVisibility(View.GONE);
                        tbllphoto.setVisibility(View.GONE);
                        tblBenfCode.setVisibility(View.GONE);
                        GetDataVillage();
                    }
                }
            });

        } catch (Exception e) {
            Log.d(String.valueOf(e.getMessage()), "error");
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Town version of GetDataTaluk: the list comes from getAllLabelsTown, and the pick handler is
     * the same, storing the town code in taluk1.
     */
    public void GetDataTown(int d_code) {
        try {
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabelsTown(d_code);
            // Creating adapter for spinner
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchTaluk.setAdapter(dataAdapter);
            // Dismissed here for the same reason as in GetDataTaluk: the online and offline town
            // paths both end in this method.
            dialog.dismiss();
            autoSearchTaluk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long Id) {
                    String selectedItemText = ((SpinnerObject) parent.getItemAtPosition(position)).getId();
                    alertforInvalidUser.setVisibility(View.GONE);
                    txtalerttmsg.setVisibility(View.GONE);
                    taluk1 = selectedItemText;
                    if (taluk1 != "0" && RuralUrban.equals("Rural")) {
                        mydb1 = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        Cursor a = mydb1.rawQuery("SELECT  distinct  EIMEI FROM " + TABLE
                                + " where DistrictCode=? and TalukCode=?", new String[]{district1, taluk1});
                        if (a.getCount() > 0) {
                            if (a.moveToFirst()) {
                                String imeiignumber = a.getString(0);
                                if (imeiignumber.equals(device_id)) {
                                    IMEI = device_id;
                                } else {
                                    IMEI = "0";
                                }
                            }
                        } else {
                            IMEI = "0";
                        }
                        a.close();
                        mydb1.close();
                        Log.d("TraceLog", IMEI);
                        if (isNetworkAvailable()) {
                            Log.d("DCode:", "" + district1);
                            Log.d("TCode:", "" + taluk1);
                            Log.d("Connection", "Available");
                            dialog.show();
                            hashMap_gp.put("District_Code", district1);
                            hashMap_gp.put("Taluk_Code", taluk1);
                            new GetGP().execute(url_gp);
                        } else {
                            Log.d("Connection", "Not available");
                            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                            GetDataGP(Integer.parseInt(district1), Integer.parseInt(taluk1));
                        }
                    } else if(taluk1 != "0" && RuralUrban.equals("Urban")){
                        mydb1 = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
                        Cursor a = mydb1.rawQuery("SELECT  distinct  EIMEI FROM " + TABLE
                                + " where DistrictCode=? and TalukCode=?", new String[]{district1, taluk1});
                        if (a.getCount() > 0) {
                            if (a.moveToFirst()) {
                                String imeiignumber = a.getString(0);
                                if (imeiignumber.equals(device_id)) {
                                    IMEI = device_id;
                                } else {
                                    IMEI = "0";
                                }
                            }
                        } else {
                            IMEI = "0";
                        }
                        a.close();
                        mydb1.close();
                        tblSchemeDet.setVisibility(View.GONE);
                        tbllphoto.setVisibility(View.GONE);
                        tblBenfCode.setVisibility(View.GONE);
                        GetDataVillage();
                    }
                }
            });

        } catch (Exception e) {
            Log.d(String.valueOf(e.getMessage()), "error");
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the GP picker for one district and taluk from the local table. A GP pick stores Gp1,
     * clears the beneficiary-level sections and rebuilds the village list for the new GP.
     */
    public void GetDataGP(int d_code, int taluk_code) {
        try {
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabelsGP(d_code, taluk_code);
            // Creating adapter for spinner
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, labels);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to the search field
            autoSearchGP.setAdapter(dataAdapter);
            // Ends the progress dialog started before GetGP, or before the offline call.
            dialog.dismiss();
            autoSearchGP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long Id) {
                    String selectedItemText = ((SpinnerObject) parent.getItemAtPosition(position)).getId();
                    // Getting values from selected ListView item
                    alertforInvalidUser.setVisibility(View.GONE);
                    txtalerttmsg.setVisibility(View.GONE);
                    Gp1 = selectedItemText;
                    if (Gp1 != "0") {
                        tblSchemeDet.setVisibility(View.GONE);
                        tblBenfCode.setVisibility(View.GONE);
                        // The proceed row is hidden too, since it belonged to a beneficiary from
                        // the previous GP.
                        trProceed1.setVisibility(View.GONE);
                        txtGeo2.setText("");
                        GetDataVillage();
                    }
                }
            });

        } catch (Exception e) {
            Log.d(String.valueOf(e.getMessage()), "error");
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Builds the beneficiary autocomplete from getAllLabelsBenfCode. Picking an entry hides the
     * alerts and the proceed table, then loads that beneficiary's details.
     */
    public void GetDataBenf() {

        try {

            Log.d("GetDataBenf", "Enter");
            InputMethodManager imm = (InputMethodManager) (Physical_Progress.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            // getCurrentFocus() returns null when no view has focus. Inside this try block that
            // ends in the "Error in creating table" toast, not in a crash.
            imm.hideSoftInputFromWindow(Physical_Progress.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


            // getAllLabelsBenfCode also shows the beneficiary table and switches between the note
            // and the search field. When it finds no rows, it opens a dialog whose OK finishes the
            // activity.
            List<SpinnerObject> list = getAllLabelsBenfCode();
            ArrayAdapter<SpinnerObject> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchBenfCode.setAdapter(adapter);
            autoSearchBenfCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

                    SpinnerObject picked = (SpinnerObject) parent.getItemAtPosition(position);
                    alertforInvalidUser.setVisibility(View.GONE);
                    txtalerttmsg.setVisibility(View.GONE);
                    String id1 = picked.getValue();
                    // The value is expected to have the form "code-rest". Only the part before the
                    // first dash is used as the beneficiary code, so "0-..." hides the details
                    // table.
                    String idnew[] = id1.split("-"); // Split by -

                    tbllProceed.setVisibility(View.GONE);
                    BenfCodenew = idnew[0];
                    // a photo taken for the beneficiary picked before stays with it
                    store = null;
                    Log.d("BenfCodenew1", "" + BenfCodenew);

                    // A code of "0" hides the details instead of running a lookup.
                    if (BenfCodenew.equals("0")) {
                        tblSchemeDet.setVisibility(View.GONE);

                    } else {
                        tblSchemeDet.setVisibility(View.VISIBLE);
                        // The stage spinner is reset to its first entry before getData refills the
                        // details, so a stage left over from the previous beneficiary is not kept.
                        SpStage.setSelection(0);
                        getData(BenfCodenew);
                        // Clears the range text left over from a previous Proceed.
                        txtGeo2.setText("");

                    }

                }
            });


        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Dismisses the progress dialog, then builds the village autocomplete. Picking a village
     * reloads the beneficiary list for it.
     */
    public void GetDataVillage() {

        try {
            // The progress dialog must already be created. If dialog is null, the
            // NullPointerException is caught and shown as the generic toast.
            dialog.dismiss();
            InputMethodManager imm = (InputMethodManager) (Physical_Progress.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(Physical_Progress.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


            // The list depends on district1, taluk1 and Gp1 as they are at this moment, so it must
            // be built after those fields are set.
            List<SpinnerObject> list = getAllLabelsVillage();


            ArrayAdapter<SpinnerObject> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchVillage.setAdapter(adapter);
            autoSearchVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                    SpinnerObject picked = (SpinnerObject) parent.getItemAtPosition(position);
                    String id1 = picked.getId();

                    alertforInvalidUser.setVisibility(View.GONE);
                    txtalerttmsg.setVisibility(View.GONE);
                    // village1 is updated before the check, so it holds the latest selection even
                    // when no beneficiary reload follows.
                    village1 = id1;
                    if (id1 == "0") {

                    } else {
                        tbllProceed.setVisibility(View.GONE);
                        tblSchemeDet.setVisibility(View.GONE);
                        // A new village rebuilds the beneficiary list and clears the shown details
                        // and proceed table, so no beneficiary from the earlier village stays
                        // visible.
                        GetDataBenf();
                        txtGeo2.setText("");


                    }
                }
            });


        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Stores the latest GPS fix in the activity fields FLat, flong and Acr. Nothing else is done
     * with a fix here.
     */
    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {
            // The listener was registered from the main thread, so its callbacks arrive there too,
            // on the same thread where Proceed and Save read these fields.
            FLat = loc.getLatitude();
            flong = loc.getLongitude();
            // Accuracy radius in metres of this fix. Save stores it alongside FLat and flong.
            Acr = loc.getAccuracy();
            String Text = "" +
                    "latitude: " + FLat +

                    "\nlongitude: " + flong;

            Log.d("LatLong", Text);

        }

        @Override
        public void onProviderDisabled(String provider) {

            // Only toasts. FLat and flong keep their last values when GPS is turned off, so
            // Proceed can still work with an older fix.
            Toast.makeText(Physical_Progress.this, "Provider disabled by the user. GPS turned off", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onProviderEnabled(String provider) {

            Toast.makeText(Physical_Progress.this, "Provider enabled by the user. GPS turned on", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    }

    /**
     * Returns true only when fine location is granted. Both arrays list the same permission, so
     * the second loop repeats the first check.
     */
    private boolean hasPermissions() {
        int res = 0;
        //string array of permissions,
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        String[] permissionsnew = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String perms : permissions) {
            res = ContextCompat.checkSelfPermission(getApplicationContext(), perms);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        for (String permsnew : permissionsnew) {
            res = ContextCompat.checkSelfPermission(getApplicationContext(), permsnew);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern as hasPermissions, but for CAMERA only.
     */
    private boolean hasPermissions_Camera() {
        int res = 0;
        //string array of permissions,
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        String[] permissionsnew = new String[]{Manifest.permission.CAMERA};
        for (String perms : permissions) {
            res = ContextCompat.checkSelfPermission(getApplicationContext(), perms);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        for (String permsnew : permissionsnew) {
            res = ContextCompat.checkSelfPermission(getApplicationContext(), permsnew);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }

    private void requestPermission() {
        // Asks for location and camera together under code 201. In the result handler,
        // grantResults[0] is the location result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_FOR_LOC);
    }

    private void requestPermission_Camera() {
        // Code 202 carries only the camera result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_FOR_Camera);
    }

    /**
     * Empty grantResults, which the platform passes when a request is interrupted, skip the checks
     * of every case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2001 is never passed by requestPermission() or requestPermission_Camera(); it
            // is only sent by the rationale dialog below, which asks for phone state and both
            // storage permissions in that order.
            case PERMISSION_REQUEST_CODE:

                // For code 2001 the results follow the request order: grantResults[0] is
                // READ_PHONE_STATE, and [1] and [2] are the two storage permissions.
                if (grantResults.length > 0) {
                    boolean useGeolocationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (useGeolocationPermission && writePermission && readPermission) {
                        Toast.makeText(this, "Permission granted IMEI ", Toast.LENGTH_LONG).show();

                        TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                        // getDeviceId needs READ_PHONE_STATE. This re-checks it so the call is
                        // skipped rather than throwing when the permission was not granted.
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        } else {

                            // device_id is replaced by the telephony id, which Proceed then
                            // compares with EIMEI_PDO.
                            device_id = mngr.getDeviceId();

                        }

                    } else {
                        // The rationale dialog is only considered from API level M, where
                        // permissions are granted at run time.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                // The rationale dialog is shown only when the platform reports
                                // that an explanation should be given. If the user has refused
                                // permanently, nothing is shown and handling continues into the
                                // location case.
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }

                        }

                    }
                }
                // falls through to the location handling

            case PERMISSION_REQUEST_CODE_FOR_LOC:

                if (grantResults.length > 0) {
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted) {
                        Toast.makeText(this, "Permission granted Location ", Toast.LENGTH_LONG).show();

                        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                        // Updates are registered only if fine or coarse location is granted.
                        // Without this check the platform would throw a SecurityException from
                        // requestLocationUpdates.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        } else {
                            // GPS updates arrive at most every 1000 ms and only after the device
                            // has moved at least 1 metre. Each fix overwrites the fields set in
                            // MyLocationListener.
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES, MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
                        }
                    } else {
                        // A denial only toasts unless the platform asks for a rationale; in that
                        // case the dialog asks again under the same code.
                        Toast.makeText(this, "Permission Denied to access location ", Toast.LENGTH_LONG).show();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                            PERMISSION_REQUEST_CODE_FOR_LOC);
                                                }
                                            }
                                        });
                                return;

                            }

                        }
                    }
                }
                // falls through to the camera handling

            case PERMISSION_REQUEST_CODE_FOR_Camera:
                // the camera's own result: 201 asks for it after location, 202 alone
                int camera = Arrays.asList(permissions).indexOf(Manifest.permission.CAMERA);
                // indexOf gives -1 when CAMERA was not part of the request, for example when the
                // 2001 case falls through, and the camera handling is then skipped.
                if (camera >= 0 && grantResults.length > camera) {
                    boolean cameraAccepted = grantResults[camera] == PackageManager.PERMISSION_GRANTED;

                    if (cameraAccepted) {
                        Toast.makeText(this, "Permission granted camera ", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied to access location ", Toast.LENGTH_LONG).show();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                            PERMISSION_REQUEST_CODE_FOR_Camera);
                                                }
                                            }
                                        });

                            }

                        }
                    }
                }

                break;
        }
    }


    /**
     * Checks that BenfCode has a row in the local table. If it does, showTableValues_Benf fills
     * the labels; otherwise a toast appears and the details table is hidden.
     */
    public void getDataBenf(String BenfCode) {
        InputMethodManager imm = (InputMethodManager) (Physical_Progress.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Unlike the other methods, this hide call is outside any try, so a null focus here throws
        // out of the method.
        imm.hideSoftInputFromWindow(Physical_Progress.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);


        // Only the row count is used. It decides whether showTableValues_Benf runs, and that
        // method queries the same BenfCode again to read the columns.
        Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{String.valueOf(BenfCode)});
        sDataCount = cursor.getCount();
        cursor.close();

        // The cursor is not read after close; getCount() has already loaded the count into
        // sDataCount.
        mydb.close();

        if (sDataCount > 0) {

            showTableValues_Benf();


        } else {
            Toast.makeText(getApplicationContext(), "Record doesnot exists,Please enter valid benfcode...", Toast.LENGTH_SHORT).show();
            tblSchemeDet.setVisibility(View.GONE);
        }

    }


    /**
     * Called when a beneficiary is picked. It hides the keyboard, checks that the code has a local
     * row, and fills the details through showTableValues, or toasts and hides the details table.
     */
    public void getData(String BenfCode) {
        InputMethodManager imm = (InputMethodManager) (Physical_Progress.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(Physical_Progress.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);


        // Same existence check as getDataBenf, but it leads to showTableValues. The field
        // BenfCodenew is what gets queried there, not the BenfCode argument.
        Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{String.valueOf(BenfCode)});
        sDataCount = cursor.getCount();
        cursor.close();

        mydb.close();

        if (sDataCount > 0) {

            showTableValues();


        } else {
            Toast.makeText(getApplicationContext(), "Record doesnot exists,Please enter valid benfcode...", Toast.LENGTH_SHORT).show();
            tblSchemeDet.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the beneficiary labels and the record fields for BenfCodenew from the first matching
     * row. Any exception is shown as a toast with its message.
     */
    public void showTableValues_Benf() {
        // The keyboard is hidden before the try, so a null focus throws out of this method instead
        // of reaching the toast below.
        InputMethodManager imm = (InputMethodManager) (getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        try {

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            String query = "SELECT * FROM " + TABLE + " WHERE  BenfCode=?";

            // If several rows share the BenfCode, only the first is shown.
            Cursor c = mydb.rawQuery(query, new String[]{String.valueOf(BenfCodenew)});
            if (c.moveToFirst()) {

                String name = c.getString(c.getColumnIndex("BenfName_Eng"));
                String s_name = c.getString(c.getColumnIndex("SpouseName_Eng"));
                // category_code and the stage flags set here are read later by Proceed and the
                // stage listener, so they always describe the last beneficiary loaded.
                category_code = c.getString(c.getColumnIndex("F_House_Status"));
                category_Type = c.getString(c.getColumnIndex("F_House_Type"));
                PIMEO = c.getString(c.getColumnIndex("PIMEI"));
                EIMEO = c.getString(c.getColumnIndex("EIMEI"));
                F_flag = c.getString(c.getColumnIndex("F_Flag"));
                L_flag = c.getString(c.getColumnIndex("L_Flag"));
                R_Flag = c.getString(c.getColumnIndex("R_Flag"));
                c_flag = c.getString(c.getColumnIndex("C_Flag"));
                // BenfMeters and DataM must hold integer text. A null or non-numeric value throws,
                // and the catch shows the exception message as a toast. Fields assigned before the
                // failing column keep their new values.
                MetersBenf = Integer.parseInt(c.getString(c.getColumnIndex("BenfMeters")));
                DataM = Integer.parseInt(c.getString(c.getColumnIndex("DataM")));
                // ULat and Ulong are parsed as Float and widened to double, so they carry only
                // about seven significant digits. For example, 12.9715987 becomes about 12.971599.
                uLat = Float.valueOf(c.getString(c.getColumnIndex("ULat")));
                uLong = Float.valueOf(c.getString(c.getColumnIndex("Ulong")));
                Mobile = c.getString(c.getColumnIndex("Mobile"));

                String newDescription = "";
                String newDescription1 = "";

                // House status decides the label and the stage list. Codes 1 and 2 share
                // getStage_cat_1_2 and code 3 uses getStage_cat3. Any other code leaves both
                // labels empty and the stage list unchanged.
                if ("1".equals(category_code)) {
                    newDescription = "Fully damaged| Destroyed";
                    // The house type only matters for status 1, and only types 1 and 2 get a
                    // second label.
                    if (category_Type.equals("1")) {
                        newDescription1 = "ಮಾಸಿಕ ಬಾಡಿಗೆ";
                    } else if (category_Type.equals("2")) {
                        newDescription1 = "ತಾತ್ಕಲಿಕ ಶೆಡ್";
                    }
                    // Replacing the spinner adapter limits the stage choices to those allowed for
                    // the category.
                    getStage_cat_1_2();

                } else if ("2".equals(category_code)) {
                    newDescription = "Partial damage(25% to 75%)";
                    newDescription1 = "";
                    getStage_cat_1_2();

                } else if ("3".equals(category_code)) {
                    newDescription = "Minor Damage(15% to 25%)";
                    newDescription1 = "";
                    getStage_cat3();

                }
                // The text views are only set when a row was found. Otherwise they keep the
                // previous beneficiary's values.
                txtSpouseNamee.setText(s_name);
                txtBenfName.setText(name);
                txtCategoryName.setText(newDescription);
                txtCategoryType.setText(newDescription1);
            }
            c.close();
            mydb.close();

        } catch (Exception ep) {


            Toast.makeText(getApplicationContext(), ep.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Same reading as showTableValues_Benf, but the keyboard is hidden inside the try, so a null
     * focus is reported as a toast.
     */
    public void showTableValues() {
        try {
            InputMethodManager imm = (InputMethodManager) (getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            String query = "SELECT * FROM " + TABLE + " WHERE  BenfCode=?";

            // Looks up BenfCodenew rather than a parameter, so the field must already hold the
            // picked code.
            Cursor c = mydb.rawQuery(query, new String[]{String.valueOf(BenfCodenew)});
            if (c.moveToFirst()) {

                String name = c.getString(c.getColumnIndex("BenfName_Eng"));
                String s_name = c.getString(c.getColumnIndex("SpouseName_Eng"));
                category_code = c.getString(c.getColumnIndex("F_House_Status"));
                category_Type = c.getString(c.getColumnIndex("F_House_Type"));
                PIMEO = c.getString(c.getColumnIndex("PIMEI"));
                EIMEO = c.getString(c.getColumnIndex("EIMEI"));
                F_flag = c.getString(c.getColumnIndex("F_Flag"));
                L_flag = c.getString(c.getColumnIndex("L_Flag"));
                R_Flag = c.getString(c.getColumnIndex("R_Flag"));
                c_flag = c.getString(c.getColumnIndex("C_Flag"));
                MetersBenf = Integer.parseInt(c.getString(c.getColumnIndex("BenfMeters")));
                DataM = Integer.parseInt(c.getString(c.getColumnIndex("DataM")));
                uLat = Float.valueOf(c.getString(c.getColumnIndex("ULat")));
                uLong = Float.valueOf(c.getString(c.getColumnIndex("Ulong")));
                Mobile = c.getString(c.getColumnIndex("Mobile"));

                String newDescription = "";
                String newDescription1 = "";

                // Unlike showTableValues_Benf, which compares with "1".equals, a null
                // F_House_Status here throws into the catch below, and the toast is shown instead
                // of the labels.
                if (category_code.equals("1")) {
                    newDescription = "Fully damaged| Destroyed";
                    if (category_Type.equals("1")) {
                        newDescription1 = "ಮಾಸಿಕ ಬಾಡಿಗೆ";
                    } else if (category_Type.equals("2")) {
                        newDescription1 = "ತಾತ್ಕಲಿಕ ಶೆಡ್";
                    }
                    getStage_cat_1_2();

                } else if (category_code.equals("2")) {
                    newDescription = "Partial damage(25% to 75%)";
                    newDescription1 = "";
                    getStage_cat_1_2();

                } else if (category_code.equals("3")) {
                    newDescription = "Minor Damage(15% to 25%)";
                    newDescription1 = "";
                    getStage_cat3();

                }
                txtSpouseNamee.setText(s_name);
                txtBenfName.setText(name);
                txtCategoryName.setText(newDescription);
                txtCategoryType.setText(newDescription1);
            }
            c.close();
            mydb.close();

        } catch (Exception ep) {


            Toast.makeText(getApplicationContext(), ep.getMessage(), Toast.LENGTH_LONG).show();

        }
    }



    /**
     * Lists the beneficiaries of the chosen district, taluk, GP and village that have no saved
     * position, timestamp or update flag yet, each labelled "code - name". A placeholder with id
     * "0" always comes first. On an exception the returned list is empty, without the placeholder.
     */
    public List<SpinnerObject> getAllLabelsBenfCode() {
        boolean itemsFound = false;
        Cursor cursor = null;

        try{
            List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            // Only rows never saved on this device qualify. Save sets FLat, FLong, RecRemarksText
            // and Update_flag, so a saved beneficiary drops out of the next list.
            cursor = mydb.rawQuery("SELECT Id,BenfCode || ' - '|| BenfName_Eng as BenfName FROM Physical_TABLE where districtcode=? AND talukcode = ? AND gpcode=? and villagename=? and FLat is null and FLong is null and RecRemarksText is null and Update_flag is null order by BenfCode",
                    new String[]{String.valueOf(this.district1), String.valueOf(this.taluk1), String.valueOf(this.Gp1), String.valueOf(this.village1)});
            labels.add(new SpinnerObject("0", "0-ಫಲಾನುಭವಿಯನ್ನು ಅಯ್ಕೆಮಾಡಿ"));

            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the row Id, used as the entry id. Column 1 is the "code - name"
                    // label that GetDataBenf splits on the dash.
                    labels.add(new SpinnerObject(cursor.getString(0),cursor.getString(1)));
                } while (cursor.moveToNext());
                itemsFound = true;
            } else {
                // With no matching row, the dialog's OK closes the whole screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("NO DATA FOUND FOR VACANT SITE GPS");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.create().show();
            }
            // The beneficiary table is shown either way; itemsFound decides whether the note or
            // the search field is visible inside it.
            this.tblBenfCode.setVisibility(View.VISIBLE);
            cursor.close();
            mydb.close();
            if (!itemsFound){
                this.txtNoteMsg.setVisibility(View.VISIBLE);
                this.autoSearchBenfCode.setVisibility(View.GONE);
            }else {
                this.txtNoteMsg.setVisibility(View.GONE);
                this.autoSearchBenfCode.setVisibility(View.VISIBLE);
            }
            return labels;
        }catch (Exception ex) {
            Log.d(ex.getMessage(), "error");
            if (cursor != null) cursor.close();
            if (mydb != null) mydb.close();
            return new ArrayList<SpinnerObject>();
        }

    }

    /**
     * Lists the distinct village or ward names for the current district, taluk and GP, with a
     * placeholder first. Each name serves as both id and label, so village1 ends up holding the
     * name that getAllLabelsBenfCode filters on.
     */
    public List<SpinnerObject> getAllLabelsVillage() {
        boolean itemsFound;
        Cursor cursor = null;
        try {
            String List_by ;
            List<SpinnerObject> Village_labels = new ArrayList<SpinnerObject>();
            itemsFound = false;
            // When Gp1 is "0" the names are sorted as integers, so "2" comes before "10";
            // otherwise text order puts "10" before "2".
            if (Gp1 ==("0")){
                List_by = "cast(VillageName as int) ASC";
            }else {
                List_by = "VillageName";
            }

            Log.d("str", "labels, " + List_by);

            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            // List_by is one of two fixed strings, so only the three filter values need binding.
            cursor = mydb.rawQuery("SELECT distinct VillageName FROM Physical_TABLE where districtcode=? AND talukcode = ? AND gpcode=? order by "+List_by,
                    new String[]{String.valueOf(this.district1), String.valueOf(this.taluk1), String.valueOf(this.Gp1)});

            // The placeholder text differs between the ward and village lists; both carry id "0".
            if (Gp1 == ("0")){
                Village_labels.add(new SpinnerObject("0", "--ವಾರ್ಡ  ಅಯ್ಕೆಮಾಡಿ--"));
            }else {
                Village_labels.add(new SpinnerObject("0", "--ಗ್ರಾಮ ಅಯ್ಕೆಮಾಡಿ--"));
            }


            if (cursor.moveToFirst()) {
                do {
                    itemsFound = true;
                    Village_labels.add(new SpinnerObject(cursor.getString(0), cursor.getString(0)));

                } while (cursor.moveToNext());
            }
            // The village table is shown even when the list is empty; in that case the note takes
            // the place of the village field.
            this.tblVillage.setVisibility(View.VISIBLE);
            cursor.close();
            mydb.close();
            if (!itemsFound){
                this.txtNoteMsg.setVisibility(View.VISIBLE);
                this.layout_Village.setVisibility(View.GONE);
            }else {
                this.txtNoteMsg.setVisibility(View.GONE);
                this.layout_Village.setVisibility(View.VISIBLE);
            }
            Log.d("Village_labels", "labels" + Village_labels);
            return Village_labels;
        } catch (Exception ex) {
            Log.d(ex.getMessage(), "error");
            if (cursor != null) cursor.close();
            if (mydb != null) mydb.close();
            return new ArrayList<SpinnerObject>();
        }
    }

    /**
     * Returns true, with a toast, while mobile or Wi-Fi is connected or connecting. Otherwise, if
     * either reports DISCONNECTED, it opens alertdialogfunction, whose OK finishes the activity.
     * Any other combination returns false without a dialog. Example: no mobile radio (UNKNOWN)
     * with Wi-Fi DISCONNECTED gives the dialog and false.
     */
    public final boolean isInternetOn() {

        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile (or Wi-Fi) radio has no NetworkInfo of that type.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        if (mobile == NetworkInfo.State.CONNECTED
                || mobile == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTED
        ) {
            Toast.makeText(Physical_Progress.this, " Connected ", Toast.LENGTH_LONG).show();
            return true;

        } else if (mobile == NetworkInfo.State.DISCONNECTED  ||
                wifi == NetworkInfo.State.DISCONNECTED) {

            alertdialogfunction(Physical_Progress.this);
            return false;
        }
        return false;
    }

    /**
     * context must be an Activity, since OK casts it in order to finish it; the screen closes on
     * OK.
     */
    public static void alertdialogfunction(final Context context) {

        AlertDialog.Builder builderSingles = new AlertDialog.Builder(context);
        builderSingles.setMessage("ತಮ್ಮ ಇಂಟರ್ನೆಟ್ ಸಂಪರ್ಕವು ನಿಧಾನವಾಗಿರುವುದರಿಂದ ಮರುಪ್ರಯತ್ನಿಸಿ.");
        View title = View.inflate( context, R.layout.custom_alert_title, null);
        builderSingles.setCustomTitle(title);
        builderSingles.setPositiveButton("ಸರಿ",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                });
        builderSingles.create().show();
    }
    /**
     * The positive button opens the device's general settings screen. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity run from a context that is not an activity. Cancel only closes the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static void showNetDisabledAlertToUser(final Context context){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL);
        alertDialogBuilder.setMessage("Would you like to enable it?")
                .setTitle(
                        "No Internet Connection")
                .setPositiveButton(
                        " Enable Internet ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                Intent callGPSSettingIntent = new Intent(Settings.ACTION_SETTINGS);
                                callGPSSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton(" Cancel ",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
    /**
     * Shown when the beneficiary download returns nothing or an empty list. OK finishes the
     * activity, so context must be an Activity.
     */
    public static void alertdialogfunctionNetnew(final Context context) {

        AlertDialog.Builder builderSingles = new AlertDialog.Builder(context);
        builderSingles.setMessage("No Data Found for GPS");
        View title = View.inflate(context, R.layout.custom_alert_title, null);
        builderSingles.setCustomTitle(title);
        builderSingles.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                });
        builderSingles.create().show();
    }

    /**
     * Looks only at the active network and shows nothing, unlike isInternetOn. It chooses between
     * a server refresh and the local tables.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Downloads the GP list for the district and taluk in hashMap_gp, replaces the local GP table
     * inside one transaction, and then shows the list through GetDataGP. The address comes from
     * url_gp, not from the execute argument.
     */
    @SuppressLint("StaticFieldLeak")
    class GetGP extends AsyncTask<String, Void, JSONObject> {
        JSONObject jsonObject;

        protected JSONObject doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            jsonObject = jParser.makeHttpRequest(url_gp, "GET", hashMap_gp);

            return jsonObject;
        }

        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            Log.d("Enter", "Get_GP_From_Server");
            try {
                // A null reply means the request failed; the dialog shown closes the screen on OK.
                if (jsonObject == null) {
                    Physical_Progress.alertdialogfunction(Physical_Progress.this);
                } else {
                    // The reply must contain a "data" array; a missing key throws JSONException
                    // into the catch below.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    dbHelper = new SqlLiteDbHelper(Physical_Progress.this);
                    dbHelper.openDataBase();
                    // truncate_GP_tbl replaces database with its own handle and begins the
                    // transaction on it. The inserts below read the field after that call, so they
                    // all run inside that transaction.
                    database = dbHelper.getWritableDatabase();
                    truncate_GP_tbl();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject child = jsonArray.getJSONObject(i);

                        get_and_set_data = new Get_and_Set_Data();
                        // Each field is read with getString, so a missing key in any element
                        // aborts the whole refresh, and the refresh is rolled back.
                        get_and_set_data.setDistCode(child.getString(JsonData_Received.DistrictCode));
                        get_and_set_data.setTalukCode(child.getString(JsonData_Received.TalukCode));
                        get_and_set_data.setGPCode(child.getString(JsonData_Received.GPCode));
                        get_and_set_data.setGPName(child.getString(JsonData_Received.GPName_Eng));
                        get_and_set_data.setGPName_K(child.getString(JsonData_Received.GPName_Kan));
                        String q1;
                        // Table and column names come from SqlLiteDbHelper constants; only the
                        // values are bound.
                        q1 = "insert into " + SqlLiteDbHelper.GP_Tbl + "("
                                + SqlLiteDbHelper.DistrictCode + "," + SqlLiteDbHelper.TalukCode + "," + SqlLiteDbHelper.GPCode + "," + SqlLiteDbHelper.GPName + "," + SqlLiteDbHelper.GPName_K + ")"
                                + " values (?,?,?,?,?)";
                        database.execSQL(q1, new Object[]{get_and_set_data.getDistCode(), get_and_set_data.getTalukCode(), get_and_set_data.getGPCode(), get_and_set_data.getGPName(), get_and_set_data.getGPName_K()});
                        Log.d("Database", "GPMaster Tbl Inserted");
                    }
                    // The commit comes only after every row is inserted, so a reply that breaks
                    // part way leaves the old table in place.
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    database.close();
                    // The list is read back from the refreshed local table, which also dismisses
                    // the progress dialog.
                    GetDataGP(Integer.parseInt(district1), Integer.parseInt(taluk1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Ending the transaction without setTransactionSuccessful rolls back both the
                // delete and any rows already inserted.
                if (database != null && database.isOpen() && database.inTransaction()) {
                    database.endTransaction();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        // onPostExecute already runs on the UI thread, so this Runnable runs
                        // straight away.
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                });
            }

        }
    }

    /**
     * Leaves an open transaction on database. The caller must mark it successful and end it, or
     * the deletion is never committed.
     */
    public void truncate_Taluk_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        // The caller commits once the new rows are in; a reply that fails leaves the table as it was.
        database.beginTransaction();
        String q2 = "select * from " + SqlLiteDbHelper.Taluk_Tbl;
        Cursor cursor_taluk = database.rawQuery(q2, null);
        // The count check only skips the DELETE on an empty table; the table ends up empty either
        // way.
        if (cursor_taluk.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.Taluk_Tbl);
            Log.d("Table", "RGH_Taluk tbl Truncated");
        }
        cursor_taluk.close();
    }

    public void truncate_GP_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        // The caller commits once the new rows are in; a reply that fails leaves the table as it was.
        database.beginTransaction();
        String q2 = "select * from " + SqlLiteDbHelper.GP_Tbl;
        Cursor cursor_gp = database.rawQuery(q2, null);
        if (cursor_gp.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.GP_Tbl);
            Log.d("Table", "RGH_GP tbl Truncated");
        }
        cursor_gp.close();
    }

    /**
     * Unlike the other two, this starts no transaction, so the deletion is committed at once.
     */
    public void truncate_Ward_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        String q2 = "select * from " + SqlLiteDbHelper.Ward_tbl;
        Cursor cursor_ward = database.rawQuery(q2, null);
        if (cursor_ward.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.Ward_tbl);
            Log.d("Table", "RGH_WardMaster tbl Truncated");
        }
        cursor_ward.close();
    }

    /**
     * Downloads the towns for the district in hashMap_town, replaces the town table in one
     * transaction, and shows them through GetDataTown.
     */
    @SuppressLint("StaticFieldLeak")
    class GetTown extends AsyncTask<String, Void, JSONObject> {
        JSONObject jsonObject;

        @Override
        protected JSONObject doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            jsonObject = jParser.makeHttpRequest(url_town, "GET", hashMap_town);

            return jsonObject;
        }

        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            Log.d("Enter", "GetTown_From_Server");
            try {
                if (jsonObject == null) {
                    Physical_Progress.alertdialogfunction(Physical_Progress.this);
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    dbHelper = new SqlLiteDbHelper(Physical_Progress.this);
                    dbHelper.openDataBase();
                    database = dbHelper.getWritableDatabase();
                    // As in GetGP, truncate_Town_tbl swaps in the handle that holds the
                    // transaction, and the inserts below use it.
                    truncate_Town_tbl();
                    int length = jsonArray.length();

                    for (int i = 0; i < length; i++) {
                        JSONObject child = jsonArray.getJSONObject(i);

                        get_and_set_data = new Get_and_Set_Data();
                        get_and_set_data.setDistCode(child.getString(JsonData_Received.DistrictCode));
                        get_and_set_data.setTownCode(child.getString(JsonData_Received.TownCode));
                        get_and_set_data.setTownName(child.getString(JsonData_Received.TownName_Eng));
                        get_and_set_data.setTownName_K(child.getString(JsonData_Received.TownName_Kan));

                        String q1;

                        q1 = "insert into " + SqlLiteDbHelper.Town_Tbl + "("
                                + SqlLiteDbHelper.DistrictCode + "," + SqlLiteDbHelper.TownCode + "," + SqlLiteDbHelper.TownName + "," + SqlLiteDbHelper.TownName_K + ")"
                                + " values (?,?,?,?)";

                        database.execSQL(q1, new Object[]{get_and_set_data.getDistCode(), get_and_set_data.getTownCode(), get_and_set_data.getTownName(), get_and_set_data.getTownName_K()});
                        Log.d("Database", "TownMaster Tbl Inserted");
                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    database.close();
                    GetDataTown(Integer.parseInt(district1));

                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (database != null && database.isOpen() && database.inTransaction()) {
                    database.endTransaction();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                });
            }

        }
    }


    public void truncate_Town_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        // The caller commits once the new rows are in; a reply that fails leaves the table as it was.
        database.beginTransaction();
        String q2 = "select * from " + SqlLiteDbHelper.Town_Tbl;
        Cursor cursor_town = database.rawQuery(q2, null);
        if (cursor_town.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.Town_Tbl);
            Log.d("Table", "RGH_Town tbl Truncated");
        }
        cursor_town.close();
    }

    /**
     * Turns the camera thumbnail into Base64 text in store, which Save requires. A cancelled or
     * failed capture returns early and leaves any earlier photo in store.
     */
    @SuppressLint({"LongLogTag", "SetTextI18n"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA_REQUEST) {
            Bundle extras = data.getExtras();
            if (extras != null) {

                Bitmap photo = extras.getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT wraps
                // the text with line breaks, and those are stored as part of the value.
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                imageInByte = stream.toByteArray();

                store = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                // Clears the error marker that Save set when there was no photo.
                btnCapture.setError(null);
                Log.d("Image_in_bytes1", "Image Captured");
            }
        }
    }




	/**
	 * Downloads the taluks for the district in hashMap_taluk and replaces the taluk table in one
	 * transaction before GetDataTaluk shows them, following the same steps as GetGP.
	 */
	@SuppressLint("StaticFieldLeak")
	class GetTaluk extends AsyncTask<String, Void, JSONObject> {

		JSONObject jsonObject;

		@Override
		protected JSONObject doInBackground(String... args) {
			JParserAdv jParseradv = new JParserAdv();

			jsonObject = jParseradv.makeHttpRequest(
					url_taluk,
					"GET", hashMap_taluk);
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			super.onPostExecute(jsonObject);
			Log.d("Enter", "GetTaluk_From_Server");
			try {
				if(jsonObject==null)
				{
					alertdialogfunction(Physical_Progress.this);
				}
				else {
					JSONArray array = jsonObject.getJSONArray("data");
					dbHelper = new SqlLiteDbHelper(Physical_Progress.this);
					dbHelper.openDataBase();
					database = dbHelper.getWritableDatabase();
					// As in GetGP, truncate_Taluk_tbl swaps in the handle that holds the
					// transaction.
					truncate_Taluk_tbl();
					for (int i = 0; i < array.length(); i++) {
						JSONObject c = array.getJSONObject(i);
						get_and_set_data = new Get_and_Set_Data();
						// Storing each json item in variable
						get_and_set_data.setDistCode(c
								.getString(JsonData_Received.DistrictCode));
						get_and_set_data.setTalukCode(c
								.getString(JsonData_Received.TalukCode));
						get_and_set_data.setTalukName(c
								.getString(JsonData_Received.TalukName_Eng));

						get_and_set_data.setTalukName_K(c
								.getString(JsonData_Received.TalukName_Kan));
						String sqlInsertTaluk = "insert into "
								+ SqlLiteDbHelper.Taluk_Tbl + "("
								+ SqlLiteDbHelper.DistrictCode + ","
								+ SqlLiteDbHelper.TalukCode + ","
								+ SqlLiteDbHelper.TalukName + ","
								+ SqlLiteDbHelper.TalukName_K + ""
								+ ") values (?,?,?,?)";
						database.execSQL(sqlInsertTaluk, new Object[]{
								get_and_set_data.getDistCode(),
								get_and_set_data.getTalukCode(),
								get_and_set_data.getTalukName(),
								get_and_set_data.getTalukName_K()});
						Log.d("Database", "TalukMaster Tbl Inserted");
					}
					database.setTransactionSuccessful();
					database.endTransaction();
					database.close();
					GetDataTaluk(Integer.parseInt(district1));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (database != null && database.isOpen() && database.inTransaction()) {
					database.endTransaction();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						dialog.dismiss();
						Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}

	/**
	 * Posts map to the beneficiary endpoint and merges each returned record into the local table.
	 * Existing rows for the district and code get their server-owned columns updated; new ones are
	 * inserted with the current taluk, GP and device id. Local capture columns such as FLat,
	 * vStage and the photo are not written here.
	 */
	class DownloadData extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... strings) {

			JParserAdv jParserAdv = new JParserAdv();
			// Sent as POST, unlike the GET list requests.
			JSONObject jsonObject=jParserAdv.makeHttpRequest(url,
					"POST",map);
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			super.onPostExecute(jsonObject);
			// its own handle: GetDataVillage below reuses the field
			SQLiteDatabase mydb = null;
			try {
				if(jsonObject==null)
				{
					alertdialogfunctionNetnew(Physical_Progress.this);
				}
				else {
					mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

					Log.d("U r in","dfdf");
					// The key here is "Data", while the list replies use "data".
					JSONArray array = jsonObject.getJSONArray("Data");
					// An empty list closes the database and shows the no-data dialog, whose OK
					// finishes the screen.
					if (array.length()==0)
					{
						mydb.close();
						alertdialogfunctionNetnew(Physical_Progress.this);
					}
					else {
						for (int i=0; i<array.length(); i++)
						{
							ITEM_NAME item_name = new ITEM_NAME();
							JSONObject jsonObject1 = array.getJSONObject(i);
							item_name.setSchemeName(jsonObject1.getString("SchemeName"));
							item_name.setSubschemeName(jsonObject1.getString("SubSchemeName"));
							item_name.setSeriesName(jsonObject1.getString("SeriesName"));
							item_name.setSpouseName(jsonObject1.getString("SpouseName"));
							item_name.setBenfCode(jsonObject1.getString("BenfCode"));
							item_name.setBenfName(jsonObject1.getString("BenfName"));
							item_name.setVillageName(jsonObject1.getString("VillageName"));
							// getInt accepts numbers or numeric strings. The flags are stored back
							// as text such as "1", which is what the stage listener and Proceed
							// compare against.
							item_name.setF_Flag(jsonObject1.getInt("FFlag"));
							item_name.setl_Flag(jsonObject1.getInt("LFlag"));
							item_name.setr_Flag(jsonObject1.getInt("RFlag"));
							item_name.setc_Flag(jsonObject1.getInt("CFlag"));
							item_name.sett_Flag(jsonObject1.getInt("TFlag"));
							item_name.setMobile(jsonObject1.getString("Mobile"));


							item_name.setPDIMEI(jsonObject1.getString("PIMEI"));
							item_name.setEOIMEI(jsonObject1.getString("EIMEI"));
							item_name.setEIMEI_PDO(jsonObject1.getString("EIMEI_PDO"));
								// The coordinates are stored as the text of the double, for
								// example "12.9716", and read back later with Float.valueOf.
								item_name.setuLat(jsonObject1.getDouble("ULat"));

							item_name.setuLong(jsonObject1.getDouble("ULong"));
							item_name.setbenfmeters(jsonObject1.getInt("BenfMeters"));
							item_name.setmeterdata(jsonObject1.getInt("Datam"));
							item_name.setF_House_Status(jsonObject1.getString("F_House_Status"));
							item_name.setF_House_Type(jsonObject1.getString("F_House_Type"));

							String BenfCode=jsonObject1.getString("BenfCode");
							mydb1 = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
							// Existence check keyed on district1 and BenfCode. mydb1 is opened and
							// closed for each record, while mydb stays open for the inserts.
							Cursor c = mydb1.rawQuery("SELECT  Districtcode,BenfCode,F_Flag,L_flag,R_flag,C_Flag," +
									"T_Flag,BenfMeters,Datam,Ulat,ULong FROM " + TABLE
									+ " where DistrictCode=? and BenfCode=?",
									new String[]{String.valueOf(district1), jsonObject1.getString("BenfCode")});
							DataCount=c.getCount();
							c.close();
							mydb1.close();

							if(DataCount>0)
							{
								mydb3 = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

								// Existing rows keep their location and capture data; only flags,
								// ranges, ids, mobile and the reference coordinates are refreshed.
								mydb3.execSQL("UPDATE "+TABLE +" SET  " +
										"Mobile=?,F_Flag=?,L_flag=?," +
										"R_flag=?,C_Flag=?,T_Flag=?,BenfMeters=?,Datam=?,PIMEI=?, " +
										"EIMEI=?, EIMEI_PDO=?, Ulat=?,ULong=? where DistrictCode=? and BenfCode=?",
										new Object[]{
												item_name.getMobile(),
												String.valueOf(item_name.getF_Flag()),
												String.valueOf(item_name.getl_Flag()),
												String.valueOf(item_name.getr_Flag()),
												String.valueOf(item_name.getc_Flag()),
												String.valueOf(item_name.gett_Flag()),
												String.valueOf(item_name.getbenfMeters()),
												String.valueOf(item_name.getMetersdata()),
												item_name.getPDIMEI(),
												item_name.getEOIMEI(),
												item_name.getEIMEI_PDO(),
												String.valueOf(item_name.getuLat()),
												String.valueOf(item_name.getuLong()),
												String.valueOf(district1),
												BenfCode});
								mydb3.close();
								// The dialog is dismissed after each record; dismissing a dialog
								// that is no longer showing does nothing.
								dialog.dismiss();
							}
							if (DataCount==0)
							{
								// New rows take district, taluk and GP from the current selection,
								// not from the reply. FFlag starts as '0', and vIMEI records the
								// downloading device.
								mydb.execSQL("INSERT INTO " + TABLE
										+ "(DistrictCode,TalukCode,GPCode,VillageName,Scheme,Subscheme,SeriesYear,BenfCode,BenfName_Eng," +
										"SpouseName_Eng,FFlag,vIMEI,PIMEI,EIMEI,EIMEI_PDO,F_Flag,L_Flag,R_Flag,C_Flag,T_Flag," +
										"uLat,uLong,BenfMeters,DataM,Mobile, F_House_Status, F_House_Type) " +
										"VALUES(?,?,?,?,?,?,?,?,?,?,'0',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
										new Object[]{
												String.valueOf(district1), String.valueOf(taluk1), String.valueOf(Gp1),
												item_name.getVillageName(), item_name.getSchemeName(),
												item_name.getSubschemeName(), item_name.getSeriesName(),
												item_name.getBenfCode(), item_name.getBenfName(),
												item_name.getSpouseName(), String.valueOf(device_id),
												item_name.getPDIMEI(),
												item_name.getEOIMEI(),
												item_name.getEIMEI_PDO(),
												String.valueOf(item_name.getF_Flag()),
												String.valueOf(item_name.getl_Flag()),
												String.valueOf(item_name.getr_Flag()),
												String.valueOf(item_name.getc_Flag()),
												String.valueOf(item_name.gett_Flag()),
												String.valueOf(item_name.getuLat()),
												String.valueOf(item_name.getuLong()),
												String.valueOf(item_name.getbenfMeters()),
												String.valueOf(item_name.getMetersdata()),
												item_name.getMobile(),
												item_name.getF_House_Status(),
												item_name.getF_House_Type()});

								dialog.dismiss();
							}

							// A record assigned to this device sets IMEI, which enables the
							// out-of-range overrides without picking the taluk again.
							if (item_name.getEOIMEI().equals(device_id)) {
								IMEI=item_name.getEOIMEI();
							}
						}
						// GetDataVillage dismisses the progress dialog and rebuilds the village
						// list from the merged table.
						GetDataVillage();

						mydb.close();
					}
				}
			} catch (JSONException e) {
				// Records written before the failing element stay in the table, since no
				// transaction wraps the loop.
				Log.d("s",e.getMessage());
				if (mydb != null) mydb.close();
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Reacts to each stage choice. It records in updData whether that stage's flag is already "1",
	 * and then decides whether Proceed is offered. Ids 1 to 4 map to F_flag, L_flag, R_Flag and
	 * c_flag.
	 */
	public class MyOnItemStageSelectedListener implements AdapterView.OnItemSelectedListener
	{

		@Override
		@RequiresApi(api = Build.VERSION_CODES.KITKAT)
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
			SpinnerObject Obj = (SpinnerObject) SpStage.getSelectedItem();
			String Ids = Obj.getId();
			 RemStage=Integer.parseInt(Ids);

			 alertforInvalidUser.setVisibility(View.GONE);
			mydb1 = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
			// Stage already captured for this beneficiary
			if((Ids.equals("1") && F_flag.equals("1")) || (Ids.equals("2") && L_flag.equals("1")) || (Ids.equals("3") && R_Flag.equals("1")) || (Ids.equals("4") && c_flag.equals("1")) )
			{
				updData ="1";
			}
			else {
				updData ="0";
			}

			// With IMEI "0", an already flagged stage is blocked: the photo table and the escaped
			// alert text are shown and Proceed is hidden. Example: stage 2 with L_flag "1" gives
			// updData "1" and no Proceed.
			if(IMEI.equals("0"))
			{

				Log.d("Smita", Ids);
				Log.d("Smita", c_flag);

				// The placeholder hides the proceed and photo sections and clears the range text.
				if(Ids.equals("0"))
				{
					tbllProceed.setVisibility(View.GONE);
					tbllphoto.setVisibility(View.GONE);
					trProceed1.setVisibility(View.GONE);
					txtGeo2.setText("");
				}

				else if (Ids.equals("1") && F_flag.equals("1"))

				{
					tbllphoto.setVisibility(View.VISIBLE);
					txtalerttmsg.setVisibility(View.VISIBLE);
					txtalerttmsg.setText("\u0c88\u0c97\u0cbe\u0c97\u0cb2\u0cc6\u0cd5 \u0c9b\u0cbe\u0caf\u0c9a\u0cbf\u0ca4\u0ccd\u0cb0 \u0cb8\u0cc6\u0cb0\u0cc6\u0cb9\u0cbf\u0ca1\u0cbf\u0caf\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0ccd\u0ca6\u0cc1 (\u0c93\u0c95\u0cc6 \u0c86\u0c97\u0cbf\u0ca6\u0cc6)");
					tbllProceed.setVisibility(View.GONE);
					trProceed1.setVisibility(View.GONE);
					txtGeo2.setText("");
				}
				else if (Ids.equals("2") && L_flag.equals("1"))
				{
					tbllphoto.setVisibility(View.VISIBLE);
					txtalerttmsg.setVisibility(View.VISIBLE);
					txtalerttmsg.setText("\u0c88\u0c97\u0cbe\u0c97\u0cb2\u0cc6\u0cd5 \u0c9b\u0cbe\u0caf\u0c9a\u0cbf\u0ca4\u0ccd\u0cb0 \u0cb8\u0cc6\u0cb0\u0cc6\u0cb9\u0cbf\u0ca1\u0cbf\u0caf\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0ccd\u0ca6\u0cc1 (\u0c93\u0c95\u0cc6 \u0c86\u0c97\u0cbf\u0ca6\u0cc6)");
					tbllProceed.setVisibility(View.GONE);
					trProceed1.setVisibility(View.GONE);
					txtGeo2.setText("");
				}
				else if (Ids.equals("3") && R_Flag.equals("1"))
				{
					tbllphoto.setVisibility(View.VISIBLE);
					txtalerttmsg.setVisibility(View.VISIBLE);
					txtalerttmsg.setText("\u0c88\u0c97\u0cbe\u0c97\u0cb2\u0cc6\u0cd5 \u0c9b\u0cbe\u0caf\u0c9a\u0cbf\u0ca4\u0ccd\u0cb0 \u0cb8\u0cc6\u0cb0\u0cc6\u0cb9\u0cbf\u0ca1\u0cbf\u0caf\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0ccd\u0ca6\u0cc1 (\u0c93\u0c95\u0cc6 \u0c86\u0c97\u0cbf\u0ca6\u0cc6)");
					tbllProceed.setVisibility(View.GONE);
					trProceed1.setVisibility(View.GONE);
					txtGeo2.setText("");
				}
				else if (Ids.equals("4") && c_flag.equals("1"))
				{
					tbllphoto.setVisibility(View.VISIBLE);
					txtalerttmsg.setVisibility(View.VISIBLE);
					tbllProceed.setVisibility(View.GONE);
					txtalerttmsg.setText("\u0c88\u0c97\u0cbe\u0c97\u0cb2\u0cc6\u0cd5 \u0c9b\u0cbe\u0caf\u0c9a\u0cbf\u0ca4\u0ccd\u0cb0 \u0cb8\u0cc6\u0cb0\u0cc6\u0cb9\u0cbf\u0ca1\u0cbf\u0caf\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0ccd\u0ca6\u0cc1 (\u0c93\u0c95\u0cc6 \u0c86\u0c97\u0cbf\u0ca6\u0cc6)");
					trProceed1.setVisibility(View.GONE);
					txtGeo2.setText("");
				}
				else
				{
					// A stage not yet flagged offers Proceed and hides the photo table until
					// Proceed's range check opens it again.
					Log.d("test", "test");
					trProceed1.setVisibility(View.VISIBLE);
					btn_Proceed.setText("ಮುಂದುವರಿಸಿ");
					tbllProceed.setVisibility(View.VISIBLE);
					txtalerttmsg.setText("");
					txtGeo2.setText("");
					txtalerttmsg.setVisibility(View.GONE);
					tbllphoto.setVisibility(View.GONE);



				}
			}
			else {

				// A matching device id always offers Proceed, even for a stage that is already
				// flagged; Save then writes AlreadyOK as "1".
				Log.d("test", "test");

				trProceed1.setVisibility(View.VISIBLE);
				btn_Proceed.setText("ಮುಂದುವರಿಸಿ");
				tbllProceed.setVisibility(View.VISIBLE);
				txtalerttmsg.setText("");
				txtGeo2.setText("");
				txtalerttmsg.setVisibility(View.GONE);
				tbllphoto.setVisibility(View.GONE);

			}
			mydb1.close();
		}
		@Override
		public void onNothingSelected(AdapterView arg0) {

		}
	}

}

package com.mellato.application_for_flood_effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import java.util.HashMap;
import java.util.Objects;

@SuppressLint("Registered")
public class Physical_Progress extends AppCompatActivity {

    Spinner SpStage;

    SQLiteDatabase mydb;
    public String taluk1;

    protected LocationManager locationManager;

    public String district1;
    String RuralUrban = "";
    public String Gp1 = "0";

    private String R_Flag, F_flag, L_flag;
    int RemStage;

    double FLat = 0.0, flong = 0.0;
    double uLat = 0.0, uLong = 0.0;

    HashMap<String, String> map, hashMap_taluk,
            hashMap_town, hashMap_gp, hashMap_ward;

    private static double Acr;

    private static String DBNAME = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    private static String TABLE = "Physical_TABLE";

    static String getString;
    static String store;

    String device_id;
    int DataCount;

    int CAMERA_REQUEST = 1;

    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location loc) {
            FLat = loc.getLatitude();
            flong = loc.getLongitude();
            Acr = loc.getAccuracy();
            String Text = "latitude: " + FLat
                    + "\nlongitude: " + flong;
            Log.d("LatLong", "" + Text);
            loc.getTime();

        }

        @Override
        public void onProviderDisabled(String provider) {

            Toast.makeText(Physical_Progress.this, "Provider disabled by the user. GPS turned off", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onProviderEnabled(String provider) {

            Toast.makeText(Physical_Progress.this, "Provider enabled by the user. GPS turned on", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {

        }

    }

    AutoCompleteTextView autoSearchDistrict, autoSearchTaluk, autoSearchGP, autoSearchVillage, autoSearchBenfCode;

    TextView txtGeo2;

    ProgressDialog dialog;

    Button btn_dnload, btn_Proceed;
    TextView txtTaluk1;
    TextView txtVillage, txtHousePhoto, txtNoteMsg;
    TableRow tblrowGp, trProceed1;
    EditText tvRemarks;

    Button btnCapture, btnSave;

    TableLayout tblSchemeDet, tbllProceed, tbllphoto, tblBenfCode, tblVillage;
    LinearLayout layout_Village, layout_Remarks, layout_capture;

    TextView txtSpouseNamee, txtBenfName, txtalerttmsg, txtCategoryName, txtCategoryType;
    TextView alertforInvalidUser;

    Integer DataM, MetersBenf;
    String updStatus = "0";
    String updData = "0";
    String category_code;
    String BenfCodenew, Mobile;
    String device_IMEI, PDO_IMEI;
    String IMEI = "0";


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

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            device_id = extras.getString("device_id");
            RuralUrban = extras.getString("option");
        }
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


        SpStage.setOnItemSelectedListener(new MyOnItemStageSelectedListener());
        GetDataDistrict();

        map = new HashMap<String, String>();
        hashMap_taluk = new HashMap<String, String>();

        hashMap_town = new HashMap<String, String>();
        hashMap_gp = new HashMap<String, String>();
        hashMap_ward = new HashMap<String, String>();

        dialog = new ProgressDialog(this, R.style.CustomDialog);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading. Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminate(true);
        dialog.setProgress(0);


        if ((hasPermissions()) && (hasPermissions_Camera())) {

            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        } else {
            requestPermission(); // Code for permission
        }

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

        autoSearchBenfCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchBenfCode.showDropDown();

                layout_capture.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                return false;
            }
        });

        btn_dnload.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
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

                                    Thread secThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                if (RuralUrban.equals("Rural")) {
                                                    Log.d("RuUrban value  loop ", "" + RuralUrban);
                                                    map.put("DistrictCode", String.valueOf(district1));
                                                    map.put("TalukCode", String.valueOf(taluk1));
                                                    map.put("GpCode", String.valueOf(Gp1));
                                                    Log.d("", "" + map);
                                                    new DownloadData().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_NewDataJune_Flood");
                                                } else if (RuralUrban.equals("Urban")) {
                                                    Log.d("RuUrban value else loop", "" + RuralUrban);
                                                    map.put("DistrictCode", String.valueOf(district1));
                                                    map.put("TalukCode", String.valueOf(taluk1));
                                                    map.put("GpCode", String.valueOf(0));
                                                    new DownloadData().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_NewDataJune_Flood");
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                    secThread.start();

                                } else {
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
                                                new DownloadData().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_NewDataJune_Flood");
                                            } else if (RuralUrban.equals("Urban")) {
                                                Log.d("RuUrban value else loop", "" + RuralUrban);
                                                map.put("DistrictCode", String.valueOf(district1));
                                                map.put("TalukCode", String.valueOf(taluk1));
                                                map.put("GpCode", String.valueOf(0));
                                                new DownloadData().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_NewDataJune_Flood");
                                            }
                                        } catch (Exception e) {
                                            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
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

        btn_Proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(final View v) {

                locationManager = (LocationManager) Physical_Progress.this.getSystemService(Context.LOCATION_SERVICE);

                if ((ContextCompat.checkSelfPermission(Physical_Progress.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(Physical_Progress.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, new MyLocationListener());
                } else {
                    return;
                }

                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);

                Cursor cdPDO = mydb.rawQuery("select * from " + TABLE + " where BenfCode=?", new String[]{String.valueOf(BenfCodenew)});
                if (cdPDO.getCount() > 0) {

                    if (cdPDO.moveToFirst()) {
                        PDO_IMEI = cdPDO.getString(cdPDO.getColumnIndexOrThrow("EIMEI_PDO"));
                        Log.d("PDO_IMEI", "" + PDO_IMEI);
                        device_IMEI = device_id;
                        Log.d("device_IMEI", "" + device_IMEI);
                    }
                }


                if (Objects.equals(device_IMEI, PDO_IMEI)) {

                    if (category_code.equals("1") || category_code.equals("2")) {
                        Log.d("category_code_if", "" + category_code);
                        updStatus = "0";
                        // Stage from the spinner; GPS validation enables photo capture with remarks
                        SpinnerObject spinnerobj = (SpinnerObject) SpStage.getSelectedItem();
                        String selectedId = spinnerobj.getId();
                        RemStage = Integer.parseInt(selectedId);
                        Log.d("stage: ", "" + RemStage);


                        if (RemStage > 0) {
                            if (FLat > 0) {
                                if (RemStage == 1) {
                                    alertforInvalidUser.setVisibility(View.GONE);
                                    Log.d("User:", "Valid");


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

                                } else if ((RemStage == 2) && F_flag.equals("1")) {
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

                                } else if ((RemStage == 3) && F_flag.equals("1") && L_flag.equals("1")) {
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

                                } else if ((RemStage == 4) && F_flag.equals("1") && L_flag.equals("1") && R_Flag.equals("1")) {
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


                                } else {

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
                    Log.d("User:", "Invalid");
                    buildAlertMessageGoingBack();
                }
            }
        });

        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);


            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Remarks = tvRemarks.getText().toString();


                if (store != null) {


                    SpinnerObject spinnerobj = (SpinnerObject) SpStage.getSelectedItem();
                    String selectedId = spinnerobj.getId();
                    RemStage = Integer.parseInt(selectedId);
                    Log.d("stage: ", "" + RemStage);

                    Mobile = ("0");
                    Integer StageF = 0;
                    Integer StageL = 0;
                    Integer StageR = 0;

                    mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);


                    Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{BenfCodenew.trim()});

                    try {

                        if (cursor.moveToFirst()) {

                            String value = (cursor.getString(cursor.getColumnIndex("F_Flag")));
                            String value2 = (cursor.getString(cursor.getColumnIndex("L_Flag")));
                            String value3 = (cursor.getString(cursor.getColumnIndex("R_Flag")));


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

                            mydb.close();

                            Toast.makeText(getApplicationContext(), "Data Saved successfully !", Toast.LENGTH_LONG).show();
                            layout_Remarks.setVisibility(View.GONE);
                            tvRemarks.setText("");

                            store = "";
                            layout_capture.setVisibility(View.GONE);
                            tblSchemeDet.setVisibility(View.GONE);
                            tbllProceed.setVisibility(View.GONE);
                            tblBenfCode.setVisibility(View.GONE);
                            autoSearchBenfCode.setText("");
                            autoSearchVillage.setText("");


                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    btnCapture.setError("Capture Photo");
                }

            }
        });

    }
}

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
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("Registered")
public class Initial_Site extends AppCompatActivity {
    /**
     * Codes of the current picks. Each list's first entry is a placeholder with id "0", so "0"
     * means nothing chosen yet, and the download button and the pick handlers treat it as no
     * selection. In Urban mode no GP list is shown, so Gp1 stays "0"; that "0" is what the local
     * queries bind as gpcode and what DownloadData stores in GPCode, which keeps both sides
     * matching.
     */
    public String  district1 ="0",taluk1 = "0",Gp1 = "0",village1 = "0";
    AutoCompleteTextView autoSearchDistrict,autoSearchTaluk,autoSearchGP,autoSearchVillage,autoSearchBenfCode;
    /**
     * Scratch holder that the Get* tasks refill for each JSON item before copying its fields into
     * the insert.
     */
    Get_and_Set_Data get_and_set_data;
    /**
     * Code of the picked record, cut from the list label in GetDataBenf; showTableValues reads the
     * row by it and Save updates the row by it.
     */
    public   String BenfCodenew1;
    /**
     * Request parameters: map is POSTed by DownloadData, while hashMap_taluk, hashMap_town,
     * hashMap_gp and hashMap_village are sent as GET parameters by GetTaluk, GetTown, GetGP and
     * GetVillage. Each pick writes the same keys again, so after a new pick a map carries the new
     * codes.
     */
    HashMap<String, String> map,hashMap_taluk,hashMap_town,hashMap_gp,hashMap_village,hashMap_ward;
    /**
     * One spinner shared by every network step; it is shown before a request and dismissed by the
     * method that fills the next list or by a JSON error handler.
     */
    ProgressDialog dialog;
    /**
     * mydb is opened and closed again by each local query on DBNAME; database is the writable
     * helper handle that a truncate_* method begins a transaction on and the calling task then
     * inserts through and commits.
     */
    SQLiteDatabase  mydb,mydb1,mydb3,database;
    SqlLiteDbHelper dbHelper;
    /**
     * Absolute file path handed to openOrCreateDatabase; TABLE is the table holding the downloaded
     * records together with their photos, coordinates and flags.
     */
    String DBNAME = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db",TABLE = "Vacant_TABLE";
    /**
     * DataCount is the number of rows already stored for one downloaded item; sDataCount is the
     * number of rows getData finds for a code.
     */
    int  DataCount,sDataCount;
    Button btnDownload,btnSave,btnBenfPhoto;
    TextView txtnote,txtBenfName,txtSpouseName,tv_taluk;
    LocationManager locationManager;
    // The screen's one GPS listener: asking again with it renews its request, and onDestroy removes it.
    private final LocationListener locationListener = new MyLocationListener();
    Button btnSite,btnDamaged;
    /**
     * PNG bytes of the last btnDamaged, btnSite and btnBenfPhoto captures, kept next to their
     * Base64 forms in store, store1 and store2.
     */
    byte[] imageInByte, imageInByte1,imageInByte2;
    EditText tvRemarks;
    TableRow tr_gp;
    private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1; // in Meters
    private static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000; // in Milliseconds
    private static final int PERMISSION_REQUEST_CODE_FOR_LOC = 201,PERMISSION_REQUEST_CODE_FOR_Camera = 202;
    /**
     * Request codes onActivityResult uses to route a capture: 1 fills store, 2 fills store1, 3
     * fills store2.
     */
    int CAMERA_REQUEST = 1,CAMERA_REQUEST1 = 2,CAMERA_REQUEST2 = 3;
    /**
     * device_id and option come from the launching intent; device_id is compared with each
     * downloaded item's EIMEI_PDO, and option, "Rural" or "Urban", chooses which lists and
     * requests are used.
     */
    String device_id,device_IMEI,PDO_IMEI,category_Type,category_code,option;
    LinearLayout layout_Benf, layout_Remarks,layout_Camera;
    /**
     * Base64 text of the three captures; null means not captured yet, and Save writes nothing
     * until all three are set. Being static, they are shared by every instance of this screen,
     * which is why they are set back to null after a save and when a new code is picked.
     */
    static String store,store1,store2;
    /**
     * Last GPS fix written by MyLocationListener; both stay 0.0 until the first fix, which btnSite
     * reads as no fix, and Save writes them as both the present and the site coordinates.
     */
    double latitude, longitude ;
    /**
     * Download endpoint; DownloadData POSTs map to it and reads the records from the key "Data".
     */
    private static final String url = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_Vacantnewdata_Flood";
    /**
     * Master-list endpoints called with GET by GetTaluk, GetGP, GetVillage and GetTown; their
     * replies carry rows under the key "data".
     */
    private static final String url_taluk = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/down_Taluk";
    private static final String url_gp = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/down_GP";
    private static final String url_village = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/down_Village";
    private static final String url_town = "http://" + Server_Address.HOST + ":9600/Filedownloader/filedownloader.asmx/down_Town";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initial_site);
        autoSearchDistrict = findViewById(R.id.autoSearchDistrict);
        autoSearchTaluk = findViewById(R.id.autoSearchTaluk);
        autoSearchGP = findViewById(R.id.autoSearchGP);
        autoSearchVillage = findViewById(R.id.autoSearchVillage);
        autoSearchBenfCode = findViewById(R.id.autoSearchBenfCode);
        tv_taluk = findViewById(R.id.tv_taluk);
        tr_gp = findViewById(R.id.tr_gp);
        btnDownload = findViewById(R.id.btnDownload);
        txtnote = findViewById(R.id.txtnote);
        layout_Benf = findViewById(R.id.layout_Benf);
        layout_Remarks = findViewById(R.id.layout_Remarks);
        tvRemarks = findViewById(R.id.tvRemarks);
        txtBenfName = findViewById(R.id.txtBenfName);
        txtSpouseName = findViewById(R.id.txtSpouseName);
        layout_Camera = findViewById(R.id.layout_Camera);
        btnDamaged = findViewById(R.id.btnDamaged);
        btnSite = findViewById(R.id.btnSite);
        btnBenfPhoto = findViewById(R.id.btnBenfPhoto);
        btnSave = findViewById(R.id.btnSave);
        txtnote.setVisibility(View.GONE);
        autoSearchVillage.setVisibility(View.GONE);
        autoSearchBenfCode.setVisibility(View.GONE);
        layout_Benf.setVisibility(View.GONE);
        layout_Remarks.setVisibility(View.GONE);
        layout_Camera.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
        // The extras carry device_id and option; option is tested with equals right below, so the
        // launching screen has to supply it.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            device_id = b.getString("device_id");
            option = b.getString("option");
        }
        Log.d("device_id",""+device_id);
        Log.d("init_Option",""+option);
        // Rural shows the GP row; Urban hides it and relabels the taluk field as Town and the
        // village field as Ward, so the same views and code fields serve both modes.
        if (option.equals("Rural")) {
            tr_gp.setVisibility(View.VISIBLE);
            tv_taluk.setText("Taluk");
            autoSearchTaluk.setHint("Search by Taluk");
            autoSearchVillage.setHint("Search by Village");
        }
        else if(option.equals("Urban")){
            tr_gp.setVisibility(View.GONE);
            tv_taluk.setText("Town");
            autoSearchTaluk.setHint("Search by Town");
            autoSearchVillage.setHint("Search by Ward");
        }
        // The district adapter is attached before the maps below are created; its pick handler
        // runs only on a later tap, by which time they exist.
        GetDataDistrict();
        map = new HashMap<>();
        hashMap_taluk = new HashMap<>();
        hashMap_town = new HashMap<>();
        hashMap_gp = new HashMap<>();
        hashMap_village = new HashMap<>();
        hashMap_ward = new HashMap<>();
        // Indeterminate spinner that a touch outside cannot dismiss, so the user waits until the
        // request path dismisses it.
        dialog = new ProgressDialog(Initial_Site.this, R.style.CustomDialog);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading. Please wait...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminate(true);
        dialog.setProgress(0);
        // Touching a field clears every field below it in the cascade and hides the later panels,
        // so an edited upper choice cannot leave a stale lower choice on screen. Only the text is
        // cleared; district1, taluk1, Gp1 and village1 keep their values until a new pick.
        // Returning false lets the field still take focus and typing.
        autoSearchDistrict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchDistrict.showDropDown();
                autoSearchTaluk.setText("");
                autoSearchGP.setText("");
                autoSearchDistrict.setError(null);
                autoSearchVillage.setText("");
                autoSearchBenfCode.setText("");
                autoSearchVillage.setVisibility(View.GONE);
                autoSearchBenfCode.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                layout_Camera.setVisibility(View.GONE);
                layout_Benf.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                return false;
            }
        });
        // Same reset one level down: the district stays, everything from GP onward is cleared and
        // hidden.
        autoSearchTaluk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchTaluk.showDropDown();
                autoSearchGP.setText("");
                autoSearchTaluk.setError(null);
                autoSearchVillage.setText("");
                autoSearchBenfCode.setText("");
                autoSearchBenfCode.setVisibility(View.GONE);
                autoSearchVillage.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                layout_Camera.setVisibility(View.GONE);
                layout_Benf.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                return false;
            }
        });
        // Clears the village and code fields and hides the record panels; the district and taluk
        // picks stay.
        autoSearchGP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchGP.showDropDown();
                autoSearchGP.setError(null);
                autoSearchVillage.setText("");
                autoSearchBenfCode.setText("");
                autoSearchBenfCode.setVisibility(View.GONE);
                autoSearchVillage.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                layout_Camera.setVisibility(View.GONE);
                layout_Benf.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                return false;
            }
        });
        // Only the code field is cleared here; the record panels stay until another code is
        // picked.
        autoSearchVillage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchVillage.showDropDown();
                autoSearchBenfCode.setText("");
                autoSearchVillage.setError(null);
                return false;
            }
        });
        // Opens the code list and removes any error mark from it.
        autoSearchBenfCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSearchBenfCode.showDropDown();
                autoSearchBenfCode.setError(null);
                return false;
            }
        });
        //Request Permission for GPS & Camera
        if (hasPermissions() && hasPermissions_Camera()) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        } else
            requestPermission();

//////////////////////////////////////////////////Download Button Coding>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the village, code, remark and camera sections before anything else, since
                // a new download replaces the data they were built from.
                autoSearchVillage.setVisibility(View.GONE);
                autoSearchBenfCode.setVisibility(View.GONE);
                layout_Remarks.setVisibility(View.GONE);
                layout_Camera.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                // Checks the cascade top-down; the first level still at "0" gets the error mark
                // and nothing is sent. Example: district picked but taluk still "0" →
                // autoSearchTaluk shows "Select Correct Value". The GP level is checked only in
                // Rural mode.
                if (!district1.equals("0")) {
                    if (!taluk1.equals("0")) {
                        if (option.equals("Rural")) {
                            if(!Gp1.equals("0")){
                                if (isInternetOn()) {
                                    dialog.show();
                                    Toast.makeText(Initial_Site.this, " Connected ", Toast.LENGTH_LONG).show();
                                    // The thread only fills map and starts DownloadData; the HTTP
                                    // call runs in the task's doInBackground and the reply is
                                    // handled in its onPostExecute.
                                    Thread BackgroundThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (option.equals("Rural")) {
                                                    Log.d("RuUrban value  loop ", "" + option);
                                                    map.put("DistrictCode", String.valueOf(district1));
                                                    map.put("TalukCode", String.valueOf(taluk1));
                                                    map.put("GpCode", String.valueOf(Gp1));
                                                    new DownloadData().execute(url);
                                                } else if (option.equals("Urban")) {
                                                    Log.d("RuUrban value else loop", "" + option);
                                                    map.put("DistrictCode", String.valueOf(district1));
                                                    map.put("TalukCode", String.valueOf(taluk1));
                                                    // Urban has no GP pick, so GpCode is sent as 0, the
                                                    // same value Gp1 holds and DownloadData stores as
                                                    // GPCode.
                                                    map.put("GpCode", String.valueOf(0));
                                                    new DownloadData().execute(url);
                                                }
                                            } catch (Exception e) {
                                                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG);
                                            }
                                        }
                                    });
                                    BackgroundThread.start();
                                } else {
                                    showNetDisabledAlertToUser(v.getContext());
                                }
                            }else{
                                autoSearchGP.setError("Select Correct Value");
                            }
                        } else if (option.equals("Urban")) {
                            if (isInternetOn()) {
                                Toast.makeText(Initial_Site.this, " Connected ", Toast.LENGTH_LONG).show();
                                Thread BackgroundThread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (option.equals("Rural")) {
                                                Log.d("RuUrban value  loop ", "" + option);
                                                map.put("DistrictCode", String.valueOf(district1));
                                                map.put("TalukCode", String.valueOf(taluk1));
                                                map.put("GpCode", String.valueOf(Gp1));
                                                new DownloadData().execute(url);
                                            } else if (option.equals("Urban")) {
                                                Log.d("RuUrban value else loop", "" + option);
                                                map.put("DistrictCode", String.valueOf(district1));
                                                map.put("TalukCode", String.valueOf(taluk1));
                                                map.put("GpCode", String.valueOf(0));
                                                new DownloadData().execute(url);
                                            }
                                        } catch (Exception e) {
                                            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG);
                                        }
                                    }
                                });
                                BackgroundThread.start();
                            }else
                            {
                                showNetDisabledAlertToUser(v.getContext());
                            }
                        }
                    }else{
                        autoSearchTaluk.setError("Select Correct Value");
                    }
                } else{
                    autoSearchDistrict.setError("Select Correct Value");
                }
            }
        });
        //////////////////////////////////////////////////Damaged Button Coding>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        btnDamaged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cInt, CAMERA_REQUEST);
            }
        });
        //////////////////////////////////////////////// Site Camera button coding>>>>>>>>>>>>>>>>>>>>>>>>>>
        btnSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (ContextCompat.checkSelfPermission(Initial_Site.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(Initial_Site.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES,
                            MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener
                    );
                    // 0.0 in both is the starting value, read here as no fix yet.
                    if (latitude != 0.0 && longitude != 0.0) {
                        Intent cInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cInt, CAMERA_REQUEST1);
                    } else {
                        Toast.makeText(getApplicationContext(), "No GPS Satellite found, Make Sure GPS Is Enabled !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
            }
        });
        //////////////////////////////////////////////// Beneficiary Camera button coding>>>>>>>>>>>>>>>>>>>
        btnBenfPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cInt = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cInt, CAMERA_REQUEST2);
            }
        });
        ///////////////////////////save Button coding>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = tvRemarks.getText().toString();
                if (store != null) {
                    if (store1 != null) {
                        if (store2 != null) {
                            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                            // Confirms the picked code still has a row; with none, only a log line
                            // results and nothing is changed.
                            Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{BenfCodenew1});
                            if (cursor.moveToFirst()) {
                                // remarks are typed by the user, so they are bound as a parameter
                                mydb.execSQL("UPDATE " + TABLE + " SET Benf_Photo_Out='" + store2 + "',BPFlag=2,PFFound='0',PFStatus='0',Mobile='0',Site_out='" + store1 + "',Present_out='" + store + "',PLat = '" + latitude + "',PLong = '" + longitude + "', Remarks=?,SLat='" + latitude + "',SLong='" + longitude + "',Update_flag=1 WHERE BenfCode = ?", new Object[]{remarks, BenfCodenew1});
                                Toast.makeText(getApplicationContext(), "Data Saved successfully !", Toast.LENGTH_LONG).show();
                                autoSearchVillage.setText("");
                                autoSearchBenfCode.setText("");
                                autoSearchBenfCode.setVisibility(View.GONE);
                                layout_Benf.setVisibility(View.GONE);
                                layout_Remarks.setVisibility(View.GONE);
                                layout_Camera.setVisibility(View.GONE);
                                // Clearing the captures makes the next record need three new
                                // photos.
                                store = null;
                                store1 = null;
                                store2 = null;
                                btnSave.setVisibility(View.GONE);
                            }else{
                                Log.d("Error","0");
                            }
                            cursor.close();
                            mydb.close();
                        } else {
                            btnBenfPhoto.setError("Capture Photo");
                        }
                    } else {
                        btnSite.setError("Capture Photo");
                    }
                } else {
                    btnDamaged.setError("Capture Photo");
                }
            }
        });
    }
    //////////////////////////////////Internet Function>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    public final boolean isInternetOn() {
        // Returns true when the mobile or Wi-Fi network is connected or connecting; otherwise
        // false, with the toast only when one of the two reports DISCONNECTED. Example: Wi-Fi
        // DISCONNECTED and no mobile radio (UNKNOWN) → toast and false; both SUSPENDED → false
        // without a toast. Only these two network types are queried.
        boolean dataEnabled = false;
        // get Connectivity Manager object to check connection
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile (or Wi-Fi) radio has no NetworkInfo of that type.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.UNKNOWN : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (
                mobile == NetworkInfo.State.DISCONNECTED ||
                        wifi == NetworkInfo.State.DISCONNECTED) {
            Toast.makeText(Initial_Site.this, " Check Your Internet connection ", Toast.LENGTH_LONG).show();
            return dataEnabled;
        }
        return dataEnabled;
    }
    ///////////////////////////////Intenet On And Off Function>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static void showNetDisabledAlertToUser(final Context context) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL);
        alertDialogBuilder.setMessage("Would you like to enable it?")
                .setTitle("No Internet Connection")
                .setPositiveButton(" Enable Internet ",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                // Starting an activity from a context that is not an Activity
                                // needs a new task, so the flag lets any passed context open
                                // Settings.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                );
        alertDialogBuilder.setNegativeButton(" Cancel ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }
        );
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
    //////////////////////////////////////////Gett District From Data>>>>>>>>>>>>>>>>>>>>>>>>>>
    public void GetDataDistrict() {
        // Fills the district list from the helper's stored labels and installs the handler that
        // loads the next level for the picked district.
        try {
            dbHelper = new SqlLiteDbHelper(Initial_Site.this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabels();
            // Creating adapter for search field
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(Initial_Site.this, android.R.layout.simple_spinner_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to search field
            autoSearchDistrict.setAdapter(dataAdapter);
            autoSearchDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The SpinnerObject id, not the shown text, becomes district1.
                    district1 = ((SpinnerObject) arg0.getItemAtPosition(arg2)).getId();
                    if(!district1.equals("0")){
                        // Rural: refresh taluks from the server when online; offline, fall back to
                        // whatever rows the last refresh left in the local taluk table.
                        if(option.equals("Rural")) {
                            if (isInternetOn()) {
                                Log.d("DCode:", "" + district1);
                                Log.d("Connection", "Available");
                                dialog.show();
                                hashMap_taluk.put("District_Code", district1);
                                new GetTaluk().execute(url_taluk);
                            } else {
                                Log.d("Connection", "Not available");
                                Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                                // district1 is parsed as an int here, so district ids are expected
                                // to be numeric.
                                GetDataTaluk(Integer.parseInt(district1));
                            }
                        }
                        else if(!district1.equals("0")){
                                if(isInternetOn())
                                {
                                    Log.d("DCode:",""+district1);
                                    Log.d("Connection", "Available");
                                    dialog.show();
                                    hashMap_town.put("District_Code",district1);
                                    new GetTown().execute(url_town);
                                }
                                else
                                {
                                    Log.d("Connection", "Not available");
                                    Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                                    GetDataTown(Integer.parseInt(district1));
                                }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the towns of district1, replaces the local town table with them, then rebuilds the
     * town list from that table; GetTaluk and GetGP follow the same steps.
     */
    @SuppressLint("StaticFieldLeak")
    class GetTown extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject  doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            // The GET parameters come from hashMap_town, filled by the district pick; the execute
            // argument is not read.
            JSONObject  jsonObject = jParser.makeHttpRequest(url_town, "GET", hashMap_town);
            return jsonObject;
        }
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            Log.d("Enter","GetTown_From_Server");
            try {
                // A null reply shows alertdialogfunction, whose OK closes this screen; the local
                // table is left untouched.
                if(jsonObject ==null)
                {

                    alertdialogfunction(Initial_Site.this);

                }

                else {

                    // Master replies keep their rows under "data"; a missing key throws
                    // JSONException and reaches the catch before any table change is made.
                    JSONArray dataJsonArr = jsonObject.getJSONArray("data");

                    // truncate_Town_tbl replaces dbHelper and database once more and begins a
                    // transaction on its handle; the inserts below read database after that call,
                    // so they run inside that transaction.
                    dbHelper = new SqlLiteDbHelper(Initial_Site.this);

                    dbHelper.openDataBase();
                    database = dbHelper.getWritableDatabase();
                    truncate_Town_tbl();

                    int count = dataJsonArr.length();

                    for (int i = 0; i < count; i++) {
                        JSONObject obj = dataJsonArr.getJSONObject(i);

                        get_and_set_data = new Get_and_Set_Data();

                        get_and_set_data.setDistCode(obj.getString(JsonData_Received.DistrictCode));
                        get_and_set_data.setTownCode(obj.getString(JsonData_Received.TownCode));
                        get_and_set_data.setTownName(obj.getString(JsonData_Received.TownName_Eng));
                        get_and_set_data.setTownName_K(obj.getString(JsonData_Received.TownName_Kan));

                        // One row per JSON item, with values bound as parameters so names
                        // containing quotes are stored as given.
                        database.execSQL("insert into " + SqlLiteDbHelper.Town_Tbl + "(" + SqlLiteDbHelper.DistrictCode + "," + SqlLiteDbHelper.TownCode + "," + SqlLiteDbHelper.TownName + "," + SqlLiteDbHelper.TownName_K + ") values (?,?,?,?)", new Object[]{get_and_set_data.getDistCode(), get_and_set_data.getTownCode(), get_and_set_data.getTownName(), get_and_set_data.getTownName_K()});
                        Log.d("Database", "TownMaster Tbl Inserted");
                    }
                    // Committed only after every item is inserted. If an item lacks a field,
                    // getString throws, these lines are skipped and the catch ends the transaction
                    // without success. Example: 12 towns received and the 5th lacks one of its
                    // four fields → none of the 12 are kept and the previous town rows remain.
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    // Rebuilds the list from the table just written; GetDataTown also dismisses
                    // the spinner.
                    GetDataTown(Integer.parseInt(district1));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Ending the open transaction without marking it successful rolls back the delete
                // and any rows inserted so far.
                if (database != null && database.inTransaction()) {
                    database.endTransaction();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                });

            }}
    }
    /////////////////////////////////GetTaluk//////////////////////////////////////////
    @SuppressLint("StaticFieldLeak")
    class GetTaluk extends AsyncTask<String, Void, JSONObject> {
        /**
         * Same steps as GetTown for taluks: GET url_taluk with hashMap_taluk, replace the taluk
         * table in one transaction, then GetDataTaluk rebuilds the list.
         */
        @Override
        protected JSONObject  doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            JSONObject  jsonObject = jParser.makeHttpRequest(url_taluk, "GET", hashMap_taluk);
            return jsonObject;
        }
        @Override
        protected void onPostExecute(JSONObject  jsonObject ) {
            super.onPostExecute(jsonObject);
            Log.d("Enter","GetTaluk_From_Server");
            try {
                if(jsonObject ==null)
                {
                    alertdialogfunction(Initial_Site.this);
                }
                else {
                    JSONArray   dataJsonArr = jsonObject.getJSONArray("data");
                    dbHelper = new SqlLiteDbHelper(Initial_Site.this);
                    dbHelper.openDataBase();
                    database = dbHelper.getWritableDatabase();
                    // Begins the transaction that is committed after the loop, or ended without
                    // success by the catch.
                    truncate_Taluk_tbl();
                    int count = dataJsonArr.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject obj = dataJsonArr.getJSONObject(i);
                        get_and_set_data = new Get_and_Set_Data();
                        get_and_set_data.setDistCode(obj.getString(JsonData_Received.DistrictCode));
                        get_and_set_data.setTalukCode(obj.getString(JsonData_Received.TalukCode));
                        get_and_set_data.setTalukName(obj.getString(JsonData_Received.TalukName_Eng));
                        get_and_set_data.setTalukName_K(obj.getString(JsonData_Received.TalukName_Kan));
                        database.execSQL("insert into " + SqlLiteDbHelper.Taluk_Tbl + "(" + SqlLiteDbHelper.DistrictCode + "," + SqlLiteDbHelper.TalukCode + "," + SqlLiteDbHelper.TalukName + "," + SqlLiteDbHelper.TalukName_K + ") values (?,?,?,?)", new Object[]{get_and_set_data.getDistCode(), get_and_set_data.getTalukCode(), get_and_set_data.getTalukName(), get_and_set_data.getTalukName_K()});
                        Log.d("Database", "TalukMaster Tbl Inserted");
                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    // Reads the taluks of district1 back from the table just written.
                    GetDataTaluk(Integer.parseInt(district1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Rolls back the partial refresh so the previous taluk rows stay.
                if (database != null && database.inTransaction()) {
                    database.endTransaction();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                });
            }}
    }
    /////////////////////////////////////////Get Village from Data>>>>>>>>>>>>>>>>>>>>>>>>>>
    @SuppressLint("StaticFieldLeak")
    class GetVillage extends AsyncTask<String, Void, JSONObject> {
        /**
         * Village master refresh: GET url_village with hashMap_village, replace the village table
         * in one transaction, then GetDataVillage, which builds its list from TABLE rather than
         * from this table.
         */
        @Override
        protected JSONObject  doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            JSONObject  jsonObject = jParser.makeHttpRequest(url_village, "GET", hashMap_village);
            return jsonObject;
        }
        @Override
        protected void onPostExecute(JSONObject  jsonObject) {
            super.onPostExecute(jsonObject);
            Log.d("Enter","Get_Village_From_Server");
            try {
                JSONArray dataJsonArr = jsonObject.getJSONArray("data");
                dbHelper = new SqlLiteDbHelper(Initial_Site.this);
                dbHelper.openDataBase();
                database = dbHelper.getWritableDatabase();
                // truncate_Village_tbl opens the transaction that the inserts below join.
                truncate_Village_tbl();
                int count = dataJsonArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject obj = dataJsonArr.getJSONObject(i);
                    get_and_set_data = new Get_and_Set_Data();
                    get_and_set_data.setDistCode(obj.getString(JsonData_Received.DistrictCode));
                    get_and_set_data.setTalukCode(obj.getString(JsonData_Received.TalukCode));
                    get_and_set_data.setGPCode(obj.getString(JsonData_Received.GPCode));
                    get_and_set_data.setVillageCode(obj.getString(JsonData_Received.VillageCode));
                    get_and_set_data.setVillageName(obj.getString(JsonData_Received.VillageName_Eng));
                    // Five columns per item, all bound as parameters.
                    database.execSQL("insert into " + SqlLiteDbHelper.Village_Tbl + "(" + SqlLiteDbHelper.V_Dist_Code + "," + SqlLiteDbHelper.V_Taluk_Code + "," + SqlLiteDbHelper.V_GP_Code + "," + SqlLiteDbHelper.V_Village_Code + "," + SqlLiteDbHelper.V_Village_Name + ") values (?,?,?,?,?)", new Object[]{get_and_set_data.getDistCode(), get_and_set_data.getTalukCode(), get_and_set_data.getGPCode(), get_and_set_data.getVillageCode(), get_and_set_data.getVillageName()});
                    Log.d("Database", "VillageMaster Tbl Inserted");
                }
                // Commit happens only when every item was read without a JSONException.
                database.setTransactionSuccessful();
                database.endTransaction();
                GetDataVillage();
            } catch (JSONException e) {
                e.printStackTrace();
                if (database != null && database.inTransaction()) {
                    database.endTransaction();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                });
            }}
    }
    ///////////////////////////////////////////Get GP From Data>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    @SuppressLint("StaticFieldLeak")
    class GetGP extends AsyncTask<String, Void, JSONObject> {
        /**
         * GP refresh for district1 and taluk1: both codes are sent, the GP table is replaced in
         * one transaction, and GetDataGP rebuilds the list for the same pair.
         */
        @Override
        protected JSONObject  doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            JSONObject  jsonObject = jParser.makeHttpRequest(url_gp, "GET", hashMap_gp);
            return jsonObject;
        }
        @Override
        protected void onPostExecute(JSONObject  jsonObject) {
            super.onPostExecute(jsonObject);
            Log.d("Enter", "Get_GP_From_Server");
            try {
                if(jsonObject ==null)
                {
                    alertdialogfunction(Initial_Site.this);
                }
                else {
                    JSONArray dataJsonArr = jsonObject.getJSONArray("data");
                    dbHelper = new SqlLiteDbHelper(Initial_Site.this);
                    dbHelper.openDataBase();
                    database = dbHelper.getWritableDatabase();
                    // Begins the transaction that the inserts join and the lines after the loop
                    // commit.
                    truncate_GP_tbl();
                    int count = dataJsonArr.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject obj = dataJsonArr.getJSONObject(i);

                        get_and_set_data = new Get_and_Set_Data();

                        get_and_set_data.setDistCode(obj.getString(JsonData_Received.DistrictCode));
                        get_and_set_data.setTalukCode(obj.getString(JsonData_Received.TalukCode));
                        get_and_set_data.setGPCode(obj.getString(JsonData_Received.GPCode));
                        get_and_set_data.setGPName(obj.getString(JsonData_Received.GPName_Eng));
                        get_and_set_data.setGPName_K(obj.getString(JsonData_Received.GPName_Kan));

                        database.execSQL("insert into " + SqlLiteDbHelper.GP_Tbl + "(" + SqlLiteDbHelper.DistrictCode + "," + SqlLiteDbHelper.TalukCode + "," + SqlLiteDbHelper.GPCode + "," + SqlLiteDbHelper.GPName + "," + SqlLiteDbHelper.GPName_K + ") values (?,?,?,?,?)", new Object[]{get_and_set_data.getDistCode(), get_and_set_data.getTalukCode(), get_and_set_data.getGPCode(), get_and_set_data.getGPName(), get_and_set_data.getGPName_K()});
                        Log.d("Database", "GPMaster Tbl Inserted");

                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                    // Both codes are parsed as ints for the helper query.
                    GetDataGP(Integer.parseInt(district1),Integer.parseInt(taluk1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (database != null && database.inTransaction()) {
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
    ///////////////////////////////////////////////Get Village From Data>>>>>>>>>>>>>>>>>>>>>>
    public void GetDataVillage() {
        // Dismisses the spinner first, ending the wait started by GetGP, DownloadData or
        // GetVillage.
        dialog.dismiss();
        try
        {
            txtnote.setVisibility(View.GONE);
            // Hide Keypad
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() has to return a view here; with nothing focused the call throws,
            // the catch shows its toast and the village adapter is left as it was.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // getAllLabelsVillage also sets the visibility of txtnote and of the village and code
            // fields.
            List<SpinnerObject> Village_labels = getAllLabelsVillage();
            Log.d("Village_labels","labels"+Village_labels);
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(Initial_Site.this, android.R.layout.simple_spinner_item, Village_labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to search field
            autoSearchVillage.setAdapter(dataAdapter);
            autoSearchVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // For village rows the id equals the shown name, so village1 holds the name
                    // that the code query then matches against villagename.
                    village1 = ((SpinnerObject) arg0.getItemAtPosition(arg2)).getId();
                    if(!village1.equals("0")){
                        GetDataBenf();
                    }
                }
            });
        }catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }
///////////////////////////////////////// Get Taluk From Data>>>>>>>>>>>>>>>>>>>>>>>>
public void GetDataTaluk(int DCode) {
    // Fills the taluk field from the local taluk table for DCode and installs the taluk pick
    // handler.
    Log.d("Enter","GetDataTaluk");
    try
    {
        dbHelper = new SqlLiteDbHelper(Initial_Site.this);
        dbHelper.openDataBase();
        List<SpinnerObject> Taluk_labels = dbHelper.getAllLabelsTaluk(DCode);
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(Initial_Site.this, android.R.layout.simple_spinner_item, Taluk_labels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to search field
        autoSearchTaluk.setAdapter(dataAdapter);
        // The spinner is dismissed once the adapter is set, also on the offline path where it was
        // never shown.
        dialog.dismiss();
        // GetDataTown installs an identical handler on the same field; whichever of the two ran
        // last is the one in effect, and both behave the same.
        autoSearchTaluk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                taluk1 = ((SpinnerObject) arg0.getItemAtPosition(arg2)).getId();
                if(!taluk1.equals("0")){
                    // Rural: fetch GPs for the pair when online, otherwise read them from the
                    // local GP table.
                    if(option.equals("Rural")) {
                        if (isInternetOn()) {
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
                            GetDataGP(Integer.parseInt(district1),Integer.parseInt(taluk1));
                        }
                    }else if(!taluk1.equals("0") && option.equals("Urban")){
                        GetDataVillage();
                    }
                }
            }
        });
    } catch (Exception ex) {
        Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
    }
}
    ///////////////////////////////////////// Get Town From Data>>>>>>>>>>>>>>>>>>>>>>>>
    public void GetDataTown(int DCode) {
        // Fills the same autoSearchTaluk field with towns for DCode; a picked town code goes into
        // taluk1, so the download sends it as TalukCode and local queries match it against
        // talukcode.
        try
        {
            dbHelper = new SqlLiteDbHelper(Initial_Site.this);
            dbHelper.openDataBase();
            List<SpinnerObject> town_labels = dbHelper.getAllLabelsTown(DCode);
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(Initial_Site.this, android.R.layout.simple_spinner_item, town_labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to search field
            autoSearchTaluk.setAdapter(dataAdapter);
            dialog.dismiss();
            autoSearchTaluk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    taluk1 = ((SpinnerObject) arg0.getItemAtPosition(arg2)).getId();
                    if(!taluk1.equals("0")){
                        if(option.equals("Rural")) {
                            if (isInternetOn()) {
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
                                GetDataGP(Integer.parseInt(district1),Integer.parseInt(taluk1));
                            }
                        }
                        else if(!taluk1.equals("0") && option.equals("Urban")){
                            GetDataVillage();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }
    //////////////////////////////////ShowList Village GP wise>>>>>>>>>>>>>>>>>>>>>>>>>>
    public void GetDataGP(int DCode, int TCode) {
        // Fills the GP field for the district and taluk pair from the local GP table.
        try
        {
            dbHelper = new SqlLiteDbHelper(Initial_Site.this);
            dbHelper.openDataBase();
            List<SpinnerObject> GP_labels = dbHelper.getAllLabelsGP(DCode,TCode);
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(Initial_Site.this, android.R.layout.simple_spinner_item, GP_labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to search field
            autoSearchGP.setAdapter(dataAdapter);
            dialog.dismiss();
            autoSearchGP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // A picked GP id becomes Gp1; the note is shown first and getAllLabelsVillage
                    // hides it again when the village list has rows.
                    Gp1 = ((SpinnerObject) arg0.getItemAtPosition(arg2)).getId();
                    if(!Gp1.equals("0")){
                        txtnote.setVisibility(View.VISIBLE);
                        GetDataVillage();
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }
    ///////////////////////////////////////get All Data VillageName>>>>>>>>>>>>>>>>>>>>>>>>>

    public List<SpinnerObject> getAllLabelsVillage() {
        // Builds the village (Rural) or ward (Urban) list from TABLE, so it holds only names from
        // records already downloaded for the picked codes. The first entry is a placeholder with
        // id "0"; every other entry uses the name as both id and label.
        Log.d("Dist_Code",""+district1);
        Log.d("Taluk_Code",""+taluk1);
        Log.d("GP_Code",""+Gp1);
        Cursor cursor = null;
        try {
            List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
            String str;
            // Gp1 "0" is ward mode: names are sorted as numbers, so wards "10", "2", "9" come out
            // 2, 9, 10 instead of the text order 10, 2, 9.
            if (Gp1.equals("0")){
                str = "cast(VillageName as int) ASC";
            }else{
                str = "VillageName";
            }
            Log.d("str", "labels, " + str);
            String selectQVillageName = "SELECT distinct VillageName FROM Vacant_TABLE where districtcode=? AND talukcode = ? AND gpcode=?  order by "+str;
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // DownloadData stores district1, taluk1 and Gp1 into these columns as the same
            // strings, so rows written by a download match these bound values.
            cursor = mydb.rawQuery(selectQVillageName, new String[]{district1, taluk1, Gp1});
            if (Gp1.equals("0"))
                labels.add(new SpinnerObject("0", "--Select Ward--"));
            else
                labels.add(new SpinnerObject("0", "--Select Village--"));
            Boolean rowExists;
            // rowExists is set on both branches, so it is never null when read below.
            if (cursor.moveToFirst()) {
                do {
                    labels.add(new SpinnerObject(cursor.getString(0), cursor.getString(0)));
                    rowExists = true;
                } while (cursor.moveToNext());
            } else {
                //no data found
                rowExists = false;
            }
            autoSearchVillage.setVisibility(View.VISIBLE);
            cursor.close();
            mydb.close();
            // No rows: the note is shown and the village field hidden; otherwise the village and
            // code fields are both shown.
            if (!rowExists) {
                txtnote.setVisibility(View.VISIBLE);
                autoSearchVillage.setVisibility(View.GONE);
            } else {
                txtnote.setVisibility(View.GONE);
                autoSearchVillage.setVisibility(View.VISIBLE);
                autoSearchBenfCode.setVisibility(View.VISIBLE);
            }
            Log.d("Village_labels","labels"+labels);
            return labels;
        } catch (Exception e) {
            // On failure the cursor and database are closed and an empty list is returned, so the
            // adapter gets no placeholder either.
            Log.d(e.getMessage(), "error");
            if (cursor != null) cursor.close();
            if (mydb != null) mydb.close();
            return new ArrayList<SpinnerObject>();
        }
    }
    ///////////////////////////////////////Get Beneficiaries>>>>>>>>>>>>>>>>>>>>>>>>>
    public void GetDataBenf() {
        // Builds the code list for the picked village and installs the handler that opens a
        // record.
        try {
            // Hide Keypad
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
            getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            List<SpinnerObject> labels = getAllLabelsBenfCode();
            // Creating adapter for search field
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(Initial_Site.this, android.R.layout.simple_spinner_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchBenfCode.setAdapter(dataAdapter);
            autoSearchBenfCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The code is cut from the picked item's getValue() text as the part before
                    // the first "-", since the label is built as BenfCode, " - ", then the name.
                    String BenfCodenew = ((SpinnerObject) arg0.getItemAtPosition(arg2)).getValue();
                    String[] words = BenfCodenew.split("-");
                    BenfCodenew1 = words[0];
                    // photos taken for the beneficiary picked before stay with it
                    store = store1 = store2 = null;
                    Log.d(BenfCodenew1,"BenfCode");
                    // Code "0" hides every record section; any other code loads the row and shows
                    // the name, remark, camera and save sections.
                    if (BenfCodenew1.equals("0")) {
                        Log.d(BenfCodenew1,"BenfCode");
                        layout_Benf.setVisibility(View.GONE);
                        layout_Remarks.setVisibility(View.GONE);
                        layout_Camera.setVisibility(View.GONE);
                        btnSave.setVisibility(View.GONE);

                    } else if (!BenfCodenew1.equals("0")) {
                        // getData fills the name fields only when a row exists; the sections below
                        // are shown either way.
                        getData(BenfCodenew1);
                        layout_Benf.setVisibility(View.VISIBLE);
                        layout_Remarks.setVisibility(View.VISIBLE);
                        layout_Camera.setVisibility(View.VISIBLE);
                        btnSave.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }
    }
    ///////////////////////////////////Show BenfCode>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    public List<SpinnerObject> getAllLabelsBenfCode() {
        // Lists the records of the picked village that have not been saved yet (Update_flag is
        // null), ordered by BenfCode, after a placeholder with id "0".
        Cursor cursor = null;
        try {
            List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
            // Each item's id is the table's Id and its label is BenfCode, " - " and BenfName_Eng
            // joined; the pick handler reads only the label.
            String benfCode = "SELECT Id,BenfCode || ' - '|| BenfName_Eng as BenfName FROM Vacant_TABLE where districtcode=? AND talukcode = ? AND gpcode=? and villagename=? and Update_flag is null order by BenfCode";
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            cursor = mydb.rawQuery(benfCode, new String[]{district1, taluk1, Gp1, village1});
            labels.add(new SpinnerObject("0", "--Select Benf.--"));
            Boolean rowExists;
            if (cursor.moveToFirst()) {
                do {
                    labels.add(new SpinnerObject(cursor.getString(0), cursor.getString(1)));
                    rowExists = true;
                } while (cursor.moveToNext());
            } else {
                //no data found
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                // With no unsaved rows, OK on this dialog closes the whole screen. Example: once
                // every record of a village has been saved, picking that village again shows this
                // dialog.
                alertDialog.setMessage("NO DATA FOUND FOR VACANT SITE GPS");
                alertDialog.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                alertDialog.create().show();
                rowExists = false;
            }
            autoSearchBenfCode.setVisibility(View.VISIBLE);
            cursor.close();
            mydb.close();
            // No rows: the note replaces the code field; otherwise the code field stays visible
            // and the note is hidden.
            if (!rowExists) {
                txtnote.setVisibility(View.VISIBLE);
                autoSearchBenfCode.setVisibility(View.GONE);
            } else {
                txtnote.setVisibility(View.GONE);
                autoSearchBenfCode.setVisibility(View.VISIBLE);
            }
            return labels;
        } catch (Exception e) {
            Log.d(e.getMessage(), "error");
            if (cursor != null) cursor.close();
            if (mydb != null) mydb.close();
            return new ArrayList<SpinnerObject>();
        }
    }
    /**
     * Counts rows for the given code and shows the record when there is one. The parameter is used
     * only for the count; showTableValues reads BenfCodenew1, which holds the same code when
     * called from GetDataBenf.
     */
    public void getData(String BenfCode) {
        // Hide Keypad
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
        getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
        Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{BenfCode});
        sDataCount = cursor.getCount();
        cursor.close();
        mydb.close();
        if (sDataCount > 0) {
            showTableValues();
        } else {
            Toast.makeText(getApplicationContext(), "Record doesnot exists,Please enter valid benfcode...", Toast.LENGTH_SHORT).show();
        }
    }
    public void showTableValues(){
        try
        {
            // Hide Keypad
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext().
            getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // Reads the first matching row's BenfName_Eng and SpouseName_Eng into the panel;
            // getColumnIndex returns -1 for a missing column, which makes getString throw, and the
            // catch then shows the exception message.
            Cursor cursor = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE  BenfCode=?", new String[]{BenfCodenew1});
            if (cursor.moveToFirst()) {
                String BenfName = cursor.getString(cursor.getColumnIndex("BenfName_Eng"));
                String SpouseName = cursor.getString(cursor.getColumnIndex("SpouseName_Eng"));
                txtBenfName.setText(BenfName);
                txtSpouseName.setText(SpouseName);
            }
            cursor.close();
            mydb.close();
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();

        }

    }
    ///////////////////////////////////Different Types of Funtions>>>>>>>>>>>>>>>>>>>>>>

    private void buildAlertMessageGoingBack() {
        // Shown by DownloadData when items came back but none matched device_id. It cannot be
        // cancelled, so OK, which runs the base back handling and finishes the screen, is the only
        // way out.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("\u0c9c\u0cbf.\u0caa\u0cbf.\u0c8e\u0cb8\u0ccd  \u0c9b\u0cbe\u0caf\u0c9a\u0cbf\u0ca4\u0ccd\u0cb0\u0cb5\u0ca8\u0ccd\u0ca8\u0cc1  \u0cb8\u0cc6\u0cb0\u0cc6\u0cb9\u0cbf\u0ca1\u0cbf\u0caf\u0cb2\u0cc1 \u0c85\u0ca7\u0cbf\u0c95\u0cbe\u0cb0\u0cbf\u0c97\u0cb3\u0cbf\u0c97\u0cc6 \u0cae\u0cbe\u0ca4\u0ccd\u0cb0 \u0c86\u0cb5\u0c95\u0cbe\u0cb6 \u0cae\u0cbe\u0ca1\u0cb2\u0cbe\u0c97\u0cbf\u0ca6\u0cc6 .\nProvision made only for officials to capture GPS Photograph.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Calls the base class handler directly, past this class's own
                        // onBackPressed override.
                        Initial_Site.super.onBackPressed();
                        finish();// finish this screen
                    }
                });
        // show alert window
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown when a server request returns null. OK casts the context to Activity and finishes it,
     * so callers pass an Activity.
     */
    public static void alertdialogfunction(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("\u0ca4\u0cae\u0ccd\u0cae \u0c87\u0c82\u0c9f\u0cb0\u0ccd\u0ca8\u0cc6\u0c9f\u0ccd \u0cb8\u0c82\u0caa\u0cb0\u0ccd\u0c95\u0cb5\u0cc1 \u0ca8\u0cbf\u0ca7\u0cbe\u0ca8\u0cb5\u0cbe\u0c97\u0cbf\u0cb0\u0cc1\u0cb5\u0cc1\u0ca6\u0cb0\u0cbf\u0c82\u0ca6 \u0cae\u0cb0\u0cc1\u0caa\u0ccd\u0cb0\u0caf\u0ca4\u0ccd\u0ca8\u0cbf\u0cb8\u0cbf.");

        LayoutInflater factory = LayoutInflater.from(context);
        // The custom title layout is inflated without a parent; the dialog attaches it when
        // setCustomTitle is applied.
        View view = factory.inflate(R.layout.custom_alert_title, null);

        builder.setCustomTitle(view);

        builder.setPositiveButton("\u0cb8\u0cb0\u0cbf", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                ((Activity) context).finish();
            }
        });

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Both variables receive the check for each listed permission, so the result reflects whether
     * ACCESS_FINE_LOCATION is granted.
     */
    private boolean hasPermissions() {
        int res = 0,int_Camera = 0;
        //type array all permissions
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
        for (String perms : permissions) {
            res = ContextCompat.checkSelfPermission(getApplicationContext(), perms);
            int_Camera = ContextCompat.checkSelfPermission(getApplicationContext(), perms);

        }
        return (res == PackageManager.PERMISSION_GRANTED && int_Camera == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * True only when both fine location and camera are granted; onCreate requests permissions
     * whenever this or hasPermissions is false.
     */
    private boolean hasPermissions_Camera() {
        int int_GFA,int_Camera;
        int_GFA = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int_Camera = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        return (int_GFA == PackageManager.PERMISSION_GRANTED && int_Camera == PackageManager.PERMISSION_GRANTED );
    }
    //Get Permission Location Camera
    private void requestPermission() {
        // One request for both permissions under PERMISSION_REQUEST_CODE_FOR_LOC.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_FOR_LOC);
    }
    ///GetCamera
    private void requestPermission_Camera() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_FOR_Camera);
    }

////////////////////////For Delete Table>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    public void truncate_Taluk_tbl()
    {
        // Replaces the shared dbHelper and database fields; GetTaluk's insert loop then writes
        // through this handle, inside the transaction begun below.
        dbHelper = new SqlLiteDbHelper(Initial_Site.this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        // The caller commits once the new rows are in; a reply that fails leaves the table as it was.
        database.beginTransaction();
        // The cursor only counts rows; the delete runs when the table has any, and in both cases
        // the transaction stays open for the caller.
        Cursor res = database.rawQuery("select * from " + SqlLiteDbHelper.Taluk_Tbl, null);
        if (res.getCount() > 0) {
            database.execSQL("Delete from "+ SqlLiteDbHelper.Taluk_Tbl);
            Log.d("Table","RGH_Taluk tbl Truncated");
        }
        res.close();
    }
    public void truncate_GP_tbl()
    {
        // Same pattern as truncate_Taluk_tbl for the GP table, leaving the transaction open for
        // GetGP.
        dbHelper = new SqlLiteDbHelper(Initial_Site.this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        // The caller commits once the new rows are in; a reply that fails leaves the table as it was.
        database.beginTransaction();
        Cursor res = database.rawQuery("select * from " + SqlLiteDbHelper.GP_Tbl, null);
        if (res.getCount() > 0) {
            database.execSQL("Delete from "+ SqlLiteDbHelper.GP_Tbl);
            Log.d("Table","RGH_GP tbl Truncated");
        }
        res.close();
    }
    public void truncate_Ward_tbl()
    {
        // Unlike the other truncate methods, no transaction is begun here, so the delete takes
        // effect at once.
        dbHelper = new SqlLiteDbHelper(Initial_Site.this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        Cursor res = database.rawQuery("select * from " + SqlLiteDbHelper.Ward_tbl, null);
        if (res.getCount() > 0) {
            database.execSQL("Delete from "+ SqlLiteDbHelper.Ward_tbl);
            Log.d("Table","RGH_WardMaster tbl Truncated");
        }
        res.close();
    }
    public void truncate_Village_tbl()
    {
        // Same pattern for the village table, leaving the transaction open for GetVillage.
        dbHelper = new SqlLiteDbHelper(Initial_Site.this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        // The caller commits once the new rows are in; a reply that fails leaves the table as it was.
        database.beginTransaction();
        Cursor res = database.rawQuery("select * from " + SqlLiteDbHelper.Village_Tbl, null);
        if (res.getCount() > 0) {
            database.execSQL("Delete from "+ SqlLiteDbHelper.Village_Tbl);
            Log.d("Table","RGH_Village tbl Truncated");
        }
        res.close();
    }
    public void truncate_Town_tbl()
    {
        // Same pattern for the town table, leaving the transaction open for GetTown.
        dbHelper = new SqlLiteDbHelper(Initial_Site.this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        // The caller commits once the new rows are in; a reply that fails leaves the table as it was.
        database.beginTransaction();
        Cursor res = database.rawQuery("select * from " + SqlLiteDbHelper.Town_Tbl, null);
        if (res.getCount() > 0) {
            database.execSQL("Delete from "+ SqlLiteDbHelper.Town_Tbl);
            Log.d("Table","RGH_Town tbl Truncated");
        }
        res.close();
    }

    //////////////////////////////You have GPS Acess use it >>>>>>>>>>>>>>>>>>>>>>>>>>>>
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Each fix overwrites the activity's latitude and longitude; btnSite checks them and
            // Save stores them. They keep the last value after GPS is turned off.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.d("LatLong","latitude: " + latitude  + "\n" + "longitude: " + longitude);
        }
        @Override
        public void onProviderDisabled(String provider) {
            // Only informs the user; the last fix stays in latitude and longitude.
            Toast.makeText( Initial_Site.this,"Provider disabled by the user. GPS turned off",
                    Toast.LENGTH_LONG ).show();
        }
        @Override
        public void onProviderEnabled(String provider) {
            Toast.makeText( Initial_Site.this,"Provider enabled by the user. GPS turned on",
                    Toast.LENGTH_LONG ).show();
        }
        /**
         * Status changes are ignored.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }
/////////////////<<<<<<<<<<<<<<OnactivityResult>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
@SuppressLint({"LongLogTag", "SetTextI18n"})
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed capture returns here, leaving the earlier photo, if any, in place.
    if (resultCode != RESULT_OK)
        return;
    // Routes by request code; the three branches differ only in which byte array, store field and
    // button they update.
    if (requestCode == CAMERA_REQUEST){
            Bundle extras = data.getExtras();
            if (extras != null) {
                // With no output file given, the camera app returns a small thumbnail Bitmap in
                // the "data" extra, and that thumbnail is what gets stored.
                Bitmap photo = extras.getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on it.
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                imageInByte = stream.toByteArray();
                // Base64.DEFAULT inserts line breaks into the text; Save writes it as it is.
                store = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                // Removes the mark Save puts on the button when this photo is missing.
                btnDamaged.setError(null);
                Log.d("Image_in_bytes1","Image Captured");
            }
    }else if (requestCode == CAMERA_REQUEST1){
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imageInByte1 = stream.toByteArray();
            store1 = Base64.encodeToString(imageInByte1, Base64.DEFAULT);
            btnSite.setError(null);
            Log.d("Image_in_bytes2","Image Captured");
        }
    }else if (requestCode == CAMERA_REQUEST2){
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imageInByte2 = stream.toByteArray();
            store2 = Base64.encodeToString(imageInByte2, Base64.DEFAULT);
            btnBenfPhoto.setError(null);
            Log.d("Image_in_bytes3","Image Captured");
        }
    }
}

    @Override
    public void onBackPressed() {
        // Runs the normal back handling, then finishes explicitly.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // locationManager stays null when permissions were missing at start and btnSite was never
        // clicked; removing the listener stops GPS updates once the screen is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }
///////////////////////////////////Downloading in DataBase By Server>>>>>>>>>>>>>>>>>>>>
@SuppressLint("StaticFieldLeak")
class DownloadData extends AsyncTask<String, Void, JSONObject> {
    /**
     * POSTs the picked codes in map to url and writes the returned records into TABLE.
     */
    @Override
    protected JSONObject doInBackground(String... args) {
        Log.d("Data", "in Background");
        JParserAdv jParser = new JParserAdv();
        JSONObject jsonObject = jParser.makeHttpRequest(url,"POST", map);
        return jsonObject;
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
        // its own handle: GetDataVillage below reuses the field
        SQLiteDatabase mydb = null;
        try {
            // A null reply shows alertdialogfunction, whose OK closes the screen.
            if (jsonObject == null) {
                    alertdialogfunction(Initial_Site.this);
            } else {
                mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                // The records sit under "Data", capital D, unlike the master lists' "data".
                JSONArray  jarray = jsonObject.optJSONArray("Data");
                // An empty array closes the database and shows a dialog whose OK finishes the
                // screen.
                if (jarray.length() == 0) {
                    mydb.close();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Initial_Site.this);
                    alertDialog.setMessage("NO DATA FOUND FOR VACANT SITE GPS");
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.create().show();
                } else{
                    // Counts the items that matched device_id; it decides between the village list
                    // and buildAlertMessageGoingBack.
                    int flood_Flag = 0;
                    for (int i = 0; i < jarray.length(); i++) {
                        ITEM_Vacant item_vacant = new ITEM_Vacant();
                        JSONObject data = jarray.getJSONObject(i);
                        item_vacant.setSchemeName(data.getString("SchemeName"));
                        item_vacant.setSubschemeName(data.getString("SubSchemeName"));
                        item_vacant.setSeriesName(data.getString("SeriesName"));
                        item_vacant.setSpouseName(data.getString("SpouseName"));
                        item_vacant.setBenfCode(data.getString("BenfCode"));
                        item_vacant.setBenfName(data.getString("BenfName"));
                        item_vacant.setVillageName(data.getString("VillageName"));
                        item_vacant.setF_Flag(data.getInt("FFlag"));
                        item_vacant.setMobile(data.getString("Mobile"));
                        item_vacant.setPDIMEI(data.getString("PIMEI"));
                        item_vacant.setEOIMEI(data.getString("EIMEI"));
                        item_vacant.setEIMEI_PDO(data.getString("EIMEI_PDO"));
                        item_vacant.setuLat(data.getDouble("ULat"));
                        item_vacant.setuLong(data.getDouble("ULong"));
                        item_vacant.setGeodup(data.getInt("GeoDup"));
                        item_vacant.setBFlag(data.getInt("BFlag"));
                        PDO_IMEI = item_vacant.getEIMEI_PDO();
                        device_IMEI = device_id;
                        Log.d("PDO_IMEI",""+PDO_IMEI);
                        Log.d("device_IMEI1",""+device_IMEI);
                        // Only items whose EIMEI_PDO equals device_id are stored; Objects.equals
                        // also counts two nulls as a match. Example: 5 items with 2 matching → 2
                        // rows written or refreshed, flood_Flag 2, and the village list is built.
                        if (Objects.equals(device_IMEI, PDO_IMEI)){
                            flood_Flag = flood_Flag + 1;
                            Log.d("User:", "Valid");
                            // Separate handles are opened and closed per item for the lookup and
                            // the update, while mydb stays open for the inserts until the loop
                            // ends.
                            mydb1 = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                            Cursor DataCursor = mydb1.rawQuery("SELECT * FROM " + TABLE + " where DistrictCode=? and BenfCode=?", new String[]{district1, data.getString("BenfCode")});
                            DataCount = DataCursor.getCount();
                            DataCursor.close();
                            mydb1.close();
                            // A row already stored for this district and code only gets BPFlag and
                            // GeoDup refreshed, so its photos and Update_flag from an earlier save
                            // survive a new download and it stays out of the code list.
                            if (DataCount > 0) {
                                mydb3 = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
                                mydb3.execSQL("UPDATE " + TABLE + " SET  BPFlag=?,GeoDup=? where DistrictCode=? and BenfCode=?", new Object[]{String.valueOf(item_vacant.getBFlag()), String.valueOf(item_vacant.getGeoDup()), district1, data.getString("BenfCode")});
                                mydb3.close();
                                dialog.dismiss();
                            }
                            // New rows take district1, taluk1 and Gp1 from the current picks,
                            // which is what the village and code queries later filter on; every
                            // value is stored as text through String.valueOf.
                            if (DataCount == 0) {
                                mydb.execSQL("INSERT INTO " + TABLE + "(DistrictCode,TalukCode,GPCode,VillageName,Scheme,Subscheme,SeriesYear,BenfCode,BenfName_Eng,SpouseName_Eng,S_Flag,vIMEI,PIMEI,EIMEI,EIMEI_PDO,S_Flag,uLat,uLong,Mobile,GeoDup,BPFlag) VALUES(?,?,?,?,?,?,?,?,?,?,'0',?,?,?,?,?,?,?,?,?,?)",
                                        new Object[]{district1, taluk1, Gp1,
                                                String.valueOf(item_vacant.getVillageName()), String.valueOf(item_vacant.getSchemeName()),
                                                String.valueOf(item_vacant.getSubschemeName()), String.valueOf(item_vacant.getSeriesName()),
                                                String.valueOf(item_vacant.getBenfCode()), String.valueOf(item_vacant.getBenfName()),
                                                String.valueOf(item_vacant.getSpouseName()), String.valueOf(device_id),
                                                String.valueOf(item_vacant.getPDIMEI()), String.valueOf(item_vacant.getEOIMEI()),
                                                String.valueOf(item_vacant.getEIMEI_PDO()), String.valueOf(item_vacant.getF_Flag()),
                                                String.valueOf(item_vacant.getuLat()), String.valueOf(item_vacant.getuLong()),
                                                String.valueOf(item_vacant.getMobile()), String.valueOf(item_vacant.getGeoDup()),
                                                String.valueOf(item_vacant.getBFlag())});
                                dialog.dismiss();
                            }
                        }else {
                            Log.d("User:", "Invalid");
                        }
                    }
                    // With no item matching device_id the going-back alert is shown instead of the
                    // village list.
                    if(flood_Flag > 0){
                        GetDataVillage();
                    }else
                    buildAlertMessageGoingBack();
                    mydb.close();
                }
            }
        } catch (JSONException e) {
            // The loop runs without a transaction, so rows written before the failing item stay in
            // the table; the spinner is dismissed and a toast shown.
            Log.d("s", e.getMessage());
            if (mydb != null) mydb.close();
            dialog.dismiss();
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }
}
}

package com.mellato.application_for_flood_effect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("Registered")
public class Physical_Progress extends AppCompatActivity {

    ProgressDialog dialog;
    private static String DBNAME="/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    private static String TABLE="Physical_TABLE";
    SqlLiteDbHelper dbHelper;
    Spinner SpStage;
    String device_id;
    HashMap<String, String> hashMap_taluk;
    HashMap<String, String> hashMap_gp;
    HashMap<String, String> hashMap_town;
    AutoCompleteTextView autoSearchDistrict, autoSearchTaluk, autoSearchGP;
    SQLiteDatabase mydb1;
    TextView alertforInvalidUser, txtalerttmsg,txtGeo2;
    String IMEI = "0", RuralUrban = "";
    static String getString;
    public String Gp1 = "0", district1, taluk1;
    TableLayout tbllphoto,tblBenfCode,tblSchemeDet;
    TableRow trProceed1;

    private void buildAlertMessageGoingBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("ಜಿ.ಪಿ.ಎಸ್  ಛಾಯಚಿತ್ರವನ್ನು  ಸೆರೆಹಿಡಿಯಲು ಅಧಿಕಾರಿಗಳಿಗೆ ಮಾತ್ರ ಆವಕಾಶ ಮಾಡಲಾಗಿದೆ .\nProvision made " +
                "only for officials to capture GPS Photograph.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Physical_Progress.super.onBackPressed();
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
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

    public void getStage_cat3(){
        List<SpinnerObject> list = new ArrayList<SpinnerObject>();

        list.add(new SpinnerObject("0","--ಹಂತವನ್ನು ಅಯ್ಕೆಮಾಡಿ--"));
        list.add(new SpinnerObject("4", "ಪೂರ್ಣ"));

        // Creating adapter for spinner
        ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpStage.setAdapter(dataAdapter);
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    public void GetDataDistrict() {
        try {
            List<SpinnerObject> spinnerArray = new ArrayList<SpinnerObject>();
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
                            new GetTaluk().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_Taluk");
                        } else {
                            Log.d("Connection", "Not available");
                            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                            GetDataTaluk(Integer.parseInt(district1));
                        }
                    } else if(!district1.equals("0")){
                        if (isNetworkAvailable()) {
                            Log.d("DCode:", "" + district1);
                            Log.d("Connection", "Available");
                            dialog.show();
                            hashMap_town.put("District_Code", district1);
                            new GetTown().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_Town");
                        } else {
                            Log.d("Connection", "Not available");
                            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                            GetDataTown(Integer.parseInt(district1));
                        }
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error in creating table", 1).show();
        }
    }

    public void GetDataTaluk(int d_code) {
        try {
            List<SpinnerObject> spinnerArray = new ArrayList<SpinnerObject>();
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabelsTaluk(d_code);
            // Creating adapter for spinner
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchTaluk.setAdapter(dataAdapter);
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
                        Log.d("TraceLog", IMEI);
                        if (isNetworkAvailable()) {
                            Log.d("DCode:", "" + district1);
                            Log.d("TCode:", "" + taluk1);
                            Log.d("Connection", "Available");
                            dialog.show();
                            hashMap_gp.put("District_Code", district1);
                            hashMap_gp.put("Taluk_Code", taluk1);
                            new GetGP().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_GP");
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
                        tblSchemeDet.setVisibility(View.GONE);
                        tbllphoto.setVisibility(View.GONE);
                        tblBenfCode.setVisibility(View.GONE);
                        GetDataVillage();
                    }
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error in creating table", 1).show();
        }
    }

    public void GetDataTown(int d_code) {
        try {
            List<SpinnerObject> spinnerArray = new ArrayList<SpinnerObject>();
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabelsTown(d_code);
            // Creating adapter for spinner
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchTaluk.setAdapter(dataAdapter);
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
                        Log.d("TraceLog", IMEI);
                        if (isNetworkAvailable()) {
                            Log.d("DCode:", "" + district1);
                            Log.d("TCode:", "" + taluk1);
                            Log.d("Connection", "Available");
                            dialog.show();
                            hashMap_gp.put("District_Code", district1);
                            hashMap_gp.put("Taluk_Code", taluk1);
                            new GetGP().execute("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_GP");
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
                        tblSchemeDet.setVisibility(View.GONE);
                        tbllphoto.setVisibility(View.GONE);
                        tblBenfCode.setVisibility(View.GONE);
                        GetDataVillage();
                    }
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error in creating table", 1).show();
        }
    }

    public void GetDataGP(int d_code, int taluk_code) {
        try {
            List<SpinnerObject> spinnerArray = new ArrayList<SpinnerObject>();
            dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase();
            List<SpinnerObject> labels = dbHelper.getAllLabelsGP(d_code, taluk_code);
            // Creating adapter for spinner
            ArrayAdapter<SpinnerObject> dataAdapter = new ArrayAdapter<SpinnerObject>(this, android.R.layout.simple_spinner_item, labels);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to the search field
            autoSearchGP.setAdapter(dataAdapter);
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
                        trProceed1.setVisibility(View.GONE);
                        txtGeo2.setText("");
                        GetDataVillage();
                    }
                }
            });

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error in creating table", 1).show();
        }
    }


}

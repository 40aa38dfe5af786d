/*
 * Shows the start screen and asks for storage and phone-state permissions. Once those are held, it
 * creates the working directories and two SQLite tables and reads the device id. Choosing Rural or
 * Urban sets option and reveals layout_1 and the upload button. Each button first reruns
 * CreateDirect, then starts its screen, passing device_id and option to Initial_Site and
 * Physical_Progress. When the permissions are granted in the runtime dialog instead,
 * onRequestPermissionsResult does the directory, table and device id work.
 */
package com.mellato.application_for_flood_effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

public class MainActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 2001;
    private static final int PERMISSION_REQUEST_CODE_WRITE_STORAGE = 2051;
    RadioGroup radioGroup1;
    RadioButton rural,urban;
    Button btnInitial,btnProgress,btnUpload;
    String device_id;
    SQLiteDatabase mydb;
    /**
     * Null until a radio button is checked, so a screen started before any choice receives a null
     * option extra.
     */
    String option;
    LinearLayout layout_1;
    /**
     * This is an absolute path, and openOrCreateDatabase opens the file there, so the Database
     * directory made by CreateDirect must exist before createTable runs.
     */
    String DBNAME="/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    String TABLE="Physical_TABLE";
    String TABLE_Vacant="Vacant_TABLE";
    @SuppressLint("HardwareIds")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        radioGroup1=findViewById(R.id.radioGroup1);
        rural=findViewById(R.id.rural);
        urban=findViewById(R.id.urban);
        btnInitial=findViewById(R.id.btnInitial);
        btnProgress=findViewById(R.id.btnProgress);
        btnUpload=findViewById(R.id.btnUpload);
        layout_1=findViewById(R.id.layout_1);
        // Stays hidden until Rural or Urban is chosen in radioGroup1.
        layout_1.setVisibility(View.GONE);
        btnUpload.setVisibility(View.GONE);


        // True only when all three permissions checked by hasPermissions are already granted, as
        // on launches after they have been allowed.
        if (hasPermissions()) {
            CreateDirect();
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // hasPermissions has already confirmed READ_PHONE_STATE, so this check passes in this
            // branch; if it ever returned, the listeners below would not be registered.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The value is logged and kept in device_id, which each button reads at click time for
            // its Intent extra.
            device_id = telephonyManager.getDeviceId();
            Log.d("device_id", "" + device_id);
        }
        else requestPerms();


        // Any checked id other than rural, including -1 when the group is cleared, sets option to
        // Urban.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.rural) {
                    option="Rural";
                    layout_1.setVisibility(View.VISIBLE);
                    btnUpload.setVisibility(View.VISIBLE);
                }
                else
                {
                    option="Urban";
                    layout_1.setVisibility(View.VISIBLE);
                    btnUpload.setVisibility(View.VISIBLE);
                }
                Log.d("option", "" + option);
            }
        });
        // CreateDirect runs before each screen starts, so the directories and both tables are
        // recreated if they were removed after launch.
        btnInitial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateDirect();
                Intent intent = new Intent(MainActivity.this, Initial_Site.class);
                intent.putExtra("device_id",device_id);
                intent.putExtra("option",option);
                startActivity(intent);
            }
        });
        // Unlike the other two buttons, this one starts its screen with no extras.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateDirect();
                Intent intent = new Intent(MainActivity.this, Upload_Screen.class);
                startActivity(intent);
            }
        });
        btnProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateDirect();
                Intent intent = new Intent(MainActivity.this, Physical_Progress.class);
                intent.putExtra("device_id",device_id);
                intent.putExtra("option",option);
                startActivity(intent);
            }
        });
    }

    /**
     * mkdir creates only one level and returns false if the directory already exists, so the
     * parent is made first and existing directories are left alone; createTable then relies on the
     * Database directory for DBNAME.
     */
    public void CreateDirect()
    {
        File d1 = new File("/sdcard/RGRHCL_Flood1.1");
        d1.mkdir();
        File d2 = new File("/sdcard/RGRHCL_Flood1.1/Database");
        d2.mkdir();
        File d = new File("/sdcard/RGRHCL_Flood1.1/Images");
        d.mkdir();
        createTable();
    }
    private boolean hasPermissions() {
        int res = 0;
        //string array of permissions,
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE};

        // Returns false at the first permission that is not granted, so true means all three are
        // held.
        for (String perms : permissions) {
            res = ContextCompat.checkSelfPermission(getApplicationContext(), perms);
            if (res !=PackageManager.PERMISSION_GRANTED) {
                //if you dont have permission
                return false;
            }
        }
        return true;
    }
    private void requestPerms() {
        String[] permissions ;
        // The outcome arrives in onRequestPermissionsResult under
        // PERMISSION_REQUEST_CODE_WRITE_STORAGE.
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE_WRITE_STORAGE);
    }
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted at the first launch: what onCreate could not do yet.
        if (requestCode == PERMISSION_REQUEST_CODE_WRITE_STORAGE && hasPermissions()) {
            CreateDirect();
            // Reads the same device id as onCreate; MissingPermission is suppressed because the
            // hasPermissions call in the condition has just confirmed READ_PHONE_STATE.
            device_id = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            Log.d("device_id", "" + device_id);
        }
    }
    public void createTable() {

        try {
            // Each table method opens the file and closes it after a successful create, rather
            // than keeping mydb open across calls.
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // IF NOT EXISTS makes repeat calls do nothing once the table exists, so columns added
            // to this statement later will not reach an existing database file; BenfName_Eng and
            // SpouseName_Eng have no declared type, so SQLite stores their values without type
            // conversion.
            mydb.execSQL("CREATE TABLE IF  NOT EXISTS " + TABLE
                    + " (ID INTEGER PRIMARY KEY, DistrictCode INTEGER,TalukCode INTEGER,GPCode INTEGER,VillageName TEXT,Scheme TEXT,Subscheme TEXT,SeriesYear TEXT,BenfCode INTEGER,BenfName_Eng,SpouseName_Eng,F_Flag Integer,L_Flag Integer,R_Flag Integer,C_Flag Integer,T_Flag Integer,FLat TEXT,FLong TEXT,FO_OImage Text,FFlag Integer,FI_Inside Text,vIMEI Text,vStage Integer,Rec Text,RecRemarks Integer,RecRemarksText Text,PIMEI Text,EIMEI Text, EIMEI_PDO Text,ULat Text,Ulong Text,BenfMeters Integer,DataM Integer,UPFlag Integer,Acr Text,StageL Integer,StageR Integer,StageF Integer,AlreadyOK Integer,NotLimit Integer,Mobile Text,Email Text, Remarks Text, Update_flag Integer, F_House_Status Text, F_House_Type Text);");
            System.out.println("DBname" + DBNAME + TABLE);
            mydb.close();
            // The vacant table is created only after this one succeeds; an exception above skips
            // it and shows the toast instead.
            createTable_Vacant();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }

    }
    public void createTable_Vacant() {

        try {
            mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);
            // S_Flag, P_Flag and BPFlag default to 0, so inserts that leave them out store 0
            // rather than NULL.
            mydb.execSQL("CREATE TABLE IF  NOT EXISTS " + TABLE_Vacant
                    + " (ID INTEGER PRIMARY KEY, DistrictCode INTEGER,TalukCode INTEGER,GPCode INTEGER,VillageName TEXT,Scheme TEXT,Subscheme TEXT,SeriesYear TEXT,BenfCode INTEGER,BenfName_Eng,SpouseName_Eng,S_Flag Integer Default 0,SLat TEXT,SLong TEXT,Site_out Text,Site_in Text,P_Flag Integer Default 0,PLat Text,Plong Text,Present_in Text,Present_out Text,vIMEI Text,PIMEI Text,EIMEI Text, EIMEI_PDO Text,ULat Text,Ulong Text,PFFound Integer,PFStatus Integer,Mobile Text,UPFlag Integer,GeoDup Integer,Email Text,Benf_Photo_In Text,Benf_Photo_Out Text,Remarks Text, F_House_Status Text, F_House_Type Text,Update_flag Integer,BPFlag Integer Default 0);");
            System.out.println("DBname" + DBNAME + TABLE_Vacant);
            mydb.close();
        } catch (Exception e) {
            // Any failure to open the file or create the table ends in this toast, with no retry.
            Toast.makeText(getApplicationContext(), "Error in creating table", Toast.LENGTH_LONG).show();
        }

    }

}

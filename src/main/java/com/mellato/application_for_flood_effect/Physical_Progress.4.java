package com.mellato.application_for_flood_effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.List;

@SuppressLint("Registered")
public class Physical_Progress extends AppCompatActivity {
    /**
     * Each lookup reopens this handle from DBNAME and reassigns it, so it must not be held across
     * calls.
     */
    SQLiteDatabase mydb;
    AutoCompleteTextView autoSearchBenfCode;
    TextView txtalerttmsg;
    TextView txtBenfName;
    TextView txtSpouseNamee;
    TextView txtCategoryName, txtCategoryType;
    AutoCompleteTextView autoSearchVillage;
    ProgressDialog dialog;
    String category_code, category_Type;
    String BenfCodenew;
    TableLayout tblSchemeDet;
    TextView txtGeo2;
    TableLayout tbllProceed;

    protected LocationManager locationManager;
    public String village1 = "0";
    double uLat = 0.0;
    double uLong = 0.0;
    private String F_flag, L_flag, R_Flag, c_flag, PIMEO, EIMEO;
    Integer MetersBenf, DataM;
    Spinner SpStage;
    String Mobile;
    int sDataCount;
    TextView alertforInvalidUser;
    String device_id;
    /**
     * Absolute path on external storage. openOrCreateDatabase creates an empty file here if none
     * exists, and then every query against TABLE fails.
     */
    private static String DBNAME = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    private static String TABLE = "Physical_TABLE";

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


            List<SpinnerObject> list = getAllLabelsBenfCode();
            ArrayAdapter<SpinnerObject> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchBenfCode.setAdapter(adapter);
            autoSearchBenfCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

                    SpinnerObject sign = (SpinnerObject) parent.getItemAtPosition(position);
                    alertforInvalidUser.setVisibility(View.GONE);
                    txtalerttmsg.setVisibility(View.GONE);
                    String id1 = sign.getValue();
                    // The value is expected to have the form "code-rest". Only the part before the
                    // first dash is used as the beneficiary code, so "0-..." hides the details
                    // table.
                    String idnew[] = id1.split("-"); // Split by -

                    tbllProceed.setVisibility(View.GONE);
                    BenfCodenew = idnew[0];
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


            List<SpinnerObject> list = getAllLabelsVillage();


            ArrayAdapter<SpinnerObject> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            autoSearchVillage.setAdapter(adapter);
            autoSearchVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                    SpinnerObject sign = (SpinnerObject) parent.getItemAtPosition(position);
                    String id1 = sign.getId();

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
            FLat = loc.getLatitude();
            flong = loc.getLongitude();
            Acr = loc.getAccuracy();
            String Text = "" +
                    "latitude: " + FLat +

                    "\nlongitude: " + flong;

            Log.d("LatLong", Text);
            // The fix time is read but not stored.
            long cl = loc.getTime();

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
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 201);
    }

    private void requestPermission_Camera() {
        // Code 202 carries only the camera result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 202);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2001 is never passed by requestPermission() or requestPermission_Camera(); it
            // is only sent by the rationale dialog below, which asks for phone state and both
            // storage permissions in that order.
            case 2001:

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

                            device_id = mngr.getDeviceId();

                        }

                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                // The rationale dialog is shown only when the platform reports
                                // that an explanation should be given. If the user has refused
                                // permanently, nothing is shown and handling continues into the
                                // location case.
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                                            2001);
                                                }
                                            }
                                        });
                                return;
                            }

                        }

                    }
                }
                // falls through to the location handling

            case 201:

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
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, new Physical_Progress.MyLocationListener());
                        }
                    } else {
                        Toast.makeText(this, "Permission Denied to access location ", Toast.LENGTH_LONG).show();

                        if (Build.VERSION.SDK_INT >= 23) {
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                            201);
                                                }
                                            }
                                        });
                                return;

                            }

                        }
                    }
                }
                // falls through to the camera handling

            case 202:
                if (grantResults.length > 0) {
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted) {
                        Toast.makeText(this, "Permission granted camera ", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied to access location ", Toast.LENGTH_LONG).show();

                        if (Build.VERSION.SDK_INT >= 23) {
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                            202);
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


    public void getDataBenf(String getIntent12) {
        InputMethodManager imm = (InputMethodManager) (Physical_Progress.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Unlike the other methods, this hide call is outside any try, so a null focus here throws
        // out of the method.
        imm.hideSoftInputFromWindow(Physical_Progress.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);


        // Only the row count is used. It decides whether showTableValues_Benf runs, and that
        // method queries the same BenfCode again to read the columns.
        Cursor getMRData = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{String.valueOf(getIntent12)});
        sDataCount = getMRData.getCount();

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


    public void getData(String getIntent12) {
        InputMethodManager imm = (InputMethodManager) (Physical_Progress.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(Physical_Progress.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        mydb = openOrCreateDatabase(DBNAME, MODE_PRIVATE, null);


        // Same existence check as getDataBenf, but it leads to showTableValues. The field
        // BenfCodenew is what gets queried there, not the getIntent12 argument.
        Cursor getMRData = mydb.rawQuery("SELECT * FROM " + TABLE + " WHERE BenfCode=?", new String[]{String.valueOf(getIntent12)});
        sDataCount = getMRData.getCount();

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

        } catch (Exception ep) {


            Toast.makeText(getApplicationContext(), ep.getMessage(), Toast.LENGTH_LONG).show();

        }
    }


}

package com.mellato.application_for_flood_effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("Registered")
public class Physical_Progress extends AppCompatActivity {

    public String  district1 , taluk1 , Gp1 = "0", village1 = "0" ;
    static String getString;
    static String store;
    private static String DBNAME = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    SQLiteDatabase mydb, database;
    SqlLiteDbHelper dbHelper;
    HashMap<String, String> hashMap_gp , hashMap_town  ;
    TableLayout tblVillage , tblBenfCode ;
    LinearLayout layout_Village;
    Get_and_Set_Data get_and_set_data;
    TextView txtNoteMsg ;
    AutoCompleteTextView autoSearchBenfCode;
    Button btnCapture ;
    byte[] imageInByte;
    int CAMERA_REQUEST = 1;

    public List<SpinnerObject> getAllLabelsBenfCode() {
        boolean itemsFound = false;

        try{
            List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);

            Cursor cursor = mydb.rawQuery("SELECT Id,BenfCode || ' - '|| BenfName_Eng as BenfName FROM Physical_TABLE where districtcode=? AND talukcode = ? AND gpcode=? and villagename=? and FLat is null and FLong is null and RecRemarksText is null and Update_flag is null order by BenfCode",
                    new String[]{String.valueOf(this.district1), String.valueOf(this.taluk1), String.valueOf(this.Gp1), String.valueOf(this.village1)});
            labels.add(new SpinnerObject("0", "0-ಫಲಾನುಭವಿಯನ್ನು ಅಯ್ಕೆಮಾಡಿ"));

            if (cursor.moveToFirst()) {
                do {
                    labels.add(new SpinnerObject(cursor.getString(0),cursor.getString(1)));
                } while (cursor.moveToNext());
                itemsFound = true;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("NO DATA FOUND FOR VACANT SITE GPS");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.create().show();
            }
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
            return null;
        }

    }

    public List<SpinnerObject> getAllLabelsVillage() {
        boolean itemsFound;
        try {
            String List_by ;
            List<SpinnerObject> Village_labels = new ArrayList<SpinnerObject>();
            itemsFound = false;
            if (Gp1 ==("0")){
                List_by = "cast(VillageName as int) ASC";
            }else {
                List_by = "VillageName";
            }

            Log.d("str", "labels, " + List_by);

            mydb = openOrCreateDatabase(DBNAME, Context.MODE_PRIVATE, null);
            Cursor cursor = mydb.rawQuery("SELECT distinct VillageName FROM Physical_TABLE where districtcode=? AND talukcode = ? AND gpcode=? order by "+List_by,
                    new String[]{String.valueOf(this.district1), String.valueOf(this.taluk1), String.valueOf(this.Gp1)});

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
            return null;
        }
    }

    public final boolean isInternetOn() {

        TextView textView = new TextView(this);

        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
                || connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING
                ||connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED
        ) {
            Toast.makeText(Physical_Progress.this, " Connected ", Toast.LENGTH_LONG).show();
            return true;

        } else if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED  ||
                connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

            alertdialogfunction(Physical_Progress.this);
            return false;
        }
        return false;
    }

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

    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @SuppressLint("StaticFieldLeak")
    class GetGP extends AsyncTask<String, Void, JSONObject> {
        JSONObject jsonObject;

        protected JSONObject doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            jsonObject = jParser.makeHttpRequest("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_GP", "GET", hashMap_gp);

            return jsonObject;
        }

        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            Log.d("Enter", "Get_GP_From_Server");
            try {
                if (jsonObject == null) {
                    Physical_Progress.alertdialogfunction(Physical_Progress.this);
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    dbHelper = new SqlLiteDbHelper(Physical_Progress.this);
                    dbHelper.openDataBase();
                    database = dbHelper.getWritableDatabase();
                    truncate_GP_tbl();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject child = jsonArray.getJSONObject(i);

                        get_and_set_data = new Get_and_Set_Data();
                        get_and_set_data.setDistCode(child.getString(JsonData_Received.DistrictCode));
                        get_and_set_data.setTalukCode(child.getString(JsonData_Received.TalukCode));
                        get_and_set_data.setGPCode(child.getString(JsonData_Received.GPCode));
                        get_and_set_data.setGPName(child.getString(JsonData_Received.GPName_Eng));
                        get_and_set_data.setGPName_K(child.getString(JsonData_Received.GPName_Kan));
                        String q1;
                        q1 = "insert into " + SqlLiteDbHelper.GP_Tbl + "("
                                + SqlLiteDbHelper.DistrictCode + "," + SqlLiteDbHelper.TalukCode + "," + SqlLiteDbHelper.GPCode + "," + SqlLiteDbHelper.GPName + "," + SqlLiteDbHelper.GPName_K + ")"
                                + " values (?,?,?,?,?)";
                        database.execSQL(q1, new Object[]{get_and_set_data.getDistCode(), get_and_set_data.getTalukCode(), get_and_set_data.getGPCode(), get_and_set_data.getGPName(), get_and_set_data.getGPName_K()});
                        Log.d("Database", "GPMaster Tbl Inserted");
                    }
                    GetDataGP(Integer.parseInt(district1), Integer.parseInt(taluk1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

        }
    }

    public void truncate_Taluk_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        String q2 = "select * from " + SqlLiteDbHelper.Taluk_Tbl;
        Cursor cursor_taluk = database.rawQuery(q2, null);
        if (cursor_taluk.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.Taluk_Tbl);
            Log.d("Table", "RGH_Taluk tbl Truncated");
        }
    }

    public void truncate_GP_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        String q2 = "select * from " + SqlLiteDbHelper.GP_Tbl;
        Cursor cursor_taluk = database.rawQuery(q2, null);
        if (cursor_taluk.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.GP_Tbl);
            Log.d("Table", "RGH_GP tbl Truncated");
        }
    }

    public void truncate_Ward_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        String q2 = "select * from " + SqlLiteDbHelper.Ward_tbl;
        Cursor cursor_taluk = database.rawQuery(q2, null);
        if (cursor_taluk.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.Ward_tbl);
            Log.d("Table", "RGH_WardMaster tbl Truncated");
        }
    }

    @SuppressLint("StaticFieldLeak")
    class GetTown extends AsyncTask<String, Void, JSONObject> {
        JSONObject jsonObject;

        @Override
        protected JSONObject doInBackground(String... params) {
            JParserAdv jParser = new JParserAdv();
            jsonObject = jParser.makeHttpRequest("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_Town", "GET", hashMap_town);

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
                    GetDataTown(Integer.parseInt(district1));

                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
            }

        }
    }


    public void truncate_Town_tbl() {
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        database = dbHelper.getWritableDatabase();
        String q2 = "select * from " + SqlLiteDbHelper.Town_Tbl;
        Cursor cursor_taluk = database.rawQuery(q2, null);
        if (cursor_taluk.getCount() > 0) {
            database.execSQL("Delete from " + SqlLiteDbHelper.Town_Tbl);
            Log.d("Table", "RGH_Town tbl Truncated");
        }
    }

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

                Bitmap photo = (Bitmap) extras.getParcelable("data");
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
                imageInByte = stream.toByteArray();

                getString = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                store = getString;
                btnCapture.setError(null);
                Log.d("Image_in_bytes1", "Image Captured");
            }
        }
    }



}

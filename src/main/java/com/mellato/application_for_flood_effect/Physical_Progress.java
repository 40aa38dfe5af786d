package com.mellato.application_for_flood_effect;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.HashMap;

// Activity for the physical progress screen. Holds its database settings, server addresses,
// views, location state and related values.
@SuppressLint("Registered")
public class Physical_Progress extends AppCompatActivity {

    TableLayout tblVillage,tbllphoto,tblSchemeDet,tblBenfCode,tbllProceed;
    TextView txtalerttmsg,txtTaluk1, txtVillage, txtGeo2,txtCategoryType,txtCategoryName,txtHousePhoto,txtSpouseNamee,txtBenfName,txtNoteMsg,alertforInvalidUser;
    Button btn_dnload, btnCapture, btnSave, btn_Proceed;

    TableRow tblrowGp, trProceed1;
    EditText tvRemarks;
    String BenfCodenew;
    LinearLayout layout_Village, layout_Remarks, layout_capture;
    AutoCompleteTextView autoSearchDistrict, autoSearchTaluk, autoSearchGP, autoSearchVillage, autoSearchBenfCode;

    ProgressDialog dialog;
    SQLiteDatabase mydb;
    private final static int PERMISSION_REQUEST_CODE_FOR_LOC = 201;
    private final static int PERMISSION_REQUEST_CODE_FOR_Camera = 202;
    private final static int PERMISSION_REQUEST_CODE = 2001;

    Spinner SpStage;

    int RemStage;
    public String district1,taluk1;

    private final static long MINIMUM_TIME_BETWEEN_UPDATES = 1000;    // in Milliseconds
    private final static long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1; // in Meters
    String updStatus = "0", updData = "0";
    Context context;
    int sDataCount;private static double Acr;
    byte[] imageInByte;
    int CAMERA_REQUEST = 1;

    SQLiteDatabase mydb3;

    private String PIMEO,EIMEO, R_Flag,F_flag,L_flag,c_flag;
    String category_code,category_Type;
    private static String DBNAME = "/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
    SQLiteDatabase database;
    SqlLiteDbHelper dbHelper;
    private static String TABLE = "Physical_TABLE";
    SQLiteDatabase mydb1;
    static String getString;
    int DataCount;
    Integer DataM;static String store;
    Integer MetersBenf;
    String IMEI = "0",Mobile;
    double FLat = 0,flong=0,uLat=0,uLong=0;

    protected LocationManager locationManager;
    String RuralUrban = "";

    public String Gp1 = "0";
    public String village1 = "0";

    private final static String url = "http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_NewDataJune_Flood";

    private final static String url_gp = "http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_GP";
    private final static String url_town = "http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_Town";
    private final static String url_taluk = "http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_Taluk";
    String device_id,PDO_IMEI,device_IMEI;

    HashMap<String, String> hashMap_ward,hashMap_gp ,hashMap_taluk,hashMap_town,map;
    Get_and_Set_Data get_and_set_data;
}

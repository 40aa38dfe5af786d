package com.mellato.application_for_flood_effect;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("Registered")
public class Physical_Progress extends AppCompatActivity {
	int DataCount;

	private static String TABLE = "Physical_TABLE";
	private String F_flag, L_flag, R_Flag, c_flag;

	private static String DBNAME="/sdcard/RGRHCL_Flood1.1/Database/Physicalprogress.db";
	static String getString;
	public String district1, taluk1;
	public String Gp1="0";

	String updData = "0", IMEI = "0";
	double FLat = 0.0;
	double flong = 0.0;
	HashMap<String,String> hashMap_taluk;
	HashMap<String, String> map;

	SQLiteDatabase mydb, mydb1, database, mydb3;
	Get_and_Set_Data get_and_set_data;
	SqlLiteDbHelper dbHelper;
	ProgressDialog dialog;

	String device_id;

	TextView txtalerttmsg, alertforInvalidUser;
	TableLayout tbllphoto,tbllProceed;
	TableRow trProceed1;

	Spinner SpStage;
	int RemStage=0;

	TextView txtGeo2;
	Button btn_Proceed;

	@SuppressLint("StaticFieldLeak")
	class GetTaluk extends AsyncTask<String, Void, JSONObject> {

		JSONObject jsonObject;

		@Override
		protected JSONObject doInBackground(String... args) {
			JParserAdv jParseradv = new JParserAdv();

			jsonObject = jParseradv.makeHttpRequest(
					"http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/down_Taluk",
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
						String sqlInsertMasterImg = "insert into "
								+ SqlLiteDbHelper.Taluk_Tbl + "("
								+ SqlLiteDbHelper.DistrictCode + ","
								+ SqlLiteDbHelper.TalukCode + ","
								+ SqlLiteDbHelper.TalukName + ","
								+ SqlLiteDbHelper.TalukName_K + ""
								+ ") values (?,?,?,?)";
						database.execSQL(sqlInsertMasterImg, new Object[]{
								get_and_set_data.getDistCode(),
								get_and_set_data.getTalukCode(),
								get_and_set_data.getTalukName(),
								get_and_set_data.getTalukName_K()});
						Log.d("Database", "TalukMaster Tbl Inserted");
					}
					GetDataTaluk(Integer.parseInt(district1));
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

	class DownloadData extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... strings) {

			JParserAdv jParserAdv = new JParserAdv();
			JSONObject jsonObject=jParserAdv.makeHttpRequest("http://203.0.113.10:9600/Filedownloader/filedownloader.asmx/retreive_Details_GPS_New_NewDataJune_Flood",
					"POST",map);
			return jsonObject;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			super.onPostExecute(jsonObject);
			try {
				if(jsonObject==null)
				{
					alertdialogfunctionNetnew(Physical_Progress.this);
				}
				else {
					mydb = openOrCreateDatabase(DBNAME, 0,null);

					Log.d("U r in","dfdf");
					JSONArray array = jsonObject.getJSONArray("Data");
					if (array.length()==0)
					{
						alertdialogfunctionNetnew(Physical_Progress.this);
					}
					else {
						for (int i=0; i<array.length(); i++)
						{
							ITEM_NAME get_and_set_data = new ITEM_NAME();
							JSONObject jsonObject1 = array.getJSONObject(i);
							get_and_set_data.setSchemeName(jsonObject1.getString("SchemeName"));
							get_and_set_data.setSubschemeName(jsonObject1.getString("SubSchemeName"));
							get_and_set_data.setSeriesName(jsonObject1.getString("SeriesName"));
							get_and_set_data.setSpouseName(jsonObject1.getString("SpouseName"));
							get_and_set_data.setBenfCode(jsonObject1.getString("BenfCode"));
							get_and_set_data.setBenfName(jsonObject1.getString("BenfName"));
							get_and_set_data.setVillageName(jsonObject1.getString("VillageName"));
							get_and_set_data.setF_Flag(jsonObject1.getInt("FFlag"));
							get_and_set_data.setl_Flag(jsonObject1.getInt("LFlag"));
							get_and_set_data.setr_Flag(jsonObject1.getInt("RFlag"));
							get_and_set_data.setc_Flag(jsonObject1.getInt("CFlag"));
							get_and_set_data.sett_Flag(jsonObject1.getInt("TFlag"));
							get_and_set_data.setMobile(jsonObject1.getString("Mobile"));


							get_and_set_data.setPDIMEI(jsonObject1.getString("PIMEI"));
							get_and_set_data.setEOIMEI(jsonObject1.getString("EIMEI"));
							get_and_set_data.setEIMEI_PDO(jsonObject1.getString("EIMEI_PDO"));
								get_and_set_data.setuLat(jsonObject1.getDouble("ULat"));

							get_and_set_data.setuLong(jsonObject1.getDouble("ULong"));
							get_and_set_data.setbenfmeters(jsonObject1.getInt("BenfMeters"));
							get_and_set_data.setmeterdata(jsonObject1.getInt("Datam"));
							get_and_set_data.setF_House_Status(jsonObject1.getString("F_House_Status"));
							get_and_set_data.setF_House_Type(jsonObject1.getString("F_House_Type"));

							String abc=jsonObject1.getString("BenfCode");
							mydb1 = openOrCreateDatabase(DBNAME, 0,null);
							Cursor c = mydb1.rawQuery("SELECT  Districtcode,BenfCode,F_Flag,L_flag,R_flag,C_Flag," +
									"T_Flag,BenfMeters,Datam,Ulat,ULong FROM " + TABLE
									+ " where DistrictCode=? and BenfCode=?",
									new String[]{String.valueOf(district1), jsonObject1.getString("BenfCode")});
							DataCount=c.getCount();
							mydb1.close();

							if(DataCount>0)
							{
								mydb3 = openOrCreateDatabase(DBNAME, 0, null);

								mydb3.execSQL("UPDATE "+TABLE +" SET  " +
										"Mobile=?,F_Flag=?,L_flag=?," +
										"R_flag=?,C_Flag=?,T_Flag=?,BenfMeters=?,Datam=?,PIMEI=?, " +
										"EIMEI=?, EIMEI_PDO=?, Ulat=?,ULong=? where DistrictCode=? and BenfCode=?",
										new Object[]{
												get_and_set_data.getMobile(),
												String.valueOf(get_and_set_data.getF_Flag()),
												String.valueOf(get_and_set_data.getl_Flag()),
												String.valueOf(get_and_set_data.getr_Flag()),
												String.valueOf(get_and_set_data.getc_Flag()),
												String.valueOf(get_and_set_data.gett_Flag()),
												String.valueOf(get_and_set_data.getbenfMeters()),
												String.valueOf(get_and_set_data.getMetersdata()),
												get_and_set_data.getPDIMEI(),
												get_and_set_data.getEOIMEI(),
												get_and_set_data.getEIMEI_PDO(),
												String.valueOf(get_and_set_data.getuLat()),
												String.valueOf(get_and_set_data.getuLong()),
												String.valueOf(district1),
												abc});
								mydb3.close();
								dialog.dismiss();
							}
							if (DataCount==0)
							{
								mydb.execSQL("INSERT INTO " + TABLE
										+ "(DistrictCode,TalukCode,GPCode,VillageName,Scheme,Subscheme,SeriesYear,BenfCode,BenfName_Eng," +
										"SpouseName_Eng,FFlag,vIMEI,PIMEI,EIMEI,EIMEI_PDO,F_Flag,L_Flag,R_Flag,C_Flag,T_Flag," +
										"uLat,uLong,BenfMeters,DataM,Mobile, F_House_Status, F_House_Type) " +
										"VALUES(?,?,?,?,?,?,?,?,?,?,'0',?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
										new Object[]{
												String.valueOf(district1), String.valueOf(taluk1), String.valueOf(Gp1),
												get_and_set_data.getVillageName(), get_and_set_data.getSchemeName(),
												get_and_set_data.getSubschemeName(), get_and_set_data.getSeriesName(),
												get_and_set_data.getBenfCode(), get_and_set_data.getBenfName(),
												get_and_set_data.getSpouseName(), String.valueOf(device_id),
												get_and_set_data.getPDIMEI(),
												get_and_set_data.getEOIMEI(),
												get_and_set_data.getEIMEI_PDO(),
												String.valueOf(get_and_set_data.getF_Flag()),
												String.valueOf(get_and_set_data.getl_Flag()),
												String.valueOf(get_and_set_data.getr_Flag()),
												String.valueOf(get_and_set_data.getc_Flag()),
												String.valueOf(get_and_set_data.gett_Flag()),
												String.valueOf(get_and_set_data.getuLat()),
												String.valueOf(get_and_set_data.getuLong()),
												String.valueOf(get_and_set_data.getbenfMeters()),
												String.valueOf(get_and_set_data.getMetersdata()),
												get_and_set_data.getMobile(),
												get_and_set_data.getF_House_Status(),
												get_and_set_data.getF_House_Type()});

								dialog.dismiss();
							}

							if (get_and_set_data.getEOIMEI().equals(device_id)) {
								IMEI=get_and_set_data.getEOIMEI();
							}
						}
						GetDataVillage();

						mydb.close();
					}
				}
			} catch (JSONException e) {
				Log.d("s",e.getMessage());
			}
		}
	}

	private class MyLocationListener implements LocationListener {
		public void onLocationChanged(Location location) {
			// Initialize the location fields
			FLat = location.getLatitude();
			flong = location.getLongitude();
			Acr=location.getAccuracy();
			Log.d("LatLong", "latitude: " + FLat + "\nlongitude: " + flong);

			location.getTime();
		}

		public void onStatusChanged(String s, int i, Bundle b) {

		}

		public void onProviderDisabled(String s) {
			Toast.makeText(Physical_Progress.this, "Provider disabled by the user. GPS turned off", Toast.LENGTH_LONG).show();
		}

		public void onProviderEnabled(String s) {
			Toast.makeText(Physical_Progress.this, "Provider enabled by the user. GPS turned on", Toast.LENGTH_LONG).show();
		}
	}

	private static double Acr;

	public class MyOnItemStageSelectedListener implements AdapterView.OnItemSelectedListener
	{

		@Override
		@RequiresApi(api = Build.VERSION_CODES.KITKAT)
		public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
			SpinnerObject Obj = (SpinnerObject) SpStage.getSelectedItem();
			String Ids = Obj.getId();
			 RemStage=Integer.parseInt(Ids);

			 SpStage.getSelectedItem().toString();

			 alertforInvalidUser.setVisibility(View.GONE);
			mydb1 = openOrCreateDatabase(DBNAME, 0, null);
			// Stage already captured for this beneficiary
			if((Ids.equals("1") && F_flag.equals("1")) || (Ids.equals("2") && L_flag.equals("1")) || (Ids.equals("3") && R_Flag.equals("1")) || (Ids.equals("4") && c_flag.equals("1")) )
			{
				updData ="1";
			}
			else {
				updData ="0";
			}

			if(IMEI.equals("0"))
			{

				Log.d("Smita", Ids);
				Log.d("Smita", c_flag);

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
		@Override
		public void onNothingSelected(AdapterView arg0) {

		}
	}

}

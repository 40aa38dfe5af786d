/*
 * Serves lookup lists (districts, taluks, towns, gram panchayats, schemes, sub-schemes, series,
 * banks) from a prebuilt SQLite file bundled in the app's assets. Each list method opens the
 * helper's readable database and runs one SELECT. It puts a "0" placeholder entry first, turns the
 * chosen two columns of each row into a SpinnerObject, and then closes the cursor and the
 * database. openDataBase copies master.sqlite from assets into the databases folder the first time
 * and opens it read-write. The list methods read whatever file sits at the helper's path, so the
 * copy has to happen before them. A constructor call must come first, because it stores the shared
 * static context that the copy and path code read.
 */
package com.mellato.application_for_flood_effect;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps SQLiteOpenHelper for a database whose schema ships in the copied asset rather than being
 * built in code.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {

	// Folder under the app's data directory that holds the database.
	private static final String DB_PATH_SUFFIX = "/databases/";
	/**
	 * Names the file that SQLiteOpenHelper opens and the copy target. CopyDataBaseFromAsset opens
	 * the asset by the same name written as a literal, so both must change together.
	 */
	private static final String DATABASE_NAME = "master.sqlite";
	/**
	 * onUpgrade is empty, so raising this number runs no migration.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Shared by every instance and overwritten by each constructor call. The static
	 * getDatabasePath reads it, so a helper must have been constructed before that path is built.
	 */
	static Context ctx;

	
	
	/**
	 * These table and column names are spliced into the queries of getAllLabelsGP_all,
	 * getAllLabelsTaluk, getAllLabelsGP and getAllLabelsTown. The other list methods write their
	 * names inline.
	 */
	static String District_Tbl = "RGH_District";
	static String TownName = "Tname_Eng";
	static String TownName_K = "Tname_Kan";
	static String Town_Tbl = "RGH_Town";
	static String TownCode = "ToCode";
	/**
	 * The same district-code column name is used to filter the taluk, GP and town tables.
	 */
	static String DistrictCode = "DCode";
	
//-------------------------------------------------------------
	
	static String Taluk_Tbl = "RGH_Taluk";
	static String TalukName = "tName";
	static String TalukName_K = "tName_Kan";
	static String TalukCode = "TCode";
	
	//-------------------------------------------------------------
	
	static String GP_Tbl = "RGH_GP";
	static String GPName = "GPName";
	static String GPName_K = "Gpname_kan";
	static String GPCode = "Gpcode";
	
	//-------------------------------------------------------------
	
	static String Ward_tbl = "RGH_WardMaster";
	static String WardName = "WardName";
	
	//-------------------------------------------------------------
	
	static String Village_Tbl = "RGH_VillageMaster";
	static String V_Village_Name = "VillageName_Eng";
	static String V_Village_Code = "VillageCode";
	static String V_Dist_Code = "DistrictCode";
	static String V_Taluk_Code = "TalukCode";
	static String V_GP_Code = "Gpcode";
	

	/**
	 * The stored context is kept for the asset copy and path lookups, not only for the superclass.
	 */
	public SqlLiteDbHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
		
		this.ctx = ctx;
		
	}
	
	
	/**
	 * Returns the open cursor over every GP column, so the caller must close it. It returns null
	 * if the query throws. The codes are compared as quoted text: dtcode 5 and tcode 2 give "...
	 * WHERE  DCode='5' and TCode='2' order by gpname".
	 */
	public Cursor getAllLabelsGP_all(int dtcode,int tcode){
        Cursor cursor=null;
	    try
	    {
	              
	                 String selectQuery = "SELECT * FROM "+ GP_Tbl+" WHERE  "+DistrictCode+"='"+dtcode+"' and "+TalukCode+"='"+tcode+"' order by gpname";
	                 
	                 SQLiteDatabase db = this.getReadableDatabase();
	                 cursor = db.rawQuery(selectQuery, null);
	                 return cursor;
	                 
	    } catch (Exception e) {
	    	
	    }
	     
	    return cursor;
	    
	}
	
	
	/**
	 * Column 0 of each row becomes the code and column 1 the label. If getReadableDatabase throws,
	 * the list comes back empty. A later failure leaves the placeholder and any rows read so far.
	 */
	public List<SpinnerObject> getAllLabelsScheme() {
		
		
		
		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

		  try {
            
            // Select All Query
			   String selectQuery = "SELECT * FROM RGH_Scheme order by SchemeName";

            SQLiteDatabase db = this.getReadableDatabase();
            android.database.Cursor cursor = db.rawQuery(selectQuery, null);
            
            // The placeholder always sits at index 0 with code "0", ahead of the sorted rows, so
            // the first spinner position means nothing is chosen.
            labels.add(new SpinnerObject("0","--Select Scheme--"));
            
            
            

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                  do {
                	  
                	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(0),cursor.getString(1));
                    
                	  labels.add(spinnerobj);
                    
                  } while (cursor.moveToNext());
            }

            // closing connection
            cursor.close();
            // Closing the database here means each list call reopens it through
            // getReadableDatabase.
            db.close();

      } catch (Exception e) {

      }
		
	
	
		return labels;

	  }
	
	
	/**
	 * Same shape as the scheme list, with rows sorted by the year-code column instead of a name.
	 */
	public List<SpinnerObject> getAllLabelsSeries() {
		
		
		
		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

		  try {
            
            // Select All Query
			   String selectQuery = "SELECT * FROM RGH_Series order by SeriesYearCode";

            SQLiteDatabase db = this.getReadableDatabase();
            android.database.Cursor cursor = db.rawQuery(selectQuery, null);
            
            labels.add(new SpinnerObject("0","--Select Series--"));
            
            
            

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                  do {
                	  
                	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(0),cursor.getString(1));
                    
                	  labels.add(spinnerobj);
                    
                  } while (cursor.moveToNext());
            }

            // closing connection
            cursor.close();
            db.close();

      } catch (Exception e) {

      }
		
	
	
		return labels;

	  }
	
	
	/**
	 * Filters sub-schemes by scheme code compared as quoted text. Unlike the scheme list it takes
	 * columns 1 and 2 as code and label, so it depends on the column order of RGH_SubScheme.
	 */
	public List<SpinnerObject> getAllLabelsSubScheme(int schemeval) {
		
		
		
		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

		  try {
            
			 String selectQuery = "SELECT * FROM RGH_SubScheme WHERE  SchemeCode= '"+schemeval+"' order by SubSchemeName";

            SQLiteDatabase db = this.getReadableDatabase();
            android.database.Cursor cursor = db.rawQuery(selectQuery, null);
            
            labels.add(new SpinnerObject("0","--Select SubScheme--"));
            
            
            

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                  do {
                	  
                	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(1),cursor.getString(2));
                    
                	  labels.add(spinnerobj);
                    
                  } while (cursor.moveToNext());
            }

            // closing connection
            cursor.close();
            db.close();

      } catch (Exception e) {

      }
		
	
	
		return labels;

	  }
	
	
/**
 * District codes and names come from columns 0 and 1, sorted by dname.
 */
public List<SpinnerObject> getAllLabels() {
		
		
		
		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

		  try {
            
            // Select All Query
			   String selectQuery = "SELECT * FROM RGH_District order by dname";

            SQLiteDatabase db = this.getReadableDatabase();
            android.database.Cursor cursor = db.rawQuery(selectQuery, null);
            
            labels.add(new SpinnerObject("0","--Select District--"));

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                  do {
                	  
                	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(0),cursor.getString(1));
                    
                	  labels.add(spinnerobj);
                    
                  } while (cursor.moveToNext());
            }

            // closing connection
            cursor.close();
            db.close();

      } catch (Exception e) {

      }
		
		return labels;

	  }
          
  
	
/**
 * Has no ORDER BY, so banks appear in whatever order SQLite returns the rows.
 */
public List<SpinnerObject> getAllLabels_bank() {
	
	
	
	List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

	  try {
        
        // Select All Query
		   String selectQuery = "SELECT * FROM RGH_BankMaster";

        SQLiteDatabase db = this.getReadableDatabase();
        android.database.Cursor cursor = db.rawQuery(selectQuery, null);
        
        labels.add(new SpinnerObject("0","--Select Bank--"));
        
        
        

        // looping through all rows and adding to list

        if (cursor.moveToFirst()) {
              do {
            	  
            	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(0),cursor.getString(1));
                
            	  labels.add(spinnerobj);
                
              } while (cursor.moveToNext());
        }

        // closing connection
        cursor.close();
        db.close();

  } catch (Exception e) {

  }
	
	return labels;

  }
        
	
/**
 * Compares the district code as quoted text and takes columns 1 and 2. getAllLabelsTaluk builds
 * its filter from the static names instead, and compares without quotes.
 */
public List<SpinnerObject> getAllLabelsTaluk1(int dtcode) {
	
	
	
	List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

	  try {
      
		   String selectQuery = "SELECT * FROM RGH_Taluk WHERE  DCode='"+dtcode+"' order by Tname";

      SQLiteDatabase db = this.getReadableDatabase();
      android.database.Cursor cursor = db.rawQuery(selectQuery, null);
      
      labels.add(new SpinnerObject("0","--Select Taluk--"));
      
      
      

      // looping through all rows and adding to list

      if (cursor.moveToFirst()) {
            do {
          	  
          	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(1),cursor.getString(2));
              
          	  labels.add(spinnerobj);
              
            } while (cursor.moveToNext());
      }

      // closing connection
      cursor.close();
      db.close();

} catch (Exception e) {

}
	
	
	return labels;

  }
	
	
	/**
	 * With dtcode 3 the query reads "SELECT * FROM RGH_Taluk WHERE  DCode=3 order by tName".
	 * Columns 1 and 2 of each row become the code and label.
	 */
	public List<SpinnerObject> getAllLabelsTaluk(int dtcode) {
		
		
		
		List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
		Log.d("in_spinner", ""+dtcode);

		  try {
            
			 String selectQuery = "SELECT * FROM "+Taluk_Tbl+" WHERE  "+DistrictCode+"="+dtcode+" order by "+TalukName;

            SQLiteDatabase db = this.getReadableDatabase();
            android.database.Cursor cursor = db.rawQuery(selectQuery, null);
            
            labels.add(new SpinnerObject("0","--Select Taluk--"));
            

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                  do {
                	  
                	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(1),cursor.getString(2));
                	  labels.add(spinnerobj);
                  } while (cursor.moveToNext());
            }

            // closing connection
            cursor.close();
            db.close();

            // Logs the whole list through SpinnerObject's toString after the database is closed,
            // only when the query succeeded.
            Log.d("taluk_objs", ""+labels);

      } catch (Exception e) {

      }
		
		
		return labels;

	  }
		
        
/**
 * Filters on both district and taluk. GP 4 in taluk 2 of district 7 yields "... WHERE  DCode=7 and
 * TCode=2 order by GPName", and columns 2 and 3 become code and label.
 */
public  List<SpinnerObject> getAllLabelsGP(int GP_dtcode,int GP_tcode) {
	
	
	
	List<SpinnerObject> labels = new ArrayList<SpinnerObject>();

	  try {
      
		   String selectQuery = "SELECT * FROM "+GP_Tbl+" WHERE  "+DistrictCode+"="+GP_dtcode+" and "+TalukCode+"="+GP_tcode+" order by "+GPName;

      SQLiteDatabase db = this.getReadableDatabase();
      android.database.Cursor cursor = db.rawQuery(selectQuery, null);
      
      labels.add(new SpinnerObject("0","--Select GP--"));
      
      
      

      // looping through all rows and adding to list

      if (cursor.moveToFirst()) {
            do {
          	  
          	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(2),cursor.getString(3));
              
          	  labels.add(spinnerobj);
            
            } while (cursor.moveToNext());
      }

      // closing connection
      cursor.close();
      db.close();

} catch (Exception e) {

}
	
	return labels;

  }
		
	
		/**
		 * Town rows use columns 1 and 2 as code and label, sorted by the English town name.
		 */
		public List<SpinnerObject> getAllLabelsTown(int dtcode) {
			
			
			
			List<SpinnerObject> labels = new ArrayList<SpinnerObject>();
			Log.d("in_spinner", ""+dtcode);

			  try {
	            
				  String selectQuery = "SELECT * FROM "+Town_Tbl+" WHERE  "+DistrictCode+"= "+dtcode+" order by "+TownName;

	            SQLiteDatabase db = this.getReadableDatabase();
	            android.database.Cursor cursor = db.rawQuery(selectQuery, null);
	            
	            labels.add(new SpinnerObject("0","--Select Town--"));
	            

	            // looping through all rows and adding to list

	            if (cursor.moveToFirst()) {
	                  do {
	                	  
	                	  SpinnerObject spinnerobj = new SpinnerObject(cursor.getString(1),cursor.getString(2));
	                	  labels.add(spinnerobj);
	                  } while (cursor.moveToNext());
	            }

	            // closing connection
	            cursor.close();
	            db.close();

	            Log.d("town_objs", ""+labels);

	      } catch (Exception e) {

	      }
			
			
			return labels;

		  }
			
        
		
		
  
  /**
   * Copies the database from the assets folder into the app's databases
   * folder, from where it can be accessed and handled. This is done by
   * transferring the byte stream.
   * */
  public void CopyDataBaseFromAsset() throws IOException {
	  
	  // The asset is opened before the target folder is checked. A missing asset throws here,
	  // before any file is written.
	  InputStream myInput = ctx.getAssets().open("master.sqlite");
	  
    // Path to the target db file
    String outFileName = getDatabasePath();

    // If the database folder doesn't exist, create it
    File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
    // mkdir creates only the last folder level, which is enough because dataDir already exists.
    if (!f.exists()) {
      f.mkdir();
    }
    // Open the target db file as the output stream
    OutputStream myOutput = new FileOutputStream(outFileName);

    // Transferring byte stream
    byte[] buffer = new byte[1024];
    int length;
    try {
      // read returns -1 at end of stream, and the loop stops on any count that is not positive.
      while ((length = myInput.read(buffer)) > 0) {
        myOutput.write(buffer, 0, length);
      }

      myOutput.flush();
    } finally {
      // Close the streams, also when the copy fails. The output is closed before the input, so
      // the copied file is complete on disk before openDataBase opens it.
      myOutput.close();
      myInput.close();
    }
  }

/**
 * Builds the copy target from dataDir rather than from Context.getDatabasePath, which openDataBase
 * uses for its existence check.
 */
private static String getDatabasePath() {
	    return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX
	            + DATABASE_NAME;
	}

  public SQLiteDatabase openDataBase() throws SQLException {
    // The existence check looks at the path Android assigns to the database name.
    File dbFile = ctx.getDatabasePath(DATABASE_NAME);

    // The copy runs only when no file exists, so an install that already holds the database keeps
    // it even if the bundled asset changes.
    if (!dbFile.exists()) {
      try {
        CopyDataBaseFromAsset();
        System.out.println("Copying sucess from Assets folder");
      } catch (IOException e) {
        // a part copy is no database: the next open copies again
        dbFile.delete();
        throw new RuntimeException("Error creating source database", e);
      }
    }

    // CREATE_IF_NECESSARY lets the open succeed on the path even without the copy.
    // NO_LOCALIZED_COLLATORS skips the locale setup that Android otherwise performs on open. The
    // returned database belongs to the caller, who must close it.
    return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
        SQLiteDatabase.NO_LOCALIZED_COLLATORS
            | SQLiteDatabase.CREATE_IF_NECESSARY
            | SQLiteDatabase.OPEN_READWRITE);
  }


  /**
   * Left empty because the tables come from the copied asset. If the helper creates a fresh file
   * instead, it has no tables.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  /**
   * Left empty, so a version change keeps the existing file unchanged.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}

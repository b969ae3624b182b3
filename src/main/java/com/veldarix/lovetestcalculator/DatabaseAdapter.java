/*
 * Stores each pair of names with its score in one SQLite table and looks a score up by that pair.
 * A caller builds the adapter and calls open(), which gets a writable handle through the nested
 * SQLiteOpenHelper; the helper creates the table on first use. The caller then calls
 * insert_user_detail or getuserdata, and finally close(). The handle is kept in a static field, so
 * all adapter instances share the one opened last, and both data methods need open() to have run
 * first.
 */
package com.veldarix.lovetestcalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseAdapter {

	private final Context context;     
	private DatabaseHelper DBHelper;
	/**
	 * Static, so it is shared by every adapter; close() closes the helper but leaves this
	 * reference set.
	 */
	private static SQLiteDatabase db;

	// Database
	private static final String DATABASE_NAME = "love_test_cal";
	private static final int DATABASE_VERSION = 2;	

	// Table 
	private static final String TABLE_USER_DETAIL = "user_details";

	// Table Columns
	private static final String KEY_ID = "id";
	private static final String KEY_YOUR_NAME = "your_name"; // string
	private static final String KEY_LOVER_NAME = "lover_name"; // string
	private static final String KEY_PERCENTAGE = "persantage"; // double

	// Create table user_details
	private static final String CREATETABLE_TABLE_USER_DETAIL = "CREATE TABLE "
			+ TABLE_USER_DETAIL + " (" 
			+ KEY_YOUR_NAME + " text," 
			+ KEY_PERCENTAGE + " REAL,"
			+ KEY_LOVER_NAME + " text);"
			;


	/**
	 * Constructor
	 * @param ctx
	 */
	public DatabaseAdapter(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			// SQLiteOpenHelper compares this version with the one stored in the database file to
			// decide between onCreate and onUpgrade.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Runs only when the database file does not exist yet, so a changed CREATE statement
			// reaches existing installs only through onUpgrade.
			db.execSQL(CREATETABLE_TABLE_USER_DETAIL);			
		}		

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
		}
	}    

	//---opens the database---
	public DatabaseAdapter open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	//---closes the database---    
	public void close() 
	{
		DBHelper.close();
	}

	public long insert_user_detail(user_detail ud) {
		ContentValues values = new ContentValues();

		try {

			values.put(KEY_YOUR_NAME, ud.getYour_name());
			values.put(KEY_LOVER_NAME, ud.getYour_lover_name());
			values.put(KEY_PERCENTAGE, ud.getPersantage());

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error : " + e.getMessage());
		}

		// insertOrThrow returns the new row id and throws an SQLException instead of returning -1
		// when the insert fails.
		return db.insertOrThrow(TABLE_USER_DETAIL, null, values);
	}
	
	

	/**
	 * Returns the score stored for the exact name pair, or 0 when no row matches. With several
	 * matching rows the loop overwrites percent each time, so the last row read wins: rows 72 then
	 * 85 give 85.
	 */
	public double getuserdata(String uname,String lovername) {
		
		double percent = 0;
		String query_select = "SELECT persantage FROM user_details WHERE your_name=? AND lover_name=?";
		// Bound arguments keep quotes inside names from changing the SQL.
		Cursor mCursor = db.rawQuery(query_select, new String[] { String.valueOf(uname), String.valueOf(lovername) });
		if(mCursor.getCount() != 0 && (mCursor != null)) {
			mCursor.moveToFirst();
			for(int count=0;count< mCursor.getCount();count++){
				percent = mCursor.getDouble(0);
				Log.i("lg", percent+"");
				mCursor.moveToNext();
			}
		}
		mCursor.close();
		
		return percent;
	}

}

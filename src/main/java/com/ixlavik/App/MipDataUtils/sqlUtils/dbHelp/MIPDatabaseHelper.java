/*
 * Creates and migrates the app's local SQLite database "mip.db", currently at version 3. It holds
 * nine tables, most carrying an openId column. SQLiteOpenHelper calls onCreate when no database
 * file exists yet, and onCreate builds the full current schema in one pass. It calls onUpgrade
 * when the stored version is lower than DATABASE_VERSION, and onUpgrade applies one numbered step
 * per older version. Both paths must end with the same tables and columns.
 */
package com.ixlavik.App.MipDataUtils.sqlUtils.dbHelp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlavik.core.Tools.LogManger.LogUtil;

public class MIPDatabaseHelper extends SQLiteOpenHelper {

	private final static String TAG = "MIPDatabaseHelper";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases. Each new version
	 * needs a matching step in onUpgrade and the same schema in onCreate, as version 3's
	 * mailaAddressTable shows.
	 */
	protected static final int DATABASE_VERSION = 3;

	public MIPDatabaseHelper(Context context) {
		super(context, "mip.db", null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Fresh installs get the full version-3 schema here, including the password column, so
		// none of onUpgrade's steps run for them. IF NOT EXISTS lets a repeated call leave
		// existing tables and their rows untouched.
		db.execSQL("CREATE TABLE IF NOT EXISTS userInfoTable(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "openId TEXT," + "office TEXT," + "deptName TEXT," + "phone TEXT," + "updatalog TEXT,"
				+ "newupdpolicy TEXT," + "isBindRemind TEXT," + "newapppath TEXT," + "email TEXT,"
				+ "newversion TEXT," + "userName TEXT," + "deptId TEXT," + "mobile TEXT," + "preversion TEXT,"
				+ "password TEXT " + ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS moduleInfoTable(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "openId TEXT," + "funid TEXT," + "flowtype TEXT," + "sort TEXT," + "funces TEXT," + "count TEXT,"
				+ "serachekey TEXT," + "funname TEXT," + "funcode TEXT," + "searchType TEXT," + "type TEXT " + ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS indemoduleInfoTable(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "openId TEXT," + "count TEXT," + "funcid TEXT," + "funccode TEXT," + "funcname TEXT," + "sort TEXT,"
				+ "flowtype TEXT," + "searchkeywords TEXT," + "searchtype TEXT," + "funcdes TEXT," + "type TEXT " + ")");

		// appInfoTable, addressInfoTable and fileInfo have no _id column, so their rows have no
		// generated key. fileInfo uses a userid column where the others use openId.
		db.execSQL("CREATE TABLE IF NOT EXISTS appInfoTable(" + "openId TEXT ," + "appName TEXT ," + "packageName TEXT ,"
				+ "appVersionname TEXT ," + "appVersioncode Integer ," + "bgColor Integer ," + "bgSpace Integer ,"
				+ "shortcut TEXT " + ")");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS mailMessageTable(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "openId TEXT," + "mail TEXT," + "messageUid TEXT," + "fromName TEXT," + "fromAddr TEXT," + "sendDate TEXT,"
				+ "toAddr TEXT," + "ccAddr TEXT," + "mailsubject TEXT," + "mailContent TEXT," + "mailAttchment TEXT,"
				+ "isDel TEXT," + "isSend TEXT," + "hasAttchment TEXT," + "isNew TEXT," + "isReply TEXT," + "isForward TEXT," + "isChecked TEXT" + ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS mailInfoTable(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "openId TEXT," + "acceptPort TEXT," + "acceptServ TEXT," + "delFlag TEXT," + "id TEXT," + "mail TEXT," + "mailName TEXT,"
				+ "mailType TEXT," + "password TEXT," + "sendPort TEXT," + "sendServ TEXT)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS addressInfoTable(" + "openId TEXT ," + "name TEXT ," + "mcurid TEXT ,"
				+ "mpid TEXT ," + "isdep  TEXT ," + "office TEXT ," + "offnum TEXT ," + "mobile TEXT ,"
				+ "email TEXT ," + "num TEXT ," + "pname TEXT ," + "isarrow TEXT " + ")");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS fileInfo(" +"userid TEXT," +"fileid TEXT," +  "filetitle TEXT," + "filename TEXT," 
	    + "filepath TEXT," + "filetype TEXT " + ")");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS mailaAddressTable(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "openId TEXT," + "my_mail TEXT," + "mail_unique TEXT," + "mail_address TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A request for any version other than the current one is only logged and skipped, as is a
		// downgrade, and the schema is left unchanged.
		if (newVersion != DATABASE_VERSION) {
			LogUtil.e(TAG, "Illegal update request. Got " + oldVersion + ", expected " + DATABASE_VERSION);
			return;
		} else if (oldVersion > newVersion) {
			LogUtil.e(TAG, "Illegal update request: can't downgrade from " + oldVersion + " to " + newVersion
					+ ". Did you forget to wipe data?");
			return;
		}
		// The steps are separate ifs rather than else-if, so they add up. With oldVersion 1 both
		// run: password is added, then mailaAddressTable is created. With oldVersion 2 only the
		// second step runs.
		if (oldVersion < 2) {
			db.execSQL("alter table userInfoTable Add password TEXT");
		}
		if (oldVersion < 3) {
			// This matches the definition in onCreate exactly, so upgraded and freshly created
			// databases end with identical tables.
			db.execSQL("CREATE TABLE IF NOT EXISTS mailaAddressTable(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "openId TEXT," + "my_mail TEXT," + "mail_unique TEXT," + "mail_address TEXT)");
		}
	}
}

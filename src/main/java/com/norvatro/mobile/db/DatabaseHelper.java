/*
 * Opens the app's SQLite database. On first use it creates the config table and seeds one
 * 'noremind' row set to 'no'. On any version change it resets that row to 'no', so update prompts
 * are shown again.
 */
package com.norvatro.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * sqlite数据库管理类
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private final static String TAG = "XjxSQLite";
	private final static String DATABASE_NAME = "fzhdb.db";
	/**
	 * Raising this number makes existing installs run onUpgrade, which resets the 'noremind' flag.
	 */
	private final static int DATABASE_VERSION = 3;

	private Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		this.context = context;
	}

	/**
	 * 创建数据表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String configtable = "create table config(_id INTEGER PRIMARY KEY AUTOINCREMENT,key text,value text)";
		Log.i(TAG, "-------------create sqlite-----------");
		db.execSQL(configtable);
		
		//初始化config表中是否提示更新的标示
		String insertsql="insert into config(key,value) values('noremind','no')";
		db.execSQL(insertsql);

	}

	/**
	 * 当数据版本发生变化时调用
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		//当数据库进行版本升级时，将提示标示重置为no
		String sql="update config set value = 'no' where key = 'noremind'";
		db.execSQL(sql);

	}

}

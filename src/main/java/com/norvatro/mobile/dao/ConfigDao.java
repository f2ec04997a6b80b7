/*
 * Reads and writes key/value rows of the SQLite config table that DatabaseHelper creates. open()
 * must run before any other method, because it creates the helper and the writable database handle
 * that every query and insert uses; close() releases the helper. Inserts never check for an
 * existing key, updates match rows by key, lookups go by row id, and checkUpdate reads the
 * 'noremind' row to decide whether update prompts are switched off.
 */
package com.norvatro.mobile.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norvatro.mobile.bean.ConfigBean;
import com.norvatro.mobile.db.DatabaseHelper;

import java.util.List;

public class ConfigDao {

	private DatabaseHelper dbHelper;
	/**
	 * Stays null until open() is called, so any method called earlier throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase mSQLiteDatabase = null;

	private Context context;
	static final String TABLE_CONFIG = "config"; // 配置表

	static final String TAG = "ConfigDao";

	public ConfigDao(Context context) {
		this.context = context;
	}

	public void open() {
		dbHelper = new DatabaseHelper(context);
		mSQLiteDatabase = dbHelper.getWritableDatabase();
		Log.i(TAG, ">>>>>>>>>>>>open configDao<<<<<<<<<<<<<<<<<");
	}

	public void close() {
		dbHelper.close();
		System.out
				.println(">>>>>>>>>>>>>>>>>>>>>> CLOSE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
	}

	/**
	 * 添加配置信息
	 * 
	 * @param configBeans
	 */
	public void addConfig(List<ConfigBean> configBeans) {
		// Each bean becomes its own row, with no transaction around the loop; an empty list
		// inserts nothing.
		for (ConfigBean configBean : configBeans) {
			ContentValues content = new ContentValues();
			content.put("key", configBean.getKey());
			content.put("value", configBean.getValue());
			mSQLiteDatabase.insert(TABLE_CONFIG, null, content);
		}

	}


	/**
	 * 添加配置信息（单个）
	 * 
	 * @param configBean
	 */
	public void addConfig(ConfigBean configBean) {
		ContentValues content = new ContentValues();
		content.put("key", configBean.getKey());
		content.put("value", configBean.getValue());
		mSQLiteDatabase.insert(TABLE_CONFIG, null, content);
	}

	/**
	 * 根据key更新value值
	 * @param configBean
	 * @return
	 */
	public int updateConfigValue(ConfigBean configBean) {
		
		// A null bean returns 0, the same result as a key that matches no row.
		if (null == configBean) {
			return 0;
		}
		int i = 0;
		
		String where = "key=?";
		ContentValues content = new ContentValues();
		content.put("value", configBean.getValue());
		
		Log.i(TAG, where + "----" + configBean.toString());
		
		try {
			// Returns the number of rows whose key matches; because the table does not force keys
			// to be unique, this can be more than 1.
			i = this.mSQLiteDatabase.update(TABLE_CONFIG, content, where,
					new String[] { configBean.getKey() });
		} catch (Exception e) {
			// Any exception is only logged, and the method then returns 0, as if no row had been
			// updated.
			Log.i(TAG, "异常");
		}
		return i;
	}

	/**
	 * 根据配置表id查询配置信息
	 * 
	 * @param id
	 * @return
	 */
	public ConfigBean getById(int id) {
		String sql = "select * from " + TABLE_CONFIG + " where _id=?";
		Cursor cursor = mSQLiteDatabase.rawQuery(sql,
				new String[] { String.valueOf(id) });

		// When no row has this id, an empty bean is returned rather than null, so callers cannot
		// detect a missing row by a null check.
		ConfigBean configBean = new ConfigBean();
		if (cursor.moveToFirst()) {
			configBean.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
			configBean.setKey(cursor.getString(cursor.getColumnIndex("key")));
			configBean.setValue(cursor.getString(cursor.getColumnIndex("value")));
		}
		cursor.close();

		return configBean;

	}

	/**
	 * 检查配置信息，是否有更新时是否需要提示用户
	 */
	public boolean checkUpdate() {
		boolean flag = false;
		String sql = "select * from " + TABLE_CONFIG + " where key='noremind'";
		Log.i(TAG, sql);
		Cursor cursor = mSQLiteDatabase.rawQuery(sql, null);

		if (cursor != null) {
			ConfigBean configBean = new ConfigBean();

			if (cursor.moveToFirst()) {

				// Columns are read by position, which relies on the _id, key, value order used in
				// DatabaseHelper.onCreate.
				configBean.set_id(cursor.getInt(0));

				configBean.setKey(cursor.getString(1));

				configBean.setValue(cursor.getString(2));
			}
			cursor.close();

			Log.i(TAG, configBean.toString());
			// Only the exact string "true" switches prompts off; the initial 'no' and the value
			// reset on upgrade both give false.
			if (configBean.getValue().equals("true")) {
				flag = true;
			}
		}
		return flag;

	}

}

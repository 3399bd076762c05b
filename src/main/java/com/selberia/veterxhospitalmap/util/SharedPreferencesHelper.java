/*
 * Stores and reads single string values in private SharedPreferences files, by file name and key,
 * and keeps no state of its own.
 */
package com.selberia.veterxhospitalmap.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one string value of a named SharedPreferences file.
 */
public class SharedPreferencesHelper {

	public static void setValue(Context context, String prefName, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit() writes synchronously and returns only after the value is saved, unlike apply().
		editor.commit();
	}

	public static String getValue(Context context, String prefName, String key, String defValue) {
		return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defValue);
	}
}

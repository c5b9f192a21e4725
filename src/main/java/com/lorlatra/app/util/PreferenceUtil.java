package com.lorlatra.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single preference values. The Context forms use the "cache" file, the same
 * file the screens open with getSharedPreferences("cache", MODE_PRIVATE). Writes are committed at
 * once.
 */
public class PreferenceUtil {

	private static final String FILE_NAME = "cache";

	private PreferenceUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	private static SharedPreferences cache(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return getString(cache(context), key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		putString(cache(context), key, value);
	}

	public static int getInt(Context context, String key, int defValue) {
		return cache(context).getInt(key, defValue);
	}

	public static String getString(SharedPreferences prefs, String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public static void putString(SharedPreferences prefs, String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public static boolean getBoolean(SharedPreferences prefs, String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void put(SharedPreferences prefs, String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	/**
	 * SharedPreferences has no double type, so the value is stored as its text, e.g. "39.915".
	 */
	public static void put(SharedPreferences prefs, String key, double value) {
		prefs.edit().putString(key, String.valueOf(value)).commit();
	}
}

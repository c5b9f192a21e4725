/*
 * Stores and reads one activation flag, key isActive, in the private "cache" preferences file that
 * SharedPref$$Impl also uses.
 */
package com.lorlatra.app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 检查APP是否经过激活
 */
public class ActiveChecker {

	public static void keep(Context context, boolean isactive) {
		SharedPreferences shared = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = shared.edit();
		
		edit.putBoolean("isActive", isactive);
		
		// commit writes synchronously, so read sees the new value as soon as this returns.
		edit.commit();
	}
	
	public static boolean read(Context context) {
		SharedPreferences shared = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
		// With nothing stored, the app counts as active.
		return shared.getBoolean("isActive", true);
	}
}

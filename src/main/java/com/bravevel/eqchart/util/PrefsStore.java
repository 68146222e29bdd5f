package com.bravevel.eqchart.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Float values kept in the app's shared preferences.
 */
public final class PrefsStore {

	private static SharedPreferences prefs(Context context) {
		// Every key lives in the one private file "eqchart".
		return context.getSharedPreferences("eqchart", Context.MODE_PRIVATE);
	}

	/**
	 * The stored value of key, or defaultValue when none is stored.
	 */
	public static Object get(Context context, String key, float defaultValue) {
		// Returns a boxed Float. A key stored with another type makes getFloat throw
		// ClassCastException.
		return prefs(context).getFloat(key, defaultValue);
	}

	public static void put(Context context, String key, float value) {
		// apply() updates memory at once and writes to disk in the background.
		prefs(context).edit().putFloat(key, value).apply();
	}
}

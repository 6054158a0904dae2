/*
 * Reads and writes one private preferences file of the application; strings and booleans are
 * stored directly, and objects are stored as Gson JSON text, with getObject reversing putObject.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.xutils.x;

/**
 * 应用的SharedPreferences，对象以JSON保存
 */
public class SharedPreferencesUtils {
	private static final String NAME = "VETRIP";

	private static SharedPreferences sp() {
		return x.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String get(String key) {
		// A missing key reads as an empty string, not null.
		return sp().getString(key, "");
	}

	public static void put(String key, String value) {
		// commit writes synchronously on the calling thread; its success flag is ignored here and
		// in the other writers.
		sp().edit().putString(key, value).commit();
	}

	public static void put(String key, boolean value) {
		sp().edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(String key) {
		return sp().getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return sp().getBoolean(key, defValue);
	}

	/**
	 * 保存对象，null时删除
	 */
	public static void putObject(String key, Object value) {
		if (value == null) {
			sp().edit().remove(key).commit();
		} else {
			sp().edit().putString(key, new Gson().toJson(value)).commit();
		}
	}

	public static <T> T getObject(String key, Class<T> cls) {
		String json = sp().getString(key, null);
		// An absent key gives null; stored text that is not valid JSON for cls makes Gson throw,
		// because nothing here catches it.
		return json == null ? null : new Gson().fromJson(json, cls);
	}
}

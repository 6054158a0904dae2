/*
 * Writes error-level log lines under a fixed tag or a given one; String.valueOf turns a null
 * message into "null".
 */
package cn.fenritor.android.commonly.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
	private static final String TAG = "VETRIP";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}
}

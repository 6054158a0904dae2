/*
 * Shows a short toast through the xUtils application context, so no activity is needed.
 */
package cn.fenritor.android.commonly.utils;

import android.widget.Toast;

import org.xutils.x;

/**
 * 提示
 */
public class ToastUtils {

	/**
	 * 短时间显示提示
	 */
	public static void Toast_default(String msg) {
		Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
	}
}

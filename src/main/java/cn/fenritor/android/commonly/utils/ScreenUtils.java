/*
 * Converts dp to pixels by the display density, rounding to the nearest pixel: 3dp at density 1.5
 * gives 4.5 + 0.5 = 5 px.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtils {

	/**
	 * dp转px
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}

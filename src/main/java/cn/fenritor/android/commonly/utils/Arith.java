/*
 * Adds two doubles through their decimal strings, so 0.1 + 0.2 gives 0.3 instead of
 * 0.30000000000000004.
 */
package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;

/**
 * 金额的精确运算
 */
public class Arith {

	/**
	 * 精确加法
	 */
	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}
}

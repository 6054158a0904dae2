/*
 * Formats prices with at most two decimals, rounded half up, and with trailing zeros removed; both
 * overloads go through format, the string one first trimming and falling back to the input text.
 */
package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 显示格式
 */
public class FormatUtils {

	/**
	 * 价格：最多两位小数（四舍五入），去掉末尾的0，如 100.50 显示 100.5，200.0 显示 200
	 */
	public static String formatPrice(double price) {
		return format(new BigDecimal(Double.toString(price)));
	}

	/**
	 * 价格字符串同上；空为"0"，不是数字时原样返回
	 */
	public static String formatPrice(String price) {
		if (price == null || price.trim().length() == 0) {
			return "0";
		}
		try {
			return format(new BigDecimal(price.trim()));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	private static String format(BigDecimal value) {
		BigDecimal scaled = value.setScale(2, RoundingMode.HALF_UP);
		// Zero is returned directly, so 0.004 or -0.001 shows as 0 rather than as a scaled or
		// signed zero.
		if (scaled.signum() == 0) {
			return "0";
		}
		// toPlainString avoids exponent form: 200.00 strips to 2E+2, which this prints as 200.
		return scaled.stripTrailingZeros().toPlainString();
	}
}

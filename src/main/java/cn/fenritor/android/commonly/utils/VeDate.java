/*
 * Date helpers built on two shared steps: toCalendar strictly parses the first ten characters as
 * yyyy-MM-dd into a local-midnight Calendar, and daysBetween turns the gap between two such
 * midnights into whole days. Public methods return "" whenever a date cannot be parsed, and they
 * compare against today through getStringDateShort.
 */
package cn.fenritor.android.commonly.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具；日期字符串为 yyyy-MM-dd（后面可带时间，只取前10位），无法解析时返回""
 */
public class VeDate {
	private static final String SHORT = "yyyy-MM-dd";
	/**
	 * Milliseconds in a calendar day, used as the divisor in daysBetween.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1.
	 */
	private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
	/**
	 * Indexed by the number of days from today, which is 0, 1 or 2.
	 */
	private static final String[] DAY_NAMES = {"今天", "明天", "后天"};

	/**
	 * 今天 yyyy-MM-dd
	 */
	public static String getStringDateShort() {
		return dateToStr(new Date());
	}

	/**
	 * Date转为 yyyy-MM-dd
	 */
	public static String dateToStr(Date date) {
		// SimpleDateFormat keeps mutable state, so a fresh one is made on each call instead of
		// sharing a static instance.
		return new SimpleDateFormat(SHORT, Locale.CHINA).format(date);
	}

	/**
	 * 按格式解析日期，解析不了返回null
	 */
	public static Date strToDate(String strDate, String pattern) {
		if (strDate == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		// Non-lenient parsing rejects dates such as 2024-02-30 instead of rolling them into March;
		// the ParsePosition form of parse returns null on failure rather than throwing.
		format.setLenient(false);
		return format.parse(strDate, new ParsePosition(0));
	}

	/**
	 * 日期加减n个月，yyyy-MM-dd
	 */
	public static String getNextMonthShort(String date, int n) {
		Calendar c = toCalendar(date);
		if (c == null) {
			return "";
		}
		// Calendar clamps the day to the target month, so 2024-01-31 plus one month gives
		// 2024-02-29.
		c.add(Calendar.MONTH, n);
		return dateToStr(c.getTime());
	}

	/**
	 * 日期加减n天（n可为负数，如"-1"），yyyy-MM-dd
	 */
	public static String getNextDay(String date, String n) {
		Calendar c = toCalendar(date);
		if (c == null || n == null) {
			return "";
		}
		try {
			// Example: "2024-03-01" with "-1" gives "2024-02-29"; a non-numeric n gives "".
			c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(n.trim()));
		} catch (NumberFormatException e) {
			return "";
		}
		return dateToStr(c.getTime());
	}

	/**
	 * 两个日期相差的天数 sj1 - sj2，同一天为"0"
	 */
	public static String getTwoDay(String sj1, String sj2) {
		Calendar c1 = toCalendar(sj1);
		Calendar c2 = toCalendar(sj2);
		if (c1 == null || c2 == null) {
			return "";
		}
		// The argument order makes the result sj1 minus sj2: "2024-05-03" and "2024-05-01" give
		// "2".
		return String.valueOf(daysBetween(c2, c1));
	}

	/**
	 * 搜索历史的日期分组：今天、昨天、一周内、一个月内；更早的（或将来的）返回""
	 */
	public static String getHistoryDate(String date) {
		Calendar c = toCalendar(date);
		if (c == null) {
			return "";
		}
		// days counts from the given date to today, so past dates are positive: yesterday is 1,
		// and a future date is negative and falls through to "".
		long days = daysBetween(c, toCalendar(getStringDateShort()));
		if (days == 0) {
			return "今天";
		} else if (days == 1) {
			return "昨天";
		} else if (days > 1 && days < 7) {
			return "一周内";
		} else if (days >= 7 && days < 30) {
			// Dates 30 days or more in the past also give "".
			return "一个月内";
		}
		return "";
	}

	/**
	 * 短日期 MM-dd，isShowWeek时加星期，如"05-01 周三"
	 */
	public static String getHotelDate(String date, boolean isShowWeek) {
		return getHotelDate(date, isShowWeek, false, false);
	}

	/**
	 * 短日期 MM-dd（isShowYear时 yyyy-MM-dd）；isShowDayName时今天、明天、后天加名称，
	 * 否则isShowWeek时加星期，如"05-01 今天"、"2024-05-02 周四"
	 */
	public static String getHotelDate(String date, boolean isShowWeek, boolean isShowYear, boolean isShowDayName) {
		return format(date, isShowYear ? "yyyy-MM-dd" : "MM-dd", isShowWeek, isShowDayName);
	}

	/**
	 * 中文日期 MM月dd日，isShowWeek时加星期，如"05月01日 周三"
	 */
	public static String getFormateHotelDate(String date, boolean isShowWeek) {
		return format(date, "MM月dd日", isShowWeek, false);
	}

	private static String format(String date, String pattern, boolean isShowWeek, boolean isShowDayName) {
		Calendar c = toCalendar(date);
		if (c == null) {
			return "";
		}
		String result = new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
		long days = daysBetween(toCalendar(getStringDateShort()), c);
		// Here days counts from today to the date; only 0 to 2 have names, and other days fall
		// back to the weekday when isShowWeek is set.
		if (isShowDayName && days >= 0 && days < DAY_NAMES.length) {
			result += " " + DAY_NAMES[(int) days];
		} else if (isShowWeek) {
			result += " " + WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
		}
		return result;
	}

	/**
	 * yyyy-MM-dd开头的字符串转为当天0点
	 */
	private static Calendar toCalendar(String date) {
		// Requires at least ten characters after trimming; any time part after them is ignored.
		if (date == null || date.trim().length() < 10) {
			return null;
		}
		Date d = strToDate(date.trim().substring(0, 10), SHORT);
		if (d == null) {
			return null;
		}
		// Calendar.getInstance uses the default time zone, the same one the formatter parsed in,
		// so the result sits at local midnight.
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c;
	}

	/**
	 * from到to的天数（都是0点，四舍五入消除夏令时的一小时）
	 */
	private static long daysBetween(Calendar from, Calendar to) {
		// Dividing as a double and rounding absorbs a 23- or 25-hour day across a daylight-saving
		// change; for example, 23/24 rounds to 1.
		return Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY);
	}
}

/*
 * Null-tolerant regex checks on input text; each returns false for null or empty strings, since
 * every pattern needs at least one character.
 */
package cn.fenritor.android.commonly.utils;

/**
 * 输入内容校验
 */
public class CheckColumn {

	/**
	 * 密码只由数字和字母组成，且两者都有
	 */
	public static boolean checkPassWord(String str) {
		return str != null && str.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");
	}

	/**
	 * 纯数字
	 */
	public static boolean isDigit(String str) {
		return str != null && str.matches("^[0-9]+$");
	}

	/**
	 * 纯字母
	 */
	public static boolean isEng(String str) {
		return str != null && str.matches("^[A-Za-z]+$");
	}
}

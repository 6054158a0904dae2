/*
 * Parses JSON with Gson into the given class and never returns null: on a parse error, or when
 * Gson yields null for null or empty input, it falls back to a new instance made by the
 * no-argument constructor.
 */
package cn.fenritor.android.commonly.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON解析
 */
public class PraseUtils {

	/**
	 * 把JSON转成cls的对象；无法解析时返回一个空对象（isSuccess()为false）
	 */
	public static <T> T parseJson(String json, Class<T> cls) {
		T t = null;
		try {
			t = new Gson().fromJson(json, cls);
		} catch (JsonParseException e) {
			LogUtils.e("parseJson", e.toString());
		}
		if (t == null) {
			try {
				t = cls.newInstance();
			} catch (Exception e) {
				// Reached only when the class cannot be built reflectively, for example when it
				// has no accessible no-argument constructor.
				throw new IllegalArgumentException(cls.getName(), e);
			}
		}
		return t;
	}
}

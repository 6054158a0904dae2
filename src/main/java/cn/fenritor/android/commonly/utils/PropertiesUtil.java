/*
 * Looks up a configuration value: a system property named vetrip.<key> wins; otherwise the assets
 * file is loaded once into a static Properties, and a missing key gives an empty string.
 */
package cn.fenritor.android.commonly.utils;

import java.io.InputStream;
import java.util.Properties;

import org.xutils.x;

/**
 * 读取assets/vetrip.properties中的配置
 */
public class PropertiesUtil {
	/** 公司编号在SharedPreferences中的键 */
	public static final String COMPID = "COMPID";
	private static Properties properties;

	public static String getProperty(String key) {
		String value = System.getProperty("vetrip." + key);
		if (value != null) {
			return value;
		}
		if (properties == null) {
			Properties p = new Properties();
			try {
				InputStream in = x.app().getAssets().open("vetrip.properties");
				p.load(in);
				in.close();
			} catch (Exception e) {
				LogUtils.e("PropertiesUtil", e.toString());
			}
			// The table is cached even if loading failed, so a missing or broken file is not
			// retried, and every later lookup returns "" unless a system property is set.
			properties = p;
		}
		return properties.getProperty(key, "");
	}
}

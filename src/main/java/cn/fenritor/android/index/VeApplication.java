/*
 * Application subclass that starts xUtils when the process starts and keeps process-wide state in
 * statics: the last known coordinates, a registry of open activities, and databases cached by an
 * integer index. onCreate must run before getInstance returns non-null and before getXDbManager
 * opens databases through the initialised x. Activities enter the registry with addActivity and
 * leave it through removeActivity or one of the three methods that finish and remove them.
 */
package cn.fenritor.android.index;

import android.app.Activity;
import android.app.Application;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 应用入口：初始化xutils，保存当前打开的界面
 */
public class VeApplication extends Application {
	private static VeApplication instance;
	/** 当前位置（经度、纬度），未定位时为0 */
	public static double mlontitude;
	public static double mlatitude;
	/**
	 * Open activities in the order they were added. The same activity can be added twice, and
	 * remove(Object) drops only the first match.
	 */
	private static final List<Activity> activitys = new ArrayList<Activity>();
	/**
	 * Opened databases keyed by index n, filled on first request by getXDbManager.
	 */
	private static final Map<Integer, DbManager> dbManagers = new HashMap<Integer, DbManager>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		x.Ext.init(this);
		activitys.clear();
		dbManagers.clear();
	}

	public static VeApplication getInstance() {
		return instance;
	}

	/**
	 * 当前的出行类型 B2C / B2G / B2B，未保存时为B2C
	 */
	public static String getAppTravelType() {
		String type = SharedPreferencesUtils.get("APPTRAVELTYPE");
		return type == null || type.length() == 0 ? "B2C" : type;
	}

	/**
	 * 第n个数据库
	 */
	public static DbManager getXDbManager(int n) {
		DbManager db = dbManagers.get(n);
		if (db == null) {
			try {
				// The index only picks the file name. For example, n = 2 opens vetrip2.db at
				// version 1.
				db = x.getDb(new DbManager.DaoConfig().setDbName("vetrip" + n + ".db").setDbVersion(1));
			} catch (DbException e) {
				// A failed open is rethrown unchecked before anything is cached, so the next call
				// for the same n tries again.
				throw new IllegalStateException(e);
			}
			dbManagers.put(n, db);
		}
		return db;
	}

	public static void addActivity(Activity activity) {
		activitys.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activitys.remove(activity);
	}

	/**
	 * 关闭除cls以外的所有界面
	 */
	public static void clean_acitivitys(Class<?> cls) {
		// Loops over a copy so that removing from activitys inside the loop does not break the
		// iteration. Class equality spares only activities of exactly cls, not its subclasses.
		for (Activity activity : new ArrayList<Activity>(activitys)) {
			if (!activity.getClass().equals(cls)) {
				activity.finish();
				activitys.remove(activity);
			}
		}
	}

	/**
	 * 关闭并移除该界面
	 */
	public static void cleanAcitivitysFromStack(Activity activity) {
		activity.finish();
		activitys.remove(activity);
	}

	/**
	 * 按类名关闭界面
	 */
	public static void removeActivityByName(String name) {
		Iterator<Activity> iterator = activitys.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity.getClass().getSimpleName().equals(name)) {
				activity.finish();
				// Removing through the iterator is what allows removal while looping over the live
				// list itself.
				iterator.remove();
			}
		}
	}
}

package cn.fenritor.android.index;

import java.util.Map;

import org.robolectric.util.ReflectionHelpers;
import org.xutils.db.DbManagerImpl;
import org.xutils.x;

/**
 * Robolectric uses this in place of VeApplication ("Test" + its name): xutils keeps the first Application and its
 * DbManagers in statics, which must be cleared for each test's new Application.
 */
public class TestVeApplication extends VeApplication {
	@Override
	public void onCreate() {
		ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
		((Map<?, ?>) ReflectionHelpers.getStaticField(DbManagerImpl.class, "DAO_MAP")).clear();
		super.onCreate();
	}
}

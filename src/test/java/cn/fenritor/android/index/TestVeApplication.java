package cn.fenritor.android.index;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.cache.travelcache.TravelCache;

import java.util.Map;

import org.robolectric.util.ReflectionHelpers;
import org.xutils.db.DbManagerImpl;
import org.xutils.x;

/**
 * Robolectric uses this in place of VeApplication ("Test" + its name): xutils keeps the first Application and its
 * DbManagers in statics, which must be cleared for each test's new Application; so must the app's caches.
 */
public class TestVeApplication extends VeApplication {
	@Override
	public void onCreate() {
		ReflectionHelpers.setStaticField(x.Ext.class, "app", null);
		((Map<?, ?>) ReflectionHelpers.getStaticField(DbManagerImpl.class, "DAO_MAP")).clear();
		ReflectionHelpers.setStaticField(CacheLoginMemberInfo.class, "vipMember", null);
		CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.NO_LOGIN, this);
		CacheLoginMemberInfo.updateInfolist.clear();
		CacheData.cpbh = "";
		CacheData.jylshIsCanUse = true;
		IndexCache.choosedxcjh.clear();
		CacheB2GData.ygmmcd_min = "6";
		CacheB2GData.ygmmcd_max = "20";
		CacheB2GData.searchType = 1;
		CacheB2GData.setMmjmfs("1");
		CacheB2GData.setNeedmeeeagevialdpay("1");
		CacheB2GData.setTravelConfirm("0");
		for (Class<?> cache : new Class<?>[] { SpecialCache.class, CacheTrainB2GData.class, TravelCache.class }) {
			ReflectionHelpers.setStaticField(cache, "instance", null);
		}
		super.onCreate();
	}
}

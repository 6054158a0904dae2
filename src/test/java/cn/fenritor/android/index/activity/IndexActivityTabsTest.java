/*
 * Drives IndexActivity under Robolectric to check three things: device registration on resume
 * while logged out, tab switching through the bottom menu and the "index" extra, and a login
 * change swapping the home fragment and refetching product codes into CacheData.cpbh. The shown
 * helper packs the visibility of four fragments and the bottom menu's current index into one
 * string, so each step needs only one comparison.
 */
package cn.fenritor.android.index.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexActivityTabsTest extends AppTest {
	/**
	 * Order is B2C home, travel, server and vip visibility, then the current index; for example
	 * "falsefalsefalsetrue4" means only the vip tab shows, at index 4.
	 */
	private static String shown(IndexActivity a) {
		waitFor(() -> true);
		return "" + a.b2CIndexBasicFragment.isVisible() + a.travleFragment.isVisible() + a.serverFragment.isVisible() + a.vipFragment.isVisible() + a.bottomMenuFragment.getCurrentIndex();
	}

	@Test
	public void eachResumeWhileLoggedOutRegistersTheDevice() {
		SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
		var c = Robolectric.buildActivity(IndexActivity.class).setup();
		waitFor(CacheLoginMemberInfo::isLogin);
		// The hyid D0001 plus type B2C is expected even though B2G was stored before launch.
		assertEquals("D0001B2C", CacheLoginMemberInfo.getVipMember().getHyid() + VeApplication.getAppTravelType());
		c.pause().resume();
		CacheLoginMemberInfo.cancellationLogin(c.get());
		c.pause().resume();
		waitFor(CacheLoginMemberInfo::isLogin);
		assertEquals("D0002" + 2, CacheLoginMemberInfo.getVipMember().getHyid() + calls("equipmentRegistration").size());
	}

	@Test
	public void bottomMenuAndIndexExtraSwitchTabs() {
		var c = Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("index", 4)).setup();
		IndexActivity a = c.get();
		assertEquals("falsefalsefalsetrue4", shown(a));
		a.findViewById(R.id.index_bottom_menu_travel_tv).performClick();
		assertEquals("falsetruefalsefalse2", shown(a));
		// newIntent on the running activity switches to tab 3 without rebuilding it.
		c.newIntent(new Intent().putExtra("index", 3));
		assertEquals("falsefalsetruefalse3", shown(a));
		a.findViewById(R.id.index_bottom_menu_home_tv).performClick();
		assertEquals("truefalsefalsefalse1", shown(a));
	}

	@Test
	public void loginChangeReloadsTabAndFetchesProducts() {
		IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Logged out, five product codes are cached; G0001 narrows them to three, and M0001 brings
		// 0700 back along with the notice sign.
		waitFor(() -> "0100,0200,0300,0500,0700".equals(CacheData.cpbh));
		View sign = a.findViewById(R.id.index_bottom_menu_notice_img);
		loginAs("G0001");
		waitFor(() -> "0100,0200,0300".equals(CacheData.cpbh));
		assertTrue(a.b2GIndexBasicFragment.isVisible() && !a.b2CIndexBasicFragment.isVisible() && sign.getVisibility() == View.GONE);
		loginAs("M0001");
		waitFor(() -> sign.getVisibility() == View.VISIBLE && CacheData.cpbh.endsWith("0700"));
		assertTrue(shown(a).startsWith("true") && a.b2GIndexBasicFragment.isHidden());
	}
}

package cn.fenritor.android.index.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.fenritor.android.commonly.service.UpdateCityService;
import cn.fenritor.android.index.fragment.IndexB2CZGLTFragment;
import cn.fenritor.android.index.fragment.IndexFragment;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexActivityTest extends AppTest {
	/** The launcher opens the B2C home tab with the bottom menu, the tab fragments added and the city service started. */
	@Test
	public void launchShowsHomeTabAndStartsCityService() {
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		waitForCalls("equipmentRegistration", 1);
		assertTrue(activity.bottomMenuFragment.isAdded());
		assertTrue(activity.b2CIndexBasicFragment.isVisible());
		assertTrue(activity.vipFragment.isAdded() && activity.vipFragment.isHidden());
		assertEquals(UpdateCityService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	/** B2G-only swaps the tabs for IndexFragment, also when showing the first interface or on a login change; B2C-only uses the B2C home of its own. */
	@Test
	public void singleModesFollowTheirSetting() {
		Intent first = new Intent().putExtra("isShowFirstInterface", true);
		try {
			System.setProperty("vetrip.justB2G", "true");
			var b2g = Robolectric.buildActivity(IndexActivity.class, first).setup();
			assertTrue(b2g.get().getSupportFragmentManager().findFragmentById(R.id.index_layout_fragmentb2g) instanceof IndexFragment);
			assertFalse(b2g.get().bottomMenuFragment.isAdded() || b2g.get().b2CIndexBasicFragment.isAdded());
			b2g.get().sendBroadcast(new Intent(IndexActivity.LOGIN_CHANGE));
			waitFor(() -> true);
			assertFalse(b2g.get().b2CIndexBasicFragment.isAdded());
			b2g.destroy();
			System.setProperty("vetrip.justB2G", "false");
			System.setProperty("vetrip.justB2C", "true");
			IndexActivity b2c = Robolectric.buildActivity(IndexActivity.class, first).setup().get();
			assertTrue(b2c.b2CIndexBasicFragment instanceof IndexB2CZGLTFragment && b2c.b2CIndexBasicFragment.isVisible());
		} finally {
			System.clearProperty("vetrip.justB2G");
			System.clearProperty("vetrip.justB2C");
		}
	}
}

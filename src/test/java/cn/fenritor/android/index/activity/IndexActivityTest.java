package cn.fenritor.android.index.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.fenritor.android.commonly.service.UpdateCityService;
import cn.fenritor.android.index.fragment.B2CIndexBasicFragment;
import cn.fenritor.android.test.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndexActivityTest extends AppTest {
	/** Job 1: the launcher opens the B2C home tab with the bottom menu, the tab fragments added and the city service started. */
	@Test
	public void launchShowsHomeTabAndStartsCityService() {
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		waitForCalls("equipmentRegistration", 1);
		assertTrue(activity.bottomMenuFragment.isAdded());
		assertTrue(activity.b2CIndexBasicFragment.isVisible());
		assertTrue(activity.vipFragment.isAdded() && activity.vipFragment.isHidden());
		assertEquals(UpdateCityService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}
}

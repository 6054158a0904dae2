/*
 * Checks the backup-train picker opened from the grab-ticket screen of G101. The booked train is
 * left out, an empty choice is refused, a type filter hides T109, and confirming returns result
 * code 100 with the chosen trains.
 */
package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class TrainScrambleForTicketListActivityTest extends TrainActivityTestBase {
	@Test
	public void backupTrainsFilteredAndReturned() {
		book("G101", TrainScrambleForTicketsInfoActivity.class);
		click("备选车次");
		open(TrainScrambleForTicketListActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent);
		assertTrue(shows(screen, "D321", "￥400起", "T109") && !shows(screen, "G101"));
		click("确定");
		assertEquals("请至少选择1个备选车次", lastToast());
		click("筛选", "动车", "确定");
		assertFalse(shows(screen, "T109"));
		click("D321", "确定");
		assertEquals(100, shadowOf(activity).getResultCode());
		// trains.subList(1, 2) is D321 alone in the searched order, compared with the list the
		// screen returns.
		assertEquals(trains.subList(1, 2), shadowOf(activity).getResultIntent().getSerializableExtra("TrainCcdx"));
	}
}

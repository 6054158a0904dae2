package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class TrainScrambleForTicketListActivityTest extends TrainActivityTestBase {
	/** Job 30. */
	@Test
	public void backupTrainsFilteredAndReturned() {
		open(TrainScrambleForTicketListActivity.class, new Intent().putExtra("DefaultChoose", trains.get(0)));
		assertTrue(shows(screen, "D321", "￥400起", "T109") && !shows(screen, "G101"));
		click("确定");
		assertEquals("请至少选择1个备选车次", lastToast());
		click("筛选", "动车", "确定");
		assertFalse(shows(screen, "T109"));
		click("D321", "确定");
		assertEquals(100, shadowOf(activity).getResultCode());
		assertEquals(trains.subList(0, 1), shadowOf(activity).getResultIntent().getSerializableExtra("TrainCcdx"));
	}
}

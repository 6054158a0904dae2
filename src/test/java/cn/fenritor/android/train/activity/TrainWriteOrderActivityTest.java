package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TrainWriteOrderActivityTest extends TrainActivityTestBase {
	/** Job 34: TrainOnLinesChooseSeatFrgment. */
	@Test
	public void seatsChosenPerPassenger() {
		loginAs("M0001");
		open(TrainWriteOrderActivity.class, new Intent());
		addPassengers("李明", "王芳");
		click("在线选座");
		assertTrue(shows(dialog(), "请选择2个座位", "B") && texts(dialog()).size() == 19);
		click("A", "确定");
		assertEquals("请按照乘车人个数选择对应的席位！", lastToast());
		click("F", "确定");
		assertTrue(shows(screen, "座位号：A,F"));
		assertEquals("2A2F", ((TrainWriteOrderActivity) activity).onLinesChooseSeatFrgment.formateRequest());
		click("更换座席", "商务座", "在线选座");
		assertTrue(!shows(dialog(), "B") && texts(dialog()).size() == 15);
	}

	/** Job 36: TrianCheciFrangment. */
	@Test
	public void trainInfoAndSeatChange() {
		for (int i = 3; i >= 0; i--) {
			ReflectionHelpers.setField(trains.get(0), "yxts", "" + i);
			open(TrainWriteOrderActivity.class, new Intent());
			assertTrue(shows(screen, "G101", "二等座", "05月2" + i + "日", new String[] { "无座位时接受无座", "+1", "+2", "N3" }[i]));
		}
		click("更换座席", "商务座");
		assertTrue(shows(screen, "商务座", "￥1748") && !shows(screen, "无座位时接受无座"));
	}
}

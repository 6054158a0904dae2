/*
 * Checks the train order form reached from D321: online seat choice per passenger with its count
 * rule, an endorse screen that takes the passenger count from a fetched order, and the train
 * section text as the server's yxts changes.
 */
package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;

import org.junit.Test;

public class TrainWriteOrderActivityTest extends TrainActivityTestBase {
	/** TrainOnLinesChooseSeatFrgment; the seats chosen reach the server with the order. */
	@Test
	public void seatsChosenPerPassenger() {
		loginAs("M0001");
		book("D321", TrainWriteOrderActivity.class);
		addPassengers("李明", "王芳");
		click("在线选座");
		// With two passengers the seat dialog asks for 2 seats and shows 19 texts; after switching
		// to 一等座, column B is gone and 17 remain.
		assertTrue(shows(dialog(), "请选择2个座位", "B") && texts(dialog()).size() == 19);
		click("取消", "更换座席", "一等座", "在线选座");
		assertTrue(!shows(dialog(), "B") && texts(dialog()).size() == 17);
		click("A", "确定");
		assertEquals("请按照乘车人个数选择对应的席位！", lastToast());
		// A single pick is refused by toast. A then F for two passengers reach the server with the
		// order as zxxz 2A2F.
		click("F", "确定", "提交订单");
		waitFor(() -> "订单提交成功".equals(lastToast()));
		assertEquals("2A2F", server.list("train_orders").get(1).getAsJsonObject().get("zxxz").getAsString());
	}

	/** On the endorse screen: the order of its number, from the server, gives the passenger count. */
	@Test
	public void endorseSeatsForOrderPassengers() {
		search();
		click("D321");
		open(TrainEndorseCheckActivity.class, new Intent().putExtra("ddbh", "HC0001"));
		waitFor(() -> CacheTrainB2GData.getInstance().getTrainOrder() != null);
		click("在线选座");
		assertTrue(shows(dialog(), "请选择2个座位"));
	}

	/** TrianCheciFrangment. */
	@Test
	public void trainInfoAndSeatChange() {
		// Sets yxts of the second seeded train to 3, 2, 1 and 0 and books again each time. The
		// expected day 05月2i日 and marker (N3, +2, +1, or the no-seat line for 0) follow i.
		for (int i = 3; i >= 0; i--) {
			server.list("trains").get(1).getAsJsonObject().addProperty("yxts", "" + i);
			book("D321", TrainWriteOrderActivity.class);
			assertTrue(shows(screen, "D321", "二等座", "05月2" + i + "日", new String[] { "无座位时接受无座", "+1", "+2", "N3" }[i]));
		}
		click("更换座席", "一等座");
		// In 一等座 the price shown is ￥650 and the no-seat option is no longer offered.
		assertTrue(shows(screen, "一等座", "￥650") && !shows(screen, "无座位时接受无座"));
	}
}

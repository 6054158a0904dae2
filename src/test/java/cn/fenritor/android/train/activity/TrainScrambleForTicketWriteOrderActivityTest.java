/*
 * Goes from G101's grab-ticket info screen, with a backup seat and the fast grab mode chosen, to
 * the grab order form. There it checks the empty-passenger toast, the price after adding a
 * passenger, the 12306 account row filled from the saved account, and the fields that the
 * autoOrderService request carries.
 */
package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.Map;

import org.junit.Test;

public class TrainScrambleForTicketWriteOrderActivityTest extends TrainActivityTestBase {
	/** Price, 12306 row, no-seat switch, submit. */
	@Test
	public void grabOrderPricedAndSent() {
		loginAs("M0001");
		book("G101", TrainScrambleForTicketsInfoActivity.class);
		// These seat and grab-mode choices are what the last assertion reads back as qpzwlx and
		// qpfs.
		click("备选座席", "一等座", "确定", "普通抢票", "快速抢票", "下一步");
		open(TrainScrambleForTicketWriteOrderActivity.class, nextStarted(activity));
		// The grandparent of ll_checixinxi must have a height above zero, so the train section has
		// actually been laid out.
		assertTrue(shows(screen, "登录12306账号(未登录)", "接受无座") && ((View) activity.findViewById(R.id.ll_checixinxi).getParent().getParent()).getHeight() > 0);
		click("提交订单");
		assertEquals("请添加乘车人", lastToast());
		addPassengers("李明");
		assertTrue(shows(screen, "¥943"));
		// The account saved under 12306ACCOUNT is what the row shows once the login screen reports
		// State 1 through receiveResult.
		SharedPreferencesUtils.putObject("12306ACCOUNT", new Account("zs12306", "pw", "张三12306"));
		click("登录12306账号");
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("State", 1));
		assertTrue(shows(screen, "张三12306"));
		// Tapping 接受无座 before submitting is expected to send sfwz 0.
		click("接受无座", "提交订单");
		waitFor(() -> "抢票订单提交成功".equals(lastToast()));
		assertTrue(calls("autoOrderService").get(0).entrySet().containsAll(Map.of("qpzwlx", "O,M", "qpfs", "2", "sfwz", "0", "lxr", "张三").entrySet()));
	}
}

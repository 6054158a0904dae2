/*
 * Opens the refund detail screen for order TP0001 as a pending approval for a B2G member. It then
 * walks through the price popup and the send and approve buttons, waiting each time for the
 * server's reply to redraw the screen.
 */
package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TrainReturnOrderDetailsActivityTest extends TrainActivityTestBase {
	/** Price rows, total, buttons by model and flags, send, approve. */
	@Test
	public void refundDetailSentAndApproved() {
		loginAs("G0001");
		// MODEL 2 with IS_PEND true and a BPMID is expected to show the reject, approve and send
		// buttons together with the total ¥1075.5.
		open(TrainReturnOrderDetailsActivity.class, new Intent().putExtra("Orderid", "TP0001").putExtra("MODEL", 2).putExtra("IS_PEND", true).putExtra("BPMID", "BPM0003"));
		waitFor(() -> shows(screen, "G101", "¥1075.5", "不通过", "通过", "送审"));
		click("明细");
		assertTrue(shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "¥1106", "    钱进", "¥55.5", "¥10", "¥40", "    铁路意外险", "¥5"));
		// The first 送审 taps the screen button and the second taps the same text in the confirm
		// dialog, which click searches first while it is showing.
		click("送审", "送审");
		waitFor(() -> !shows(screen, "送审"));
		click("通过");
		waitFor(() -> !shows(screen, "通过"));
		assertEquals("审批通过", lastToast());
	}
}

/*
 * Runs the travel order detail screen against the stub server as the G0001 member. open starts it
 * for an order number and mode and waits until that number shows; tap clicks the touchable
 * TextView with exactly the given text and idles; confirmThenReload presses a dialog button and
 * waits until the activity's response object is replaced. The button test runs its steps in
 * sequence, because cancelling, approving and paying change the server's order data that later
 * opens read back.
 */
package cn.fenritor.android.travel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;
import cn.fenritor.vip.ui.wlmqrh.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class TravelCommonOrderDetailsActivityTest extends AppTest {
	private TravelCommonOrderDetailsActivity open(String ddbh, int model) {
		// Each call logs in again through the login screen before building the activity.
		loginAs("G0001");
		var intent = new Intent().putExtra("ddbh", ddbh)
				.putExtra("MODEL", model).putExtra("BPMID", "BPM0001").putExtra("IS_PEND", true);
		var activity = Robolectric.buildActivity(TravelCommonOrderDetailsActivity.class, intent).setup().get();
		// Seeing the order number on screen is the sign that the detail reply has been drawn.
		waitFor(() -> screen(activity).contains(ddbh));
		return activity;
	}

	public static List<String> screen(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/**
	 * where is either an Activity, whose decor view is searched, or a View. Only touchable views
	 * are scanned, the first exact text match is clicked and the looper idled, and no match fails
	 * with the text as the message.
	 */
	public static void tap(Object where, String text) {
		var root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
		for (View v : root.getTouchables()) {
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
				v.performClick();
				waitFor(() -> true);
				return;
			}
		}
		throw new AssertionError(text);
	}

	private static void confirmThenReload(TravelCommonOrderDetailsActivity activity, String button) {
		Object shown = activity.response;
		tap(dialog(), button);
		// The check is by identity: the test moves on only once the screen has stored a new
		// response, showing that the reload after the action has run.
		waitFor(() -> activity.response != shown);
	}

	@Test
	public void detailShowsSectionsAndPriceRows() {
		var activity = open("T0001", 0);
		// the approval records come in a request of their own
		waitFor(() -> screen(activity).containsAll(List.of("旅游意外险  李四,王芳", "因公", "华东五市六日游", "李小明", "北京某某科技有限公司", "北京 - 上海", "暂无审批记录", "¥3070")));
		activity.findViewById(R.id.common_bottom_price_detail_tv).performClick();
		// subList(1, 13) skips the popup's first text and takes the 12 row texts. The base fee is
		// 3000 = 2 × 1200 + 1 × 600, and 3000 + 20 + 50 matches the ¥3070 total checked above.
		assertEquals(List.of("基本团费", "¥3000", "    成人", "¥1200 x 2", "    儿童", "¥600 x 1", "配送费", "¥20", "保险费", "¥50", "    旅游意外险", "¥20 x 1 x 2人"),
				texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).subList(1, 13));
	}

	@Test
	public void buttonsDoTheirWork() {
		var activity = open("T0001", 0);
		activity.findViewById(R.id.travel_order_details_product_info_route_name_rly).performClick();
		var h5 = nextStarted(activity);
		// The route row starts a page with MODEL 1, XLBH XL1001 and ZDJG 1200.
		assertEquals(List.of(1, "XL1001", "1200"), List.of(h5.getIntExtra("MODEL", 0), h5.getStringExtra("XLBH"), h5.getStringExtra("ZDJG")));
		activity.findViewById(R.id.travel_service_team_notice_layout).performClick();
		assertEquals("TD20240601", nextStarted(activity).getStringExtra("TH"));
		tap(activity, "退团规则");
		assertTrue(texts(dialog()).get(1).startsWith("出发前7天以上退团"));

		((TextView) activity.findViewById(R.id.travel_visitor_item_name_et)).setText("李思");
		tap(activity, "修改");
		confirmThenReload(activity, "确定");
		assertTrue(calls("updateTripOrder").toString().contains("lkid=L0001, xm=李思"));
		// Send and cancel act on the same order, so after cancelling it shows 已取消 and the edit
		// button is gone.
		tap(activity, "送审");
		confirmThenReload(activity, "送审");
		tap(activity, "取消");
		confirmThenReload(activity, "确定");
		assertTrue(screen(activity).contains("已取消"));
		assertFalse(screen(activity).contains("修改"));

		// T0004 offers pay, which starts with SceneType 9 and one order info; T0003 offers 退团,
		// which opens TravelApplyRefundActivity.
		var other = open("T0004", 0);
		tap(other, "支付");
		var pay = nextStarted(other);
		assertEquals("9", pay.getStringExtra("SceneType"));
		assertEquals(1, ((List<?>) pay.getSerializableExtra("OrderInfos")).size());
		other = open("T0003", 0);
		tap(other, "退团");
		assertEquals(TravelApplyRefundActivity.class.getName(), nextStarted(other).getComponent().getClassName());
		// Mode 2 opens T0002 as a pending approval. Approving it is expected to show 审批通过 and hide
		// 不通过, and the later mode 0 open then offers pay.
		var approving = open("T0002", 2);
		tap(approving, "通过");
		waitFor(() -> screen(approving).contains("审批通过"));
		assertFalse(screen(approving).contains("不通过"));
		server.list("members").get(1).getAsJsonObject().remove("needmeeeagevialdpay"); // company without direct pay
		var approved = open("T0002", 0);
		tap(approved, "支付");
		// The pay intent is started as WXPayEntryActivity, and its delayed UI tasks are run before
		// waiting for the credit account option.
		var list = Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(approved)).setup().get();
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
		waitFor(() -> screen(list).contains("信用账户"));
		// The touchable at index 2 of the pay content is clicked as the credit account option,
		// leading to the card edit screen whose submit sends accountPayment.
		list.findViewById(R.id.pay_base_content).getTouchables().get(2).performClick();
		Robolectric.buildActivity(PayCardEditActivity.class, nextStarted(list)).setup().get().findViewById(R.id.pay_card_edit_submit).performClick();
		waitForCalls("accountPayment", 1);
		// Reopening T0002 after the payment is expected to show it paid by credit account, with no
		// pay button left.
		var paid = open("T0002", 0);
		assertTrue(screen(paid).containsAll(List.of("已支付", "信用账户")));
		assertFalse(screen(paid).contains("支付"));
	}
}

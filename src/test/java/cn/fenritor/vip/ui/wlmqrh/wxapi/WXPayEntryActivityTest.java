/*
 * Drives WXPayEntryActivity under Robolectric against the server object inherited from AppTest.
 * Each test logs a member in, opens the screen with one order, clicks payment-method rows, and
 * checks the started intents, dialogs, toasts and recorded server calls. open() must run first,
 * because it sets the pay field that row(), started() and every assertion read. The order number
 * is built as D + member id + scene, so M0001 in scene 9 gives DM00019, the value asserted later.
 */
package cn.fenritor.vip.ui.wlmqrh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.alipay.PayActivityJumpModel;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WXPayEntryActivityTest extends AppTest {
	/**
	 * Replaced on every open() call, so the helpers act on the most recently opened screen.
	 */
	private WXPayEntryActivity pay;

	private void open(String hyid, String scene, String ddje) {
		loginAs(hyid);
		OrderInfo order = new OrderInfo();
		order.setDdbh("D" + hyid + scene);
		order.setDdje(ddje);
		ArrayList<OrderInfo> orders = new ArrayList<>(Arrays.asList(order));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("SceneType", scene).putExtra("CLLX", "1").putExtra("OrderInfos", orders);
		pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
		// Lets posted main-looper work run for 500 ms before the test waits for the method list to
		// get its first child.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor(() -> ((ViewGroup) pay.findViewById(R.id.pay_thred_layout)).getChildCount() > 0);
	}

	/**
	 * Blocks until the activity has started another one, then takes that intent through
	 * nextStarted; use it where the start follows an asynchronous reply.
	 */
	private Intent started() {
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		return nextStarted(pay);
	}

	private View row(String name) {
		// findViewsWithText matches case-insensitive substrings, so a short label such as 招商 finds
		// the bank card row; two parent steps climb from the label to the clickable row.
		return (View) find(pay.findViewById(R.id.pay_base_content), name).getParent().getParent();
	}

	private static View find(View root, String text) {
		ArrayList<View> out = new ArrayList<>();
		root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
		// With no match, get(0) throws IndexOutOfBoundsException and fails the test.
		return out.get(0);
	}

	/** Methods in three groups, icons, badges, balance hints. */
	@Test
	public void loadsMethodsInThreeGroups() {
		open("M0001", "9", "200");
		assertEquals(Arrays.asList("银行卡支付", "招商银行储蓄卡(尾号1234)", "中国银行信用卡(尾号5678)", "账户支付", "预存款", "推荐", "储值卡", "第三方支付", "支付宝", "推荐", "微信支付", "银联支付", "芒果支付", "龙支付"),
				texts(pay.findViewById(R.id.pay_base_content)));
		assertEquals("余额:¥800.00", ((TextView) row("预存款").findViewById(R.id.pay_fragment_item_explan)).getHint().toString());
		assertEquals(R.mipmap.pay_z, shadowOf(row("支付宝").findViewById(R.id.pay_fragment_item_icon).getBackground()).getCreatedFromResId());
		assertEquals("0600", calls("queryPaySubject").get(0).get("mkbh"));
		// A second screen built from the same intent is paused and stopped straight after setup.
		// The test waits until its subject fragment has a jylsh while stopped, then restarts and
		// recreates it and waits for the list to show again.
		var c = Robolectric.buildActivity(WXPayEntryActivity.class, pay.getIntent()).setup().pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor(() -> !c.get().subjectFragment.getJylsh().isEmpty());
		c.start().resume().recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor(() -> texts(c.get().findViewById(R.id.pay_base_content)).contains("龙支付"));
	}

	/** Card screen; top-up dialog; notice; deposit pays, for B2G with the direct flag at once. */
	@Test
	public void methodRules() {
		open("M0001", "9", "1000");
		row("招商").performClick();
		Intent card = nextStarted(pay);
		assertEquals("CARD0001", card.getStringExtra("ZFID"));
		assertEquals("DM00019", ((PayRequest) card.getSerializableExtra("PayRequest")).getOrderNumber());
		row("预存款").performClick();
		// The 预存款 click opens a dialog; its 去充值 button starts the top-up screen with YYCJ 2.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去充值").performClick();
		assertEquals(2, nextStarted(pay).getIntExtra("YYCJ", 0));
		row("储值卡").performClick();
		// The storage-card limit of 150.0 is below the 1000 order, so the dialog's second text is
		// the shortage notice.
		assertEquals("可用储值卡额度为¥150.0,您本次需支付¥1000.0，您的额度不足!", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(1));
		// In scene 23 the deposit payment goes through PayCardEditActivity; submitting there must
		// lead to a further started activity.
		open("M0001", "23", "200");
		row("预存款").performClick();
		PayCardEditActivity confirm = Robolectric.buildActivity(PayCardEditActivity.class, nextStarted(pay)).setup().get();
		confirm.findViewById(R.id.pay_card_edit_submit).performClick();
		started();
		open("G0001", "9", "200");
		row("预存款").performClick();
		// Member G0001 pays from deposit with no confirm screen and gets PAY_RESULT 0 at once.
		assertEquals(0, started().getIntExtra("PAY_RESULT", 1));
		// The first accountPayment call is M0001's scene-23 payment: the balance of 800.00 minus
		// the 200 order leaves 600.00.
		assertEquals("600.00", server.member(calls("accountPayment").get(0)).get("yck").getAsString());
		assertEquals("100.00", server.member(calls("accountPayment").get(1)).get("yck").getAsString());
	}

	/** UnionPay, web pay, Alipay (unpaid) and WeChat (paid) from created payments. */
	@Test
	public void thirdPartyPay() {
		open("M0001", "9", "200");
		row("银联支付").performClick();
		String paydata = started().getStringExtra("paydata");
		// The UnionPay stub copies its orderInfo into paydata, so this checks that the app passed
		// the dsflsh of the created pay record.
		assertEquals(server.list("pay_records").get(0).getAsJsonObject().get("dsflsh").getAsString(), paydata);
		row("龙支付").performClick();
		Intent web = started();
		assertEquals(server.url() + "webPay", web.getStringExtra("URL"));
		assertEquals("DM00019", ((PayActivityJumpModel) web.getSerializableExtra("PayActivityJumpModel")).getOrderId());
		row("微信支付").performClick();
		// PayTask here always answers resultStatus 6001, so the Alipay attempt ends with
		// PAY_RESULT 1.
		row("支付宝").performClick();
		assertEquals(1, started().getIntExtra("PAY_RESULT", 0));
		// Feeds a WeChat pay result (type 5) straight to the activity; errCode keeps its default
		// 0, which equals ERR_OK.
		pay.onResp(new BaseResp() {
			public int getType() {
				return 5;
			}
		});
		Intent result = started();
		assertEquals(0, result.getIntExtra("PAY_RESULT", 1));
		View shown = Robolectric.buildActivity(PayActivity.class, result).setup().get().getWindow().getDecorView();
		waitFor(() -> texts(shown).contains("订单尚未支付"));
	}

	/** A failed creation reloads the list, in scene 12 opens the result. */
	@Test
	public void failedCreation() {
		open("M0001", "9", "200");
		// With the first pay serial removed, payment creation fails, the method list is queried a
		// second time, and the invalid-serial toast is shown.
		server.list("pay_serials").remove(0);
		row("支付宝").performClick();
		waitForCalls("queryPaySubject", 2);
		assertEquals("交易流水号无效，请刷新后重试", lastToast());
		open("M0001", "12", "200");
		server.list("pay_serials").remove(1);
		row("支付宝").performClick();
		// In scene 12 the failure opens the result screen instead and passes the scene on.
		assertEquals("12", started().getStringExtra("SceneType"));
	}
}

/*
 * Exercises member-centre list screens (withdrawals, themes, wallet, messages, my travel,
 * subscriptions, rewards, search history) against the AppTest stub server, checking both what each
 * screen renders and the request fields it sends. Static helpers walk the view tree: find searches
 * depth-first, click climbs from a matching TextView to the nearest ancestor with a listener and
 * then drains the main looper, and pullUp starts a load-more refresh by reflection. Tests log in
 * with loginAs, seed extra rows with copies, and read fields of the latest request through last;
 * several finish by stopping the server to reach the error or refresh-finished state.
 */
package cn.fenritor.android.index.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.android.travel.fragment.TravelAllThemeFragment;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class MemberCentListsTest extends AppTest {
	@SuppressWarnings("unchecked")
	static <V extends View> V find(View v, Predicate<View> p) {
		if (p.test(v)) {
			return (V) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			V f = find(((ViewGroup) v).getChildAt(i), p);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	static void click(View root, String text) {
		// Labels often sit inside a clickable container, so parents are climbed until one has a
		// click listener; if no TextView carries the text, v is null and the loop throws.
		View v = find(root, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()));
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		// Running the tasks already due on the main looper lets the click's effects land before
		// the next assertion.
		idle(0);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	public static void pullUp(View list) {
		// Calls the widget's startRefresh with false, which these tests use to fetch the next page
		// the way a pull-up gesture would.
		ReflectionHelpers.callInstanceMethod(list, "startRefresh", ClassParameter.from(boolean.class, false));
	}

	static boolean notice(Activity a, int topView) {
		// Reads the visibility of a fixed slot in the top bar (child 2 of child 2); the tests
		// expect it shown while a filter is applied and hidden after switching tabs.
		return ((ViewGroup) ((ViewGroup) a.findViewById(topView)).getChildAt(2)).getChildAt(2).isShown();
	}

	/**
	 * Sums the children over all groups, so it counts message rows, not group headers.
	 */
	static int rows(android.widget.ExpandableListAdapter adapter) {
		int n = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			n += adapter.getChildrenCount(i);
		}
		return n;
	}

	/**
	 * Fields of the latest recorded request for that call name; it throws if the call never
	 * happened.
	 */
	Object last(String call, String key) {
		List<java.util.Map<String, Object>> c = calls(call);
		return c.get(c.size() - 1).get(key);
	}

	<A extends Activity> A start(Class<A> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	@Test
	public void withdrawalFormChecksAccountThenName() {
		loginAs("M0001");
		// With ZFFS 2 the form is labelled for a WeChat account, yet the empty-account toast names
		// the other account type. Checks run in order: account, then name, then the server's name
		// match.
		MemBerCentWithdrawalsActivity a = start(MemBerCentWithdrawalsActivity.class, new Intent().putExtra("ZFFS", 2));
		assertTrue(texts(root(a)).contains("微信帐号"));
		a.findViewById(R.id.member_cent_withdrawals_explain).performClick();
		assertTrue(texts(dialog()).contains("提现说明"));
		click(root(a), "提交");
		assertEquals("请填写支付宝帐号", lastToast());
		((TextView) a.findViewById(R.id.member_cent_withdrawals_account)).setText("wx01");
		click(root(a), "提交");
		assertEquals("请填写认证姓名", lastToast());
		((TextView) a.findViewById(R.id.member_cent_withdrawals_authentication_name)).setText("李四");
		click(root(a), "提交");
		waitFor(() -> "认证姓名与会员姓名不一致".equals(lastToast()));
		// The second activity has no extras, so zzfs is 1. Typing "zh" plus zzfs tells the two
		// posted rows apart, and the expected list shows zffs 2 first, then 1.
		for (var f : List.of(a, start(MemBerCentWithdrawalsActivity.class, new Intent()))) {
			((TextView) f.findViewById(R.id.member_cent_withdrawals_account)).setText("zh" + f.zzfs);
			((TextView) f.findViewById(R.id.member_cent_withdrawals_authentication_name)).setText("张三");
			click(root(f), "提交");
			waitFor(f::isFinishing);
		}
		assertEquals("提现申请已提交", lastToast());
		assertEquals("[{zffs:2,zh:zh2,rzxm:张三,bz:,lx:B2C,hyid:M0001},{zffs:1,zh:zh1,rzxm:张三,bz:,lx:B2C,hyid:M0001}]", server.list("memberlists_withdrawals").toString().replace("\"", ""));
	}

	@Test
	public void themesCountedResetAndConfirmed() {
		MemberCentAllThemeActivity a = start(MemberCentAllThemeActivity.class, null);
		waitFor(() -> a.getDatas() != null);
		click(root(a), "海滨海岛");
		click(root(a), "古城古镇");
		assertTrue(texts(root(a)).contains("已选主题2个"));
		click(root(a), "重置");
		assertTrue(texts(root(a)).contains("已选主题0个"));
		click(root(a), "亲子游");
		click(root(a), "确定");
		// After the reset, only 亲子游 is chosen, giving result code 142 and cached theme number
		// 0301.
		assertEquals(142, shadowOf(a).getResultCode());
		assertEquals("0301", TravelAllThemeFragment.getCacheThemeNumber());
	}

	@Test
	public void walletTabsFilterAndScreenResult() {
		loginAs("M0001");
		MemberCentWalletListActivity a = start(MemberCentWalletListActivity.class, null);
		// Half a second of looper time lets the delayed first load start before waiting for data.
		idle(500);
		waitFor(a.consumptionFragment::hasData);
		assertEquals("81053405", last("proDepositBillSearch", "gnbh"));
		click(root(a), "充值记录");
		waitFor(a.rechargeFragment::hasData);
		click(root(a), "筛选");
		ListView items = find(dialog(), v -> v instanceof ListView);
		// Screen item at position 2 triggers a second recharge search with czzt 1.
		items.performItemClick(null, 2, 2);
		waitForCalls("rechargeRecordSearch", 2);
		assertEquals("1", last("rechargeRecordSearch", "czzt"));
		waitFor(() -> notice(a, R.id.member_cent_wallet_list_topview));
		ProDepositBillRequest request = new ProDepositBillRequest();
		request.setLx("4");
		// A screening result carrying lx 4 is resent as szlx 4 in the next bill search.
		a.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("ProDepositBillRequest", request));
		waitForCalls("proDepositBillSearch", 2);
		assertEquals("4", last("proDepositBillSearch", "szlx"));
	}

	@Test
	public void messagesPagedExpandedThenErrorView() {
		loginAs("M0001");
		// After seeding, the list holds 27 rows. The first page asks for 20, pull-up loads the
		// remaining 7, a pull-down refresh resets to 20, and a pull-up past the end only toasts
		// 数据已加载完成.
		copies("memberlists_messages", "xxbh", 24);
		MembercentMessageListActivity a = start(MembercentMessageListActivity.class, new Intent().putExtra("LBBH", "1").putExtra("LBMC", "系统消息"));
		waitFor(() -> a.adapter.getGroupCount() > 0);
		assertEquals("20", last("messageSearch", "count"));
		ExpandableListView list = a.listView.getRefreshableView();
		for (int i = 0; i < a.adapter.getGroupCount(); i++) {
			assertTrue(list.isGroupExpanded(i));
		}
		pullUp(a.listView);
		waitFor(() -> rows(a.adapter) == 27);
		a.listView.setRefreshing();
		waitFor(() -> rows(a.adapter) == 20);
		pullUp(a.listView);
		waitFor(() -> rows(a.adapter) == 27);
		pullUp(a.listView);
		idle(500);
		assertEquals("数据已加载完成", lastToast());
		server.stop();
		a.listView.setRefreshing();
		// With the server stopped, a refresh leaves the network-error text in place of the list.
		waitFor(() -> texts(root(a)).contains("哎呀，断网啦~\n\r请检查您的网络连接"));
	}

	@Test
	public void myTravelFilterRoundTrip() {
		loginAs("M0001");
		MembercentMyTravelActivity a = start(MembercentMyTravelActivity.class, null);
		// Opening makes three searches, so the filtered search is the fourth.
		waitForCalls("myTravelSearch", 3);
		click(root(a), "筛选");
		Intent screen = nextStarted(a);
		// TYPE 33 belongs to the pending tab and 34 to 已确认行程; the B2G travel fragment on the index
		// screen uses the same codes.
		assertEquals(33, screen.getIntExtra("TYPE", 0));
		OrderListScreenActivity s = start(OrderListScreenActivity.class, screen);
		((TextView) s.findViewById(R.id.order_list_screen_mdd)).setText("桂林");
		s.findViewById(R.id.order_list_screen_confirm).performClick();
		// The screen's result intent is passed back to the list activity by hand.
		a.onActivityResult(100, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		waitForCalls("myTravelSearch", 4);
		assertEquals("桂林", last("myTravelSearch", "mdd"));
		assertEquals("0", last("myTravelSearch", "zt"));
		assertTrue(notice(a, R.id.member_cent_fargment_travel_topview));
		click(root(a), "已确认行程");
		assertFalse(notice(a, R.id.member_cent_fargment_travel_topview));
		click(root(a), "筛选");
		assertEquals(34, nextStarted(a).getIntExtra("TYPE", 0));
		loginAs("G0001");
		IndexActivity h = start(IndexActivity.class, null);
		click(h.b2gTravelFragment.getView(), "待确认行程");
		click(h.b2gTravelFragment.getView(), "筛选");
		assertEquals(33, nextStarted(h).getIntExtra("TYPE", 0));
		h.findViewById(R.id.member_cent_fragment_function_checkin_layout).performClick();
		assertEquals(MembercentMyTravelActivity.class.getName(), nextStarted(h).getComponent().getClassName());
	}

	@Test
	public void subscriptionsEmptyButtonsAndProductDialog() {
		loginAs("M0001");
		copies("memberlists_subscriptions", "dybh", 23);
		MembercentMyorderListActivity a = start(MembercentMyorderListActivity.class, null);
		// 23 copies make 25 subscriptions in all: the first page holds 20. Loading the rest
		// switches the mode to PULL_FROM_START, which ends load-more.
		waitFor(() -> a.adapter.getCount() == 20);
		assertEquals("20", last("subscribeSearch", "count"));
		assertEquals(PullToRefreshBase.Mode.BOTH, ReflectionHelpers.getField(a.listView, "mode"));
		pullUp(a.listView);
		waitFor(() -> a.adapter.getCount() == 25);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ReflectionHelpers.getField(a.listView, "mode"));
		click(root(a), "添加订阅");
		click(dialog(), "订阅旅游");
		Intent edit = nextStarted(a);
		assertEquals(1, edit.getIntExtra("isedit", 0));
		assertNotNull(edit.getSerializableExtra("orderinfos"));
		loginAs("G0001");
		// G0001 has no subscriptions, so the empty view with its two buttons appears; 订阅低价机票
		// starts the subscribe screen with type 0100.
		MembercentMyorderListActivity empty = start(MembercentMyorderListActivity.class, null);
		waitFor(() -> texts(root(empty)).contains("订阅低价机票"));
		click(root(empty), "订阅低价机票");
		assertEquals("0100", nextStarted(empty).getStringExtra("type"));
		server.stop();
		empty.listView.setRefreshing();
		waitFor(() -> !ReflectionHelpers.<Boolean>getField(empty.listView, "isRefreshing"));
		click(root(empty), "添加订阅");
		click(dialog(), "订阅旅游");
	}

	@Test
	public void rewardsTotalPagingEmptyStateAndResult() {
		loginAs("M0001");
		copies("memberlists_rewards", "jlbh", 21);
		MemberCentRewardListAcivity a = start(MemberCentRewardListAcivity.class, null);
		waitForCalls("rewardList", 2);
		// Opening makes two reward calls. ¥36.5 is the total, the next page starts at 20, and a
		// further pull-up only toasts that loading is done.
		waitFor(() -> texts(root(a)).containsAll(List.of("¥36.5", "去首页找产品")));
		PullToRefreshBase<?> list = a.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
		pullUp(list);
		waitForCalls("rewardList", 3);
		assertEquals("20", last("rewardList", "start"));
		pullUp(list);
		idle(500);
		assertEquals("数据已加载完成", lastToast());
		loginAs("G0001");
		MemberCentRewardListAcivity empty = start(MemberCentRewardListAcivity.class, null);
		waitFor(() -> texts(root(empty)).contains("分享二维码给好友"));
		click(root(empty), "分享二维码给好友");
		assertEquals("二维码获取失败", lastToast());
		click(root(empty), "去首页找产品");
		// With no QR image, sharing toasts a failure, and 去首页找产品 finishes with result code 100.
		assertEquals(100, shadowOf(empty).getResultCode());
		assertTrue(empty.isFinishing());
		server.stop();
		list.setRefreshing();
		waitFor(() -> !ReflectionHelpers.<Boolean>getField(list, "isRefreshing"));
	}

	@Test
	public void searchHistoryGroupedNewestFirst() throws Exception {
		long now = System.currentTimeMillis();
		// Rows aged 40, 0 and 1 days are saved in that order. The list shows them newest first
		// under 今天, 昨天, and a VeDate date header for older rows.
		for (long age : new long[] { 40, 0, 1 }) {
			MemberCentSearchHistoryListinfos row = new MemberCentSearchHistoryListinfos();
			row.setCpmc("旅游" + age);
			row.setCreateDate(String.valueOf(now - age * 86400000L));
			VeApplication.getXDbManager(2).save(row);
		}
		MemberCentMyFavorateActivity a = start(MemberCentMyFavorateActivity.class, null);
		PullToRefreshBase<ListView> list = a.findViewById(R.id.member_cent_searchhistory_fargment_listview);
		List<String> rows = texts(list);
		// Entries with a colon are time-of-day texts and are dropped before comparing.
		rows.removeIf(t -> t.contains(":"));
		assertEquals(List.of("今天", "旅游0", "昨天", "旅游1", VeDate.dateToStr(new Date(now - 40 * 86400000L)), "旅游40"), rows);
	}
}

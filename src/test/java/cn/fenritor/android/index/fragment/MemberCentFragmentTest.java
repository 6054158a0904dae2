/*
 * Tests the member-centre tab of IndexActivity, opened with index 4: the header for logged-out,
 * M0001 and G0001 users, the screen each row opens and login gating, QR sharing, and the
 * subscription and complaint rows. open either makes equipmentRegistration fail, which keeps the
 * user logged out, or logs in as the given hyid. row resolves ids under two spellings, started
 * polls for the next started intent, and screen and click are public for reuse by other tests.
 */
package cn.fenritor.android.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import com.google.gson.JsonArray;

import java.io.File;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.TravelServer;

public class MemberCentFragmentTest extends AppTest {
	private org.robolectric.android.controller.ActivityController<IndexActivity> open(String hyid) {
		if (hyid == null) {
			server.register("equipmentRegistration", (q, s) -> TravelServer.fail("离线"));
		} else {
			loginAs(hyid);
		}
		return Robolectric.buildActivity(IndexActivity.class, new Intent().putExtra("index", 4)).setup();
	}

	private static View row(Activity a, String name) {
		// getIdentifier returns 0 when no id exists, so the "fargment" spelling is tried next.
		int id = a.getResources().getIdentifier("member_cent_fragment_" + name, "id", a.getPackageName());
		return a.findViewById(id != 0 ? id : a.getResources().getIdentifier("member_cent_fargment_" + name, "id", a.getPackageName()));
	}

	public static Intent started(Activity a) {
		Intent[] in = new Intent[1];
		// A one-slot array lets the lambda store the intent it found.
		waitFor(() -> (in[0] = nextStarted(a)) != null);
		return in[0];
	}

	public static String screen(Intent in) {
		// The greedy match strips the package and an optional MemberCent prefix, and a trailing
		// Activity; for example, MemberCentSystemToolsActivity gives SystemTools, while
		// MemberCentRewardListAcivity keeps its Acivity ending.
		return in.getComponent().getClassName().replaceAll(".*\\.(Member[Cc]ent)?|Activity$", "");
	}

	public static void click(View v, String text) {
		// Unlike MemberCentListsTest.click, this clicks each exactly matching TextView itself,
		// without climbing to a parent, and keeps searching all children.
		if (v instanceof TextView && text.equals("" + ((TextView) v).getText())) {
			v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			click(((ViewGroup) v).getChildAt(i), text);
		}
	}

	private String header(String hyid) {
		var c = open(hyid);
		String out = "";
		// Six visibility flags in this order, then the texts of the login layout and the logged-in
		// layout.
		for (String name : "unlogin_layout haslogin_layout function_order_layout function_mytravel_layout announce_layout messagenum_img".split(" ")) {
			out += row(c.get(), name).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return out + texts(row(c.get(), "login_layout")) + texts(c.get().findViewById(R.id.member_cent_haslogin_layout));
	}

	@Test
	public void headerShowsLoggedOutOrMemberView() {
		assertEquals("100000[登录/注册][钱包, 奖励, 积分]", header(null));
		assertEquals("011001[张三, 金卡会员][¥800, 钱包, ¥36.5, 奖励, 860, 积分]", header("M0001"));
		// COMPID whpw plus wdxx 1 on the second member turn on the announce row and the message
		// sign for G0001, giving 010111.
		SharedPreferencesUtils.put(PropertiesUtil.COMPID, "whpw");
		server.list("members").get(1).getAsJsonObject().addProperty("wdxx", "1");
		assertEquals("010111[李四, 差旅会员][¥300, 钱包, ¥0, 奖励, 120, 积分]", header("G0001"));
		IndexActivity a = open(null).get();
		// A 9 px scroll already raises the top layout's alpha above 0.5.
		a.findViewById(R.id.member_cent_fragment_scrollview).scrollTo(0, 9);
		assertTrue(a.findViewById(R.id.member_cent_fragment_top_layout).getAlpha() > 0.5);
	}

	@Test
	public void rowsOpenTheirScreensAndLoginFirst() throws Exception {
		var c = open(null);
		// Pairs of row name and expected screen.
		String[] rows = ("install_img SystemTools message_img Message unlogin_layout WXEntry function_mytravel_layout Approval haslogin_layout UserInfo "
				+ "function_orders_layout Allorders function_common_layout CommonInfo function_checkin_layout NewMyTravel "
				+ "function_subscribe_layout MyFavorate moneybag_layout MyMoneybag sharereadreward_layout RewardListAcivity "
				+ "intagral_layout MyCredits announce_layout NoticeList").split(" ");
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < rows.length; i += 2) {
				row(c.get(), rows[i]).performClick();
				Intent in = started(c.get());
				// In the first pass the user is logged out: the first four rows open their own
				// screens, and from haslogin_layout (i = 8) onward every row opens WXEntry
				// instead.
				assertEquals(pass == 0 && i > 6 ? "WXEntry" : rows[i + 1], screen(in));
				Activity screen = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
				// On the last row of pass 0 the login screen is driven: a wrong password toasts an
				// error, the right one logs in as M0001, and after the resume pass 1 expects each
				// row's own screen.
				if (pass == 0 && i == rows.length - 2) {
					TextView password = screen.findViewById(R.id.login_password_et);
					screen.<TextView>findViewById(R.id.login_account_et).setText("13800000000");
					password.setText("abc1234");
					screen.findViewById(R.id.login_submit).performClick();
					waitFor(() -> "账号或密码错误".equals(lastToast()));
					password.setText("abc12345");
					screen.findViewById(R.id.login_submit).performClick();
					waitFor(screen::isFinishing);
					assertEquals("M0001", CacheLoginMemberInfo.getVipMember().getHyid());
				}
			}
			c.pause().resume();
		}
	}

	@Test
	public void qrRowSharesStoredImageElseToasts() throws Exception {
		IndexActivity a = open("M0001").get();
		row(a, "ewm_layout").performClick();
		// With no stored path the row toasts a failure. Once a path to an existing file is stored,
		// the dialog shares it through a chooser whose EXTRA_INTENT carries ACTION_SEND and the
		// file.
		assertEquals("二维码获取失败", lastToast());
		File file = new File(a.getCacheDir(), "ewm.png");
		file.createNewFile();
		SharedPreferencesUtils.put("APP_B2GSHARE_EWM", file.getPath());
		row(a, "ewm_layout").performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(texts(dialog).contains("二维码分享"));
		click(dialog, "分  享");
		Intent share = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " ewm.png", share.getAction() + " " + ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
	}

	@Test
	public void subscriptionsRowOpensListOrSubscribeScreen() {
		IndexActivity a = open("M0001").get();
		row(a, "myorders_layout").performClick();
		assertEquals("MyorderList", screen(started(a)));
		// With an empty subscription list the row opens the subscribe screen with type 0700
		// instead of the list.
		server.data().add("memberlists_subscriptions", new JsonArray());
		row(a, "myorders_layout").performClick();
		Intent in = started(a);
		assertEquals("MyOrder 0700", screen(in) + " " + in.getStringExtra("type"));
	}

	@Test
	public void complaintsRowOpensSuggestOrListScreen() {
		IndexActivity a = open("M0001").get();
		row(a, "suggest_layout").performClick();
		assertEquals("Suggest", screen(started(a)));
		var request = calls("getAdviseList").get(0);
		// The advise request spans from one month ago to today. A complaint dated today makes the
		// row open SuggestList, and with the server stopped the row toasts a failure.
		assertEquals(LocalDate.now().minusMonths(1) + " " + LocalDate.now(), request.get("kssj") + " " + request.get("jssj"));
		server.list("index_advises").get(0).getAsJsonObject().addProperty("tssj", LocalDate.now().toString());
		row(a, "suggest_layout").performClick();
		assertEquals("SuggestList", screen(started(a)));
		server.stop();
		row(a, "suggest_layout").performClick();
		waitFor(() -> "获取投诉建议失败".equals(lastToast()));
	}
}

package cn.fenritor.android.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TravelServer;

/**
 * Base of the app's tests: a fresh travel server (from stubs/server) for each test, its address given to the app
 * through the vetrip.server setting, and helpers to wait for replies and read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected TravelServer server;

	@Before
	public void startServer() throws Exception {
		server = new TravelServer(0);
		System.setProperty("vetrip.server", server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds (the replies come from xutils' worker threads). */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > deadline) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the server has received n calls of that name. */
	public void waitForCalls(String call, int n) {
		waitFor(() -> calls(call).size() >= n);
	}

	/** The requests the server received for that call. */
	public List<Map<String, Object>> calls(String call) {
		List<Map<String, Object>> out = new ArrayList<>();
		synchronized (server) {
			for (Map<String, Object> r : server.received) {
				if (call.equals(r.get("call"))) {
					out.add(r);
				}
			}
		}
		return out;
	}

	/** Logs in as the seed member with that hyid through the login screen. */
	public LoginResponse loginAs(String hyid) {
		JsonObject member = server.member(Map.of("hyid", hyid));
		Activity login = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		((TextView) login.findViewById(R.id.login_account_et)).setText(member.get("dlm").getAsString());
		((TextView) login.findViewById(R.id.login_password_et)).setText(member.get("password").getAsString());
		login.findViewById(R.id.login_submit).performClick();
		waitFor(login::isFinishing);
		return CacheLoginMemberInfo.getVipMember();
	}

	/** Adds n copies of the list's first row to the server's data, the id field numbered on. */
	public void copies(String list, String id, int n) {
		for (int i = 0; i < n; i++) {
			JsonObject row = server.list(list).get(0).getAsJsonObject().deepCopy();
			row.addProperty(id, id + i);
			server.list(list).add(row);
		}
	}

	/** The next activity the screen started. */
	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the visible TextViews under a view, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}

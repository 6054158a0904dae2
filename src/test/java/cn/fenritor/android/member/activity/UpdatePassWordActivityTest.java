/*
 * Drives the password screen in its two MODEL values through Robolectric against the per-test
 * travel server from AppTest. start builds the activity with the MODEL extra, submit fills the
 * account, password and code fields and clicks submit, and code taps the send button, waits for
 * the sent toast and reads the code the server stored. Each test first checks the toasts for bad
 * input in a fixed order. It then submits a valid form, waits for the activity to finish, and
 * reads the saved preferences, the cached member and the next started activity.
 */
package cn.fenritor.android.member.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdatePassWordActivityTest extends AppTest {
	private UpdatePassWordActivity a;

	private void start(int model) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// submit writes into them; each call replaces a with a new instance.
		a = Robolectric.buildActivity(UpdatePassWordActivity.class, new Intent().putExtra("MODEL", model)).setup().get();
	}

	private void submit(String account, String password, String code) {
		a.account.setText(account);
		((TextView) a.findViewById(R.id.update_password_pass_et)).setText(password);
		a.yzm.setText(code);
		a.findViewById(R.id.update_password_submit).performClick();
	}

	private String code() {
		a.yzm_verification.performClick();
		waitFor(() -> "验证码已发送".equals(lastToast()));
		// Returns the yzm value of the first entry in the server's codes list; waiting for the
		// toast first ensures the send request has been answered.
		return server.list("codes").get(0).getAsJsonObject().get("yzm").getAsString();
	}

	/** B2B passwords are saved and cleared under their own key too. */
	@Test
	public void registerChecksRulesThenLogsInAndOpensHome() {
		// With ISSAVELOGINUSERNAME set, the test can expect the account to be stored under
		// LOGINUSERNAME_B2C after registering.
		SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", true);
		start(1);
		// Mode 1 keeps cred_number_layout hidden; the second test expects it shown in mode 2 for a
		// B2G member.
		assertFalse(a.cred_number_layout.isShown());
		String p = "13700000000";
		// Triples of account, password and expected toast, each submitted with an empty code:
		// empty account, empty password, a 5-character password below the 6 minimum, letters only,
		// then a valid password with no code. Each rule is reached only once the earlier ones
		// pass.
		String[] steps = { "", "", "请输入账号", p, "", "请输入密码", p, "abc12", "密码长度为6-20位", p, "abcdefgh", "必须为数字和字母组合",
				p, "abcd1234", "请输入验证码" };
		for (int i = 0; i < steps.length; i += 3) {
			submit(steps[i], steps[i + 1], "");
			assertEquals(steps[i + 2], lastToast());
		}
		submit(p, "abcd1234", code());
		waitFor(a::isFinishing);
		assertEquals(p, SharedPreferencesUtils.get("LOGINUSERNAME_B2C"));
		assertEquals(p, CacheLoginMemberInfo.getVipMember().getSjh());
		assertEquals(IndexActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		// With APPTRAVELTYPE B2B the same registration saves the password under LOGINPASSWORD_B2B;
		// the mode 2 reset that follows is expected to empty it.
		SharedPreferencesUtils.put("APPTRAVELTYPE", "B2B");
		start(1);
		submit(p, "abcd1234", code());
		waitFor(a::isFinishing);
		assertEquals("abcd1234", SharedPreferencesUtils.get("LOGINPASSWORD_B2B"));
		start(2);
		submit(p, "abcd5678", code());
		waitFor(a::isFinishing);
		assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD_B2B"));
	}

	/** The card number and the password rule come from the B2G member's login. */
	@Test
	public void findPasswordB2GResetsPasswordAndLogsOut() {
		loginAs("G0001");
		// Storing a B2G password first lets the test see it emptied after the reset.
		SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "abc12345");
		start(2);
		assertTrue(a.cred_number_layout.isShown());
		assertEquals("K1001", ((TextView) a.findViewById(R.id.find_pwd_cred_number)).getText().toString());
		String p = "13900000000";
		// For this member the length rule is 8-16, so 7 digits fail; new12345 passes the length
		// check but not the digits-only rule.
		submit(p, "1234567", "");
		assertEquals("密码长度为8-16位", lastToast());
		submit(p, "new12345", "");
		assertEquals("必须为纯数字", lastToast());
		submit(p, "87654321", code());
		waitFor(a::isFinishing);
		// Index 1 of the server's members list is expected to be the G0001 member whose password
		// the reset changed.
		assertEquals("87654321", server.list("members").get(1).getAsJsonObject().get("password").getAsString());
		assertEquals(p, SharedPreferencesUtils.get("LOGINUSERNAME_B2G"));
		assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD_B2G"));
		assertFalse(CacheLoginMemberInfo.isLogin());
		assertEquals(WXEntryActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		loginAs("G0001");
	}
}

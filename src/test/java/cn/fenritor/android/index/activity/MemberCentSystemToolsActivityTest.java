/*
 * Checks rows of MemberCentSystemToolsActivity: the message switch stored in shared preferences,
 * cache clearing of the external VETRIP folder and the train history, the version check against
 * the stub server, the logout dialog's three buttons, and the password and phone-binding rows.
 * click and screen come from MemberCentFragmentTest; screen shortens a started intent's class
 * name.
 */
package cn.fenritor.android.index.activity;

import static cn.fenritor.android.index.fragment.MemberCentFragmentTest.click;
import static cn.fenritor.android.index.fragment.MemberCentFragmentTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.member.activity.PhoneBindActivity;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import com.google.gson.JsonArray;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MemberCentSystemToolsActivityTest extends AppTest {
	private MemberCentSystemToolsActivity open() {
		return Robolectric.buildActivity(MemberCentSystemToolsActivity.class).setup().get();
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void messageSwitchFlipsAndPersists() {
		// A click in a first instance turns the switch off, and a fresh instance then shows off,
		// so the state is read back from storage.
		open().switch_img.performClick();
		MemberCentSystemToolsActivity a = open();
		assertEquals(R.mipmap.table_off, shadowOf(a.switch_img.getDrawable()).getCreatedFromResId());
		a.switch_img.performClick();
		assertTrue(SharedPreferencesUtils.getBoolean("IS_OPEN_MESSAGE", false));
		assertEquals(R.mipmap.table_on, shadowOf(a.switch_img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void clearCacheDeletesFolderAndTrainHistory() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "VETRIP");
		dir.mkdirs();
		// 1536 bytes is shown as 1.50KB (1536 / 1024 = 1.5).
		Files.write(new File(dir, "a.png").toPath(), new byte[1536]);
		SharedPreferencesUtils.put("TRAINHISTORICALDATA", "[{}]");
		MemberCentSystemToolsActivity a = open();
		assertEquals("1.50KB", a.function_clean_hint.getHint());
		a.clean_layout.performClick();
		click(dialog().getWindow().getDecorView(), "确定");
		// After confirming, the folder is gone, the hint text reads 0B and the train history is
		// reset to [].
		assertEquals("false 0B []", dir.exists() + " " + a.function_clean_hint.getText() + " " + SharedPreferencesUtils.get("TRAINHISTORICALDATA"));
	}

	@Test
	public void versionRowChecksServerOrOpensCachedUpdate() {
		var versions = server.list("index_versions");
		// An empty version list makes the check report up to date. After the list is restored,
		// three clicks in all produce only two checkAppVersion calls, so once an update is found,
		// a later click reopens its dialog without asking the server.
		server.data().add("index_versions", new JsonArray());
		MemberCentSystemToolsActivity a = open();
		a.version_layout.performClick();
		waitFor(() -> "已更新至最新版本".equals(lastToast()));
		server.data().add("index_versions", versions);
		for (int i = 0; i < 2; i++) {
			a.version_layout.performClick();
			waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("发现新版本 V2.1.0"));
			dialog().dismiss();
		}
		assertEquals(2, calls("checkAppVersion").size());
	}

	@Test
	public void logoutDialogSwitchesAccountLogsOutOrCancels() {
		loginAs("M0001");
		MemberCentSystemToolsActivity a = open();
		String shown = "";
		// Order is cancel, switch account, log out. A new activity is opened whenever the previous
		// one finished.
		for (int id : new int[] { R.id.membercent_loginout_cancel_tv, R.id.membercent_loginout_switch_number_tv, R.id.membercent_loginout_loginout_tv }) {
			a = a.isFinishing() ? open() : a;
			a.submitButton.performClick();
			Dialog d = dialog();
			d.findViewById(id).performClick();
			Intent in = nextStarted(a);
			shown += d.isShowing() + (in == null ? "" : screen(in) + in.getIntExtra("type", -1)) + a.isFinishing() + CacheLoginMemberInfo.isLogin() + ",";
		}
		// Cancel closes the dialog and changes nothing. Switch account opens WXEntry with type 0
		// and finishes while still logged in. Log out does the same but also clears the login.
		assertEquals("falsefalsetrue,falseWXEntry0truetrue,falseWXEntry0falsefalse,", shown);
		waitFor(a::isFinishing);
		// After logout the device registers again as D0001, and the first registration request
		// carried a null hyid.
		assertEquals("D0001 null", CacheLoginMemberInfo.getVipMember().getHyid() + " " + calls("equipmentRegistration").get(0).get("hyid"));
	}

	@Test
	public void passwordAndBindPhoneRowsOpenTheirScreens() {
		loginAs("M0001");
		MemberCentSystemToolsActivity a = open();
		a.updatepass_layout.performClick();
		assertEquals("AccountModify", screen(nextStarted(a)));
		a.bindphone_layout.performClick();
		ShadowActivity.IntentForResult bind = shadowOf(a).getNextStartedActivityForResult();
		// The bind row starts for result with the old phone and request code 100. The new number
		// is saved on the server and shown as the hint once the result is received.
		assertEquals("13800000000 100", bind.intent.getStringExtra("PHONE_OLD") + " " + bind.requestCode);
		Activity b = Robolectric.buildActivity(PhoneBindActivity.class, bind.intent).setup().get();
		b.<TextView>findViewById(R.id.phone_bind_new_et).setText("13811112222");
		b.findViewById(R.id.phone_bind_submit).performClick();
		waitFor(b::isFinishing);
		shadowOf(a).receiveResult(bind.intent, Activity.RESULT_OK, shadowOf(b).getResultIntent());
		assertEquals("13811112222 13811112222", a.bindphone_hint_tv.getHint() + " " + server.list("members").get(0).getAsJsonObject().get("sjh").getAsString());
	}
}

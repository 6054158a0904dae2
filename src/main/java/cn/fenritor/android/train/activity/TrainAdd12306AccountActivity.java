/*
 * Lets the user log in to or out of a saved railway-ticket account, kept as one Account object in
 * shared preferences under a single key. initWidget uses the launching intent and the stored
 * object to decide whether to prefill the account field and show the logout button. onClick either
 * validates and stores new credentials or overwrites the stored object. Both branches report the
 * outcome through setResult with a State extra before finishing, so the caller has to start this
 * screen for a result to see it.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 12306账号：登录时把Account保存在"12306ACCOUNT"并返回State 1；RegisterState为1时可退出登录，删除账号并返回State 0
 */
@ContentView(R.layout.act_train_add_12306_account)
public class TrainAdd12306AccountActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.act_train_add_12306_account_topview)
	TopView topView;
	@ViewInject(R.id.act_train_add_12306_account_account)
	EditText account_et;
	@ViewInject(R.id.act_train_add_12306_account_password)
	EditText password_et;
	@ViewInject(R.id.act_train_add_12306_account_submit)
	SubmitButton submitButton;
	@ViewInject(R.id.act_train_add_12306_account_logout)
	SubmitButton logoutButton;

	@Override
	public void initWidget() {
		topView.setTitle("登录12306账号");
		Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
		// Logout is offered only when the caller passes RegisterState 1 and an account is actually
		// stored; a stale flag with nothing saved shows the screen as a fresh login.
		boolean registered = getIntent().getIntExtra("RegisterState", 0) == 1 && account != null;
		if (registered) {
			SetViewUtils.setView(account_et, account.getAccount());
		}
		SetViewUtils.setVisible(logoutButton, registered);
		submitButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_train_add_12306_account_submit:
			String account = account_et.getText().toString().trim();
			String password = password_et.getText().toString().trim();
			// trim() runs before the blank check, so input of only spaces is rejected and stored
			// values never carry leading or trailing whitespace.
			if (StringUtils.isBlank(account) || StringUtils.isBlank(password)) {
				ToastUtils.Toast_default("请输入12306账号和密码");
				return;
			}
			// The account string is passed twice, so the first and third Account constructor
			// arguments are always equal here; the password goes in trimmed, as typed.
			SharedPreferencesUtils.putObject("12306ACCOUNT", new Account(account, password, account));
			setResult(RESULT_OK, new Intent().putExtra("State", 1));
			finish();
			break;
		case R.id.act_train_add_12306_account_logout:
			// Logout writes null under the same key rather than calling a separate remove, then
			// reports State 0.
			SharedPreferencesUtils.putObject("12306ACCOUNT", null);
			setResult(RESULT_OK, new Intent().putExtra("State", 0));
			finish();
			break;
		}
	}
}

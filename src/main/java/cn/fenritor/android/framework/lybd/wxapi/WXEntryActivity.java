/*
 * Login screen. initWidget reads the mode extra, prefills the account saved for the inherited
 * travel type, checks that the account and password are not blank, and wires the register and
 * find-password links to UpdatePassWordActivity. login sends the account with the DES-encrypted
 * password. On success it stores the member's travel type, caches the member as logged in, opens
 * the jump screen when the mode asks for it, and finishes with RESULT_OK in either mode.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.request.LoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录界面。"type" 0（或没有）：登录后关闭并返回RESULT_OK；
 * "type" 1：登录后按会员的出行类型跳到"B2C_JUMP"或"B2G_JUMP"指定的界面。
 */
@ContentView(R.layout.login_layout)
public class WXEntryActivity extends BaseActivity {

	@ViewInject(R.id.login_topview)
	TopView topView;
	@ViewInject(R.id.login_account_et)
	ClearEditText account_et;
	@ViewInject(R.id.login_password_et)
	ClearEditText password_et;
	@ViewInject(R.id.login_submit)
	SubmitButton submit;
	@ViewInject(R.id.login_register_tv)
	View register_tv;
	@ViewInject(R.id.login_findpassword_tv)
	View findpassword_tv;

	/**
	 * 0, which is also used when the extra is absent, returns to the caller; 1 also opens a jump
	 * screen after login.
	 */
	int type;

	@Override
	public void initWidget() {
		type = getIntent().getIntExtra("type", 0);
		topView.setTitle("登录");
		// 注册或找回密码后保存的账号
		SetViewUtils.setView(account_et, SharedPreferencesUtils.get("LOGINUSERNAME_" + apptraveltype));
		password_et.setPasswordModel(true);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both checks use trimmed text, so whitespace-only input counts as blank.
				if (StringUtils.isBlank(account_et.getTextTrim())) {
					ToastUtils.Toast_default("请输入账号");
				} else if (StringUtils.isBlank(password_et.getTextTrim())) {
					ToastUtils.Toast_default("请输入密码");
				} else {
					login();
				}
			}
		});
		// 注册（MODEL 1）、找回密码（MODEL 2）
		register_tv.setOnClickListener(new PassWordClick(1));
		findpassword_tv.setOnClickListener(new PassWordClick(2));
	}

	/**
	 * MODEL 1 opens registration and MODEL 2 opens password recovery; the current travel type goes
	 * along as apptype.
	 */
	private class PassWordClick implements View.OnClickListener {
		private final int model;

		PassWordClick(int model) {
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(WXEntryActivity.this, UpdatePassWordActivity.class);
			intent.putExtra("MODEL", model);
			intent.putExtra("apptype", apptraveltype);
			startActivity(intent);
		}
	}

	private void login() {
		LoginRequest request = new LoginRequest();
		request.setDlzh(account_et.getTextTrim());
		// The trimmed password is placed in the request DES-encrypted and Base64-encoded.
		request.setDlmm(DesEncode.encryptBase64(password_et.getTextTrim()));
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).login(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
				if (response.isSuccess()) {
					// 出行类型跟随会员，再缓存会员并标记为已登录
					if (StringUtils.isNotBlank(response.getLx())) {
						// This is written before the member is cached and before the jump key
						// below is chosen from VeApplication.getAppTravelType().
						SharedPreferencesUtils.put("APPTRAVELTYPE", response.getLx());
					}
					CacheLoginMemberInfo.setVipMember(response);
					CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, WXEntryActivity.this);
					if (1 == type) {
						// The extra holds a Class; a missing extra gives null, and login then just
						// finishes.
						Class<?> jump = (Class<?>) getIntent().getSerializableExtra("B2G".equals(VeApplication.getAppTravelType()) ? "B2G_JUMP" : "B2C_JUMP");
						if (jump != null) {
							Intent intent = new Intent(WXEntryActivity.this, jump);
							// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
							// in the task and closes the activities above it, instead of stacking
							// a new copy.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}
					}
					// This runs in both modes, so a caller waiting for a result also learns of the
					// login when a jump screen was opened.
					setResult(RESULT_OK);
					finish();
				} else {
					// Falls back to a generic message when the reply carries no text, which
					// includes the case where the JSON could not be parsed.
					ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "登录失败");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Network errors show one fixed message; the server's own text is shown only for
				// replies that were parsed.
				ToastUtils.Toast_default("登录失败，请检查网络");
			}
		});
	}

}

/*
 * Activity that either registers a member or resets a password, chosen by the MODEL intent extra
 * (1 registers, any other value sets up the reset screen). initWidget reads the intent through
 * initJumpData first, because the title, the verification view, the two B2G-only rows and the
 * prefill in initView all depend on model and apptype. On submit, checkInput validates the form
 * against limits held in CacheB2GData. Then regisPassword or updatePassword posts a request
 * through ProgressDialog, and the success callbacks update saved credentials and login state
 * before switching screens.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.ModifyPasswordRequest;
import cn.fenritor.android.member.request.b2c.RegistrationRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.update_password_layout)
public class UpdatePassWordActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.update_password_topview)
	private TopView topview;
	@ViewInject(R.id.update_password_box_layout)
	private LinearLayout box_layout;
	@ViewInject(R.id.ed_password_model_box)
	private CheckBox password_model_box;
	@ViewInject(R.id.update_password_pass_et)
	private ClearEditText pass_et;
	@ViewInject(R.id.member_register_fragment_account)
	ClearEditText account;
	@ViewInject(R.id.member_register_fragment_yzm)
	ClearEditText yzm;
	@ViewInject(R.id.member_register_fragment_yzm_verification)
	VerificationView yzm_verification;
	@ViewInject(R.id.update_password_submit)
	private SubmitButton submit;
	@ViewInject(R.id.find_pwd_cred_number_layout)
	LinearLayout cred_number_layout;
	@ViewInject(R.id.find_pwd_emp_number_layout)
	LinearLayout emp_number_layout;
	@ViewInject(R.id.find_pwd_cred_number)
	ClearEditText cred_number;
	@ViewInject(R.id.find_pwd_emp_number)
	ClearEditText emp_number;
	
	
	
	//注册请求
	private RegistrationRequest regisRequest;
	//修改密码请求
	private ModifyPasswordRequest modifyPasswordRequest;
	
	
	/**1:注册，2：找回密码*/
	int model;
	/**
	 * Screen opened after a successful registration; it comes from the intent and falls back to
	 * IndexActivity when absent.
	 */
	Class clzz;
	/**
	 * Taken from the intent, falling back to the inherited apptraveltype; it picks the
	 * verification variant, the B2G rows and the extra B2G request fields.
	 */
	String apptype;
	@Override
	public void initWidget() {
		// Must run first: every branch below reads model or apptype.
		initJumpData();
		if(1==model){
			topview.setTitle("注册");
			yzm_verification.setPhoneView(account, "", "COMM-0060");
		}else{
			topview.setTitle("找回密码");
			yzm_verification.setPhoneView(account, "", "COMM-0061",apptype);
		}
		// Employee and card rows are shown only when apptype is exactly B2G.
		SetViewUtils.setVisible(emp_number_layout,"B2G".equals(apptype));
		SetViewUtils.setVisible(cred_number_layout,"B2G".equals(apptype));
		initView();
		// Requests are built once and reused; their fields are overwritten on each submit, and the
		// success callbacks read back the values set last.
		regisRequest =  new RegistrationRequest();
		modifyPasswordRequest =  new ModifyPasswordRequest();
		// The password starts masked, and the checkbox is checked to match; onClick keeps the two
		// in step.
		pass_et.setPasswordModel(true);
		password_model_box.setChecked(true);
		box_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	private void initView(){
		// Values come from the intent when apptype is B2G but the stored APPTRAVELTYPE is not. The
		// card number goes through SharedPreferences under CARDNO, so the stored value is what is
		// displayed.
		if("B2G".equals(apptype)&&!"B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))){
			String clkh = getIntent().getStringExtra("clkh");
			String dlzh = getIntent().getStringExtra("dlzh");
			String sjh = getIntent().getStringExtra("sjh");
			SharedPreferencesUtils.put("CARDNO", clkh);
			SetViewUtils.setView(emp_number, dlzh);
			SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
			emp_number.setFocusable(false);
			emp_number.setEnabled(false);
			cred_number.setFocusable(false);
			cred_number.setEnabled(false);
			account.setFocusable(false);
			account.setEnabled(false);
			SetViewUtils.setView(account, sjh);
		}else if(CacheLoginMemberInfo.isLogin()){
			LoginResponse vipmenber = CacheLoginMemberInfo.getVipMember();
			if("B2G".equals(apptype)){
				SetViewUtils.setView(emp_number, vipmenber.getYggh());
				SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
				emp_number.setFocusable(false);
				emp_number.setEnabled(false);
				cred_number.setFocusable(false);
				cred_number.setEnabled(false);
				account.setFocusable(false);
				account.setEnabled(false);
			}
			SetViewUtils.setView(account, vipmenber.getSjh());
		}
	}
	private void initJumpData(){
		// MODEL defaults to 1, so an intent without it opens registration.
		model = getIntent().getIntExtra("MODEL", 1);
		clzz = (Class) getIntent().getSerializableExtra("clzz");
		apptype = getIntent().getStringExtra("apptype");
		if(apptype==null){
			apptype=apptraveltype;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_password_box_layout:
			// Toggles the checkbox and the masking together, so the box always reflects whether
			// the text is hidden.
			if(password_model_box.isChecked()){
				password_model_box.setChecked(false);
				pass_et.setPasswordModel(false);
			}else{
				password_model_box.setChecked(true);
				pass_et.setPasswordModel(true);
			}
			break;
		case R.id.update_password_submit:
			// Only model 1 or 2 sends a request; any other value passes validation and nothing is
			// sent.
			if(checkInput()){
				if (1 == model) {
					regisPassword();
				}else if (2 == model) {
					updatePassword();
				}
			}
			break;
		}
	}
	private boolean checkInput(){
		boolean InputRight = false;
		if(StringUtils.isBlank(account.getTextTrim())){
			ToastUtils.Toast_default("请输入账号");
		}else if(StringUtils.isBlank(pass_et.getTextTrim())) {
			ToastUtils.Toast_default("请输入密码");
		}else {
			// Limits are cached strings; Integer.parseInt throws NumberFormatException if either
			// is not numeric.
			int min = Integer.parseInt(CacheB2GData.ygmmcd_min);
			int max = Integer.parseInt(CacheB2GData.ygmmcd_max);
			String jmfs = CacheB2GData.getMmjmfs();
			// Length uses the trimmed text, the same text later sent. With limits 6 and 16, "abc"
			// (3 chars) shows the 6-16 message and returns false.
			if(pass_et.getTextTrim().length()<min||pass_et.getTextTrim().length()>max){
				ToastUtils.Toast_default("密码长度为"+min+"-"+max+"位");
			}else {
				// The mmjmfs code picks the character rule: 1 requires digits and letters, 2 only
				// digits, 3 only letters. Any other value skips the character check.
				if("1".equals(jmfs)){
					if(!CheckColumn.checkPassWord(pass_et.getTextTrim())){
						ToastUtils.Toast_default("必须为数字和字母组合");
						return InputRight;
					}
				}else if("2".equals(jmfs)){
					if(!CheckColumn.isDigit(pass_et.getTextTrim())){
						ToastUtils.Toast_default("必须为纯数字");
						return InputRight;
					}
				}else if("3".equals(jmfs)){
					if(!CheckColumn.isEng(pass_et.getTextTrim())){
						ToastUtils.Toast_default("必须为纯字母");
						return InputRight;
					}
				}
				// yzm is checked only after the password passes, so at most one toast appears per
				// attempt.
				if(StringUtils.isBlank(yzm.getTextTrim())) {
					ToastUtils.Toast_default("请输入验证码");
				}else {					
					InputRight = true;
				}
			}
		}
		return InputRight;
	}
	/**
	 * 注册
	 */
	private void regisPassword(){
		regisRequest.setYhm(account.getTextTrim());
		regisRequest.setSjh(account.getTextTrim());
		regisRequest.setYzm(yzm.getTextTrim());
		//加密
		regisRequest.setXmmjm(DesEncode.encryptBase64(pass_et.getTextTrim()));
		// The request carries both the DES/Base64-encrypted password and the plain trimmed text;
		// the plain value is what is saved locally on success.
		regisRequest.setYhmm(pass_et.getTextTrim());
		// Runs the registration request under a progress dialog; the outcome is handled only in
		// onSuccess.
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).registration(regisRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				LoginResponse response =PraseUtils.parseJson(json, LoginResponse.class);
				if(response.isSuccess()){
					ToastUtils.Toast_default("注册成功");
					// Credentials are saved only when ISSAVELOGINUSERNAME is set. The key suffix
					// follows the inherited apptraveltype, not apptype.
					if(SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME"))
					{
						if("B2C".equals(apptraveltype))
						{
							SharedPreferencesUtils.put("LOGINUSERNAME_B2C", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2C", regisRequest.getYhmm());
						}else if("B2G".equals(apptraveltype))
						{
							SharedPreferencesUtils.put("LOGINUSERNAME_B2G", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2G", regisRequest.getYhmm());
						}else if("B2B".equals(apptraveltype))
						{
							SharedPreferencesUtils.put("LOGINUSERNAME_B2B", regisRequest.getYhm());
							SharedPreferencesUtils.put("LOGINPASSWORD_B2B", regisRequest.getYhmm());
						}
					}
					CacheLoginMemberInfo.setVipMember(response);
					CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UpdatePassWordActivity.this);
					// Fallback destination when the caller passed no clzz.
					if(clzz==null){
						clzz =IndexActivity.class;
					}
					Intent intent = new Intent(UpdatePassWordActivity.this, clzz);
					// CLEAR_TOP brings an existing instance of the target to the top, discarding
					// the activities above it.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					
				}else{
					// On a server-side rejection, the rtp text from the response is shown and the
					// user stays on this screen.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			// Transport failures are left to ProgressDialog; nothing is done here.
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				
			}
		});
	}
	/**
	 * 修改密码
	 */
	private void updatePassword(){

		modifyPasswordRequest.setSjhm(account.getTextTrim());
		// Fixed mmfs value "0" is sent on every reset.
		modifyPasswordRequest.setMmfs("0");
		modifyPasswordRequest.setYzm(yzm.getTextTrim());
		// The card and employee numbers are sent only in B2G mode, matching the rows made visible
		// in initWidget.
		if("B2G".equals(apptype)){
			modifyPasswordRequest.setHykh(cred_number.getTextTrim());
			modifyPasswordRequest.setClkzcm(emp_number.getTextTrim());
		}
		modifyPasswordRequest.setXmmjm(DesEncode.encryptBase64(pass_et.getTextTrim()));
		modifyPasswordRequest.setXmm(pass_et.getTextTrim());
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyPassword(modifyPasswordRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				BaseResponse response =PraseUtils.parseJson(json, BaseResponse.class);
				if(response.isSuccess()){
					// After a reset, the phone number is stored as the saved username and the
					// saved password is blanked for the current apptraveltype, so the old password
					// is not reused.
					if("B2C".equals(apptraveltype))
					{
						SharedPreferencesUtils.put("LOGINUSERNAME_B2C", modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2C", "");
					}else if("B2G".equals(apptraveltype))
					{
						SharedPreferencesUtils.put("LOGINUSERNAME_B2G", modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2G","");
					}else if("B2B".equals(apptraveltype))
					{
						SharedPreferencesUtils.put("LOGINUSERNAME_B2B", modifyPasswordRequest.getSjhm());
						SharedPreferencesUtils.put("LOGINPASSWORD_B2B","");
					}
					// The current login is cancelled before opening WXEntryActivity, so the user
					// has to sign in again with the new password.
					CacheLoginMemberInfo.cancellationLogin(UpdatePassWordActivity.this);
					startActivity(new Intent(UpdatePassWordActivity.this, WXEntryActivity.class));
					finish();
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			// As with registration, failures get no extra handling in this callback.
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				
			}
		});
	}
}

/*
 * Runs the member settings screen, whose rows change with login state. initWidget fills each row
 * from the cached member (CacheLoginMemberInfo), the shared update list, SharedPreferences and the
 * size of the VETRIP folder on external storage, then routes every click to onClick. onClick
 * handles each row by its view id and opens other screens or dialogs from there. sourcePhone is
 * read from the cached member and replaced when the phone-bind screen returns request code 100.
 * The static upDataInfo keeps the last fetched update entry across instances, so a later version
 * tap can show the update dialog without asking the server again.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.SDCardUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.AccountModifyActivity;
import cn.fenritor.android.member.activity.PhoneBindActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.train.entity.b2bentity.HistoryCity;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置
 */
@ContentView(R.layout.membercent_systemtools_layout)
public class MemberCentSystemToolsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Title bar; initTopView sets its text.
	 */
	@ViewInject(R.id.membercent_systemtools_topview)
	TopView topView;
	// 修改密码布局
	@ViewInject(R.id.user_info_updatepass_layout)
	RelativeLayout updatepass_layout;
	// 修改密码横线
	@ViewInject(R.id.user_info_updatepass_xian)
	ImageView updatepass_xian;
	// 消息
	@ViewInject(R.id.member_cent_fragment_function_messagae_switchimg)
	ImageView switch_img;
	// 绑定手机号布局
	@ViewInject(R.id.member_cent_fragment_function_bindphone_layout)
	RelativeLayout bindphone_layout;
	// 绑定手机号横线
	@ViewInject(R.id.member_cent_fragment_function_bindphone_line)
	ImageView bindphone_line;
	// 绑定手机号提示
	@ViewInject(R.id.member_cent_fragment_function_bindphone_hint)
	TextView bindphone_hint_tv;
	// 更改密码提示
	@ViewInject(R.id.member_cent_fragment_function_changepassword_hint)
	TextView changepassword_hint_tv;
	// 清空布局
	@ViewInject(R.id.member_cent_fragment_function_clean_layout)
	RelativeLayout clean_layout;
	// 缓存尺寸
	@ViewInject(R.id.member_cent_fragment_function_clean_hint)
	TextView function_clean_hint;
	// 版本布局
	@ViewInject(R.id.member_cent_fragment_function_version_layout)
	RelativeLayout version_layout;
	// 版本号
	@ViewInject(R.id.member_cent_fragment_function_version_hint)
	TextView function_version_hint;
	// 新版本标识
	@ViewInject(R.id.member_cent_fragment_function_version_new_img)
	ImageView function_version_new_img;
	/**
	 * Its text is set to "退出登录" only when a member is logged in, and onClick compares against that
	 * text, so the logout dialog can only open after login.
	 */
	@ViewInject(R.id.user_info_cancellogin)
	TextView submitButton;

	/**
	 * Used both to measure and to delete the same VETRIP directory, so the size hint matches what
	 * clearing removes.
	 */
	SDCardUtils sdCardUtils = new SDCardUtils();

	/**
	 * A blank value means no phone is bound. It decides both the bind-phone hint and which screen
	 * a tap on that row opens.
	 */
	String sourcePhone;
	/**
	 * Static, so it outlives this activity. It is set only when a version check returns a
	 * non-empty list, and is read on the next version tap.
	 */
	private static UpdateInfo upDataInfo;

	/**
	 * Order matters: sourcePhone must be read before refreshPhone, and upUpInfo sets the version
	 * hint before the click listeners are attached.
	 */
	@Override
	public void initWidget() {
		initTopView();
		// 初始化是否登录
		if (CacheLoginMemberInfo.isLogin()) {
			SetViewUtils.setVisible(submitButton, true);
			SetViewUtils.setVisible(updatepass_layout, true);
			SetViewUtils.setVisible(updatepass_xian, true);
			submitButton.setText("退出登录");
		} else {
			SetViewUtils.setVisible(submitButton, false);
			SetViewUtils.setVisible(updatepass_layout, false);
			SetViewUtils.setVisible(updatepass_xian, false);
		}

		// With no cached member, sourcePhone stays null and refreshPhone shows the prompt hint
		// instead of a number.
		if (CacheLoginMemberInfo.getVipMember() != null) {
			sourcePhone = CacheLoginMemberInfo.getVipMember().getSjh();
		}
		refreshPhone();

		upUpInfo();

		// A missing IS_OPEN_MESSAGE preference counts as on, so a fresh install shows the switch
		// as open.
		fromatTableShow(SharedPreferencesUtils.getBoolean("IS_OPEN_MESSAGE", true));
		SetViewUtils.setHint(function_clean_hint, "" + sdCardUtils.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().toString() + "/VETRIP/"));
		bindphone_layout.setOnClickListener(this);
		version_layout.setOnClickListener(this);
		clean_layout.setOnClickListener(this);
		switch_img.setOnClickListener(this);
		updatepass_layout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Writes hints, not text, to the rows. When no member is cached, the password hint is left as
	 * the layout defines it.
	 */
	private void refreshPhone() {
		if (StringUtils.isBlank(sourcePhone)) {
			bindphone_hint_tv.setHint("便于登录或找回密码");
		} else {
			bindphone_hint_tv.setHint(sourcePhone);
		}

		if (CacheLoginMemberInfo.getVipMember() != null) {
			// A zt of "0" means the account gets "未设置" (not set), and any other value gets the
			// modify-password prompt; the password row's click handler uses the same test.
			if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
				changepassword_hint_tv.setHint("未设置");
			} else {
				changepassword_hint_tv.setHint("修改登录密码");
			}
		}
	}

	private void initTopView() {
		topView.setTitle("设置");
	}

	/**
	 * resultCode is not checked: any returned Intent for code 100 replaces sourcePhone. If PHONE
	 * is absent, the value becomes null and the prompt hint comes back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			if (data != null) {
				sourcePhone = data.getStringExtra("PHONE");
				refreshPhone();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids with no case do nothing.
		switch (v.getId()) {
		// 修改绑定手机号码
		case R.id.member_cent_fragment_function_bindphone_layout:
			Intent intent2 = new Intent();
			// Only the B2C travel type reacts to this row; apptraveltype is not declared in this
			// class. A member login with no phone goes to PhoneLoginActivity, one with a phone
			// goes to PhoneBindActivity for result 100, and any other login status opens
			// WXEntryActivity with type 1.
			if ("B2C".equals(apptraveltype)) {
				if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
					if (StringUtils.isBlank(sourcePhone)) {
						intent2.setClass(this, PhoneLoginActivity.class);
						intent2.putExtra("YYCJ", 1);
						intent2.putExtra("TITLE_VALUE", "信息验证");
						intent2.putExtra("B2G_JUMP", IndexActivity.class);
						intent2.putExtra("clzz", IndexActivity.class);
						intent2.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
						startActivity(intent2);
					} else {
						Intent updatePhone = new Intent(this, PhoneBindActivity.class);
						updatePhone.putExtra("PHONE_OLD", sourcePhone);
						startActivityForResult(updatePhone, 100);
					}
				} else {
					Intent in = new Intent(this, WXEntryActivity.class);
					in.putExtra("type", 1);
					in.putExtra("B2C_JUMP", IndexActivity.class);
					in.putExtra("B2G_JUMP", IndexActivity.class);
					startActivity(in);
				}
			}
			break;
		// 修改密码
		case R.id.user_info_updatepass_layout:
			Intent intent3 = new Intent();
			// Acts only when logged in. An account with zt "0" first gets a dialog; confirming it
			// opens PhoneLoginActivity with this class passed as clzz. Other accounts go straight
			// to AccountModifyActivity.
			if (CacheLoginMemberInfo.isLogin()) {
				if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
					HotelLogic.callSimplePormoDialog(MemberCentSystemToolsActivity.this, "绑定手机号后，方可设置登录密码。", "绑定手机号", new HotelInter.SimpleDialogCallBack() {

						@Override
						public void execut(CustomDialog dialog) {
							Intent intent = new Intent(MemberCentSystemToolsActivity.this, PhoneLoginActivity.class);
							intent.putExtra("YYCJ", 1);
							intent.putExtra("TITLE_VALUE", "信息验证");
							intent.putExtra("clzz", MemberCentSystemToolsActivity.class);
							startActivity(intent);
						}
					});

				} else {
					intent3.setClass(MemberCentSystemToolsActivity.this, AccountModifyActivity.class);
					startActivity(intent3);
				}
			}

			break;
		// 消息设置
		case R.id.member_cent_fragment_function_messagae_switchimg:
			// Flips the stored flag and redraws the switch. Example: with no stored value it reads
			// true, stores false, and shows table_off.
			if (SharedPreferencesUtils.getBoolean("IS_OPEN_MESSAGE", true)) {
				SharedPreferencesUtils.put("IS_OPEN_MESSAGE", false);
				fromatTableShow(false);
			} else {
				SharedPreferencesUtils.put("IS_OPEN_MESSAGE", true);
				fromatTableShow(true);
			}
			break;
		// 清除缓存
		case R.id.member_cent_fragment_function_clean_layout:
			// Runs only after the user confirms in the dialog. It deletes the VETRIP folder,
			// empties the stored train history, then measures the folder again so the hint shows
			// what remains.
			HotelLogic.callSimplePormoDialog(this, "清除缓存", "确认清除？", "取消", "确定", new HotelInter.SimpleDialogCallBack() {

				@Override
				public void execut(CustomDialog dialog) {
					File file = new File(Environment.getExternalStorageDirectory().toString() + "/VETRIP/");
					sdCardUtils.deleteFile(file);
					// 同时清除火车历史记录
					SharedPreferencesUtils.putObject("TRAINHISTORICALDATA", new ArrayList<HistoryCity>());
					SetViewUtils.setView(
							function_clean_hint,
							sdCardUtils.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory()
									.toString() + "/VETRIP/"));
				}
			});
			break;
		// 版本更新
		case R.id.member_cent_fragment_function_version_layout:
			// Resets the hint to the installed version and hides the new-version badge before
			// deciding. A cached entry whose sts is "1" shows the dialog at once; otherwise a
			// fresh check runs.
			setUpdateLayoutVersionShow();
			if (upDataInfo != null && "1".equals(upDataInfo.getSts())) {
				MemberLoginLogic.setDialog(upDataInfo, MemberCentSystemToolsActivity.this);
			} else {
				MemberLoginLogic.getUpApkData(MemberCentSystemToolsActivity.this, true, new MemberLoginLogic.RequestCallBack() {

					@Override
					public void execut(boolean isSuccess) {
						// The callback reads the shared update list whatever isSuccess is. An
						// empty list means a toast saying the app is up to date.
						if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
							upDataInfo = CacheLoginMemberInfo.updateInfolist.get(0);
							MemberLoginLogic.setDialog(upDataInfo, MemberCentSystemToolsActivity.this);
							// Puts the "最新 V" hint and badge back over the installed-version text
							// set at the start of this case.
							upUpInfo();
						} else {
							ToastUtils.Toast_default("已更新至最新版本");
						}

					}
				});
			}
			break;
		case R.id.user_info_cancellogin:
			// Builds a bottom dialog with three choices: switch account, log out and cancel.
			if (submitButton.getText().equals("退出登录")) {

				CustomDialog dialog = new CustomDialog(this);
				View view = View.inflate(this, R.layout.membercent_loginout_dialog, null);

				TextView switch_tv = (TextView) view.findViewById(R.id.membercent_loginout_switch_number_tv);
				TextView loginout_tv = (TextView) view.findViewById(R.id.membercent_loginout_loginout_tv);
				TextView cancel_tv = (TextView) view.findViewById(R.id.membercent_loginout_cancel_tv);

				dialog.setContentView(view);
				switch_tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Switching accounts opens WXEntryActivity with type 0 and finishes this
						// screen without clearing the login.
						dialog.dismiss();
						startActivity(new Intent(MemberCentSystemToolsActivity.this, WXEntryActivity.class).putExtra(
								"type", 0));
						finish();
					}
				});
				loginout_tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The login screen is started before the session is cleared. In B2G-only
						// mode a second, CLEAR_TOP login screen is started and IndexActivity is
						// dropped from the application's activity registry.
						Intent intent = new Intent(MemberCentSystemToolsActivity.this, WXEntryActivity.class);
						intent.putExtra("type", 0);
						startActivity(intent);
						CacheLoginMemberInfo.cancellationLogin(MemberCentSystemToolsActivity.this);

						if (CommonlyLogic.isJustB2G()) {
							Intent login = new Intent(MemberCentSystemToolsActivity.this, WXEntryActivity.class);
							login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(login);
							VeApplication.removeActivityByName(IndexActivity.class.getSimpleName());
						}

						// Once logged out, the device is registered with a default BaseRequest.
						// Success stores the response as a member login; any other reply stores
						// NO_LOGIN. Both paths save APPTRAVELTYPE as B2C and finish; onFailure
						// does nothing, so the screen stays open.
						if (!CacheLoginMemberInfo.isLogin()) {
							new ProgressDialog(MemberCentSystemToolsActivity.this, true).startNetWork(
									new RequestForJson(VeApplication.getAppTravelType()).equipmentRegistration(new BaseRequest().toXML()),
									new ProgressDialog.HpptRequestCallBackImpl() {

										@Override
										public void onFailure(HttpException error, String msg, ProgressDialog dialog) {}

										@Override
										public String onSuccess(String json) {
											LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
											if (response.isSuccess()) {
												SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
												CacheLoginMemberInfo.setVipMember(response);
												CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, MemberCentSystemToolsActivity.this);
												MemberCentSystemToolsActivity.this.finish();
											} else {
												SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
												CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.NO_LOGIN, MemberCentSystemToolsActivity.this);
												MemberCentSystemToolsActivity.this.finish();
											}

											return null;
										}
									});
						}
					}
				});
				cancel_tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				dialog.setType(1);
				dialog.setCanceledOnTouchOutside(true);
				dialog.showDialogBottom();
			}
			break;
		}
	}

	/**
	 * true shows table_on and false shows table_off.
	 */
	private void fromatTableShow(boolean isOpen) {
		switch_img.setImageResource(isOpen ? R.mipmap.table_on : R.mipmap.table_off);
	}

	/**
	 * 显示当前版本号
	 */
	private void setUpdateLayoutVersionShow() {
		// Shows the installed versionName as "当前 V…". If the package is not found, the hint keeps
		// its previous text.
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			SetViewUtils.setHint(function_version_hint, "当前 V" + packInfo.versionName);
			SetViewUtils.setVisible(function_version_new_img, false);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first entry of the shared update list counts. A non-blank gxsm shows "最新 V" plus
	 * bbh and the badge; otherwise the installed version is shown. The local upDataInfo hides the
	 * static field, so this method never stores the entry.
	 */
	private void upUpInfo() {
		if (!CacheLoginMemberInfo.updateInfolist.isEmpty()) {
			UpdateInfo upDataInfo = CacheLoginMemberInfo.updateInfolist.get(0);
			if (StringUtils.isNotBlank(upDataInfo.getGxsm())) {
				SetViewUtils.setHint(function_version_hint, "最新 V" + upDataInfo.getBbh());
				SetViewUtils.setVisible(function_version_new_img, true);
			} else {
				setUpdateLayoutVersionShow();
			}
		} else {
			setUpdateLayoutVersionShow();
		}
	}

}

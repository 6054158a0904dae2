/*
 * Static helpers shared by member screens; they keep no state of their own and write results to
 * CacheLoginMemberInfo. checkLogin either passes or starts the login screen for a result.
 * getUpApkData fills CacheLoginMemberInfo.updateInfolist from the server and then calls back,
 * after which setDialog can show one entry from that list.
 */
package cn.fenritor.android.member.logic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.request.UpdateVersionRequest;
import cn.fenritor.android.member.response.UpdateVersionResponse;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 会员登录相关的公用逻辑
 */
public class MemberLoginLogic {

	/**
	 * 已登录返回true；未登录时打开登录界面（以requestCode等待结果）并返回false。
	 * 当前界面就是clzz时登录后直接回到这里（type 0），否则登录后跳到clzz（type 1）。
	 */
	public static boolean checkLogin(Activity activity, Class<?> clzz, int requestCode) {
		if (CacheLoginMemberInfo.isLogin()) {
			return true;
		}
		Intent intent = new Intent(activity, WXEntryActivity.class);
		// isInstance also matches subclasses. Example: from a CommonInfoActivity, passing
		// CommonInfoActivity.class gives type 0, while PhoneBindActivity.class gives type 1 with
		// that class under both B2C_JUMP and B2G_JUMP.
		if (clzz == null || clzz.isInstance(activity)) {
			intent.putExtra("type", 0);
		} else {
			intent.putExtra("type", 1);
			intent.putExtra("B2C_JUMP", clzz);
			intent.putExtra("B2G_JUMP", clzz);
		}
		activity.startActivityForResult(intent, requestCode);
		return false;
	}

	/**
	 * 向服务器查询比当前安装版本新的版本，结果放入CacheLoginMemberInfo.updateInfolist（已是最新时为空），
	 * 然后回调。isShow为true时显示加载框。
	 */
	public static void getUpApkData(Activity activity, boolean isShow, final RequestCallBack callBack) {
		UpdateVersionRequest request = new UpdateVersionRequest();
		// getVersionName returns null when the package lookup fails, and bbh is then sent as null.
		request.setBbh(getVersionName(activity));
		new ProgressDialog(activity, isShow).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkAppVersion(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				UpdateVersionResponse response = PraseUtils.parseJson(json, UpdateVersionResponse.class);
				if (response.isSuccess()) {
					// The list is cleared only on success, so a failed response or a network error
					// leaves the previous entries in place; a null bbjh leaves it empty.
					CacheLoginMemberInfo.updateInfolist.clear();
					if (response.getBbjh() != null) {
						CacheLoginMemberInfo.updateInfolist.addAll(response.getBbjh());
					}
				}
				// Called on both the success and failure paths, so callBack must not be null.
				callBack.execut(response.isSuccess());
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				callBack.execut(false);
			}
		});
	}

	/**
	 * 显示新版本提示框，"立即更新"用浏览器打开下载地址
	 */
	public static void setDialog(final UpdateInfo info, final Activity activity) {
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitle("发现新版本 V" + info.getBbh());
		dialog.setMessage(StringUtils.isNotBlank(info.getGxsm()) ? info.getGxsm() : "有新版本可以更新");
		dialog.setLeftButton("以后再说", null);
		dialog.setRightButton("立即更新", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes first; when xzdz is blank, the button only closes it.
				dialog.dismiss();
				if (StringUtils.isNotBlank(info.getXzdz())) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getXzdz())));
				}
			}
		});
		dialog.showDialog();
	}

	/**
	 * 当前安装的版本号
	 */
	private static String getVersionName(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 请求结束的回调
	 */
	public interface RequestCallBack {
		/**
		 * Receives true only when the server response reports success.
		 */
		void execut(boolean isSuccess);
	}
}

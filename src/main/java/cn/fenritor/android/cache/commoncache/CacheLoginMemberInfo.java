/*
 * Static login state for the app: the current member, a separate status enum and the list of
 * pending updates. Setting the member also copies its company settings into CacheB2GData and
 * stores its card number in shared preferences. Changing the status sends a broadcast with the
 * IndexActivity.LOGIN_CHANGE action, limited to this app.
 */
package cn.fenritor.android.cache.commoncache;

import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录会员的缓存；登录状态改变时发送IndexActivity.LOGIN_CHANGE广播
 */
public class CacheLoginMemberInfo {

	public enum LoginStatus {
		/** 未登录 */
		NO_LOGIN,
		/** 会员已登录 */
		MEMBER_LOGIN
	}

	private static LoginResponse vipMember;
	private static LoginStatus login_status = LoginStatus.NO_LOGIN;
	/** 新版本信息，空表示已是最新版本 */
	public static List<UpdateInfo> updateInfolist = new ArrayList<UpdateInfo>();

	/**
	 * 有缓存的会员即为已登录
	 */
	public static boolean isLogin() {
		// Depends only on vipMember, not on login_status; the two are set by separate calls.
		return vipMember != null;
	}

	public static LoginResponse getVipMember() {
		return vipMember;
	}

	/**
	 * 缓存会员，并写入其企业配置（CacheB2GData）和差旅卡号（CARDNO）
	 */
	public static void setVipMember(LoginResponse vipMember) {
		CacheLoginMemberInfo.vipMember = vipMember;
		CacheB2GData.ygmmcd_min = vipMember.getYgmmcd_min();
		CacheB2GData.ygmmcd_max = vipMember.getYgmmcd_max();
		CacheB2GData.setMmjmfs(vipMember.getMmjmfs());
		CacheB2GData.setNeedmeeeagevialdpay(vipMember.getNeedmeeeagevialdpay());
		CacheB2GData.setTravelConfirm(vipMember.getTravelConfirm());
		SharedPreferencesUtils.put("CARDNO", vipMember.getClkh());
	}

	public static LoginStatus getLogin_status() {
		return login_status;
	}

	/**
	 * 保存登录状态并通知首页刷新
	 */
	public static void setLogin_status(LoginStatus status, Context context) {
		login_status = status;
		Intent intent = new Intent(IndexActivity.LOGIN_CHANGE);
		// setPackage limits delivery to receivers in this app.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	/**
	 * 注销登录：清除缓存的会员，状态改为未登录
	 */
	public static void cancellationLogin(Context context) {
		// The member is cleared before the broadcast, so receivers already see isLogin() as false.
		vipMember = null;
		setLogin_status(LoginStatus.NO_LOGIN, context);
	}
}

/**
 * 微信SDK的替身（stand-in），不是真实的微信SDK：本机没有安装微信，sendReq返回false，
 * handleIntent对本应用自己的Intent不产生任何回调，支付一律视为未支付。
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Declares only three of the SDK interface's methods.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	/**
	 * 处理微信发来的Intent，有结果时回调handler；不是微信发来的返回false
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/**
	 * 把请求发给微信，发出返回true
	 */
	boolean sendReq(BaseReq req);
}

/**
 * 微信SDK的替身（stand-in），不是真实的微信SDK：本机没有安装微信，
 * 所得的IWXAPI不发出任何请求（sendReq返回false），也不会收到微信的结果，支付一律视为未支付。
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		// Ignores context and appId; no call reaches a WeChat client.
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// 没有安装微信，收到的Intent都不是微信发来的
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				// 没有安装微信，请求发不出去
				return false;
			}
		};
	}
}

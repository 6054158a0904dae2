/**
 * 微信SDK的替身（stand-in），不是真实的微信SDK：本机没有安装微信，这里的回调不会被调用，支付一律视为未支付。
 * 接收微信发来的请求和结果。
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}

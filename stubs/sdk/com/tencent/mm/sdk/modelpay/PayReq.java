/**
 * 微信SDK的替身（stand-in），不是真实的微信SDK：本机没有安装微信，这个请求不会被发出，支付一律视为未支付。
 * 微信支付请求。
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Unlike the SDK's PayReq, there is no sign field.
 */
public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
}

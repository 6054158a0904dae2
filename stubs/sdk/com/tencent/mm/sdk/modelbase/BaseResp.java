/**
 * 微信SDK的替身（stand-in），不是真实的微信SDK：本机没有安装微信，不会收到微信的结果，支付一律视为未支付。
 * 微信返回的结果。
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	/** 结果代码，见ErrCode */
	public int errCode;
	/** 结果说明 */
	public String errStr;

	/**
	 * 结果类型（5：微信支付结果）
	 */
	public abstract int getType();

	/**
	 * Only ERR_OK here; the SDK also defines failure codes.
	 */
	public interface ErrCode {
		/** 正确返回 */
		int ERR_OK = 0;
	}
}

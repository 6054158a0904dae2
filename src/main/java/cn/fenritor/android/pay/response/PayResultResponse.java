/*
 * Reply to the payment status query; PayActivity treats it as paid only when the reply succeeds
 * and zfzt is "1", and shows zfje as given.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 支付结果查询
 */
public class PayResultResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 支付状态 1：已支付，0：未支付 */
	private String zfzt;
	/** 支付金额 */
	private String zfje;

	public String getZfzt() {
		return zfzt;
	}

	public String getZfje() {
		return zfje;
	}
}

/*
 * Reply to payment-order creation, adding the third-party serial number and the callback address
 * to the base response; both fields are read-only.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 创建支付单的结果
 */
public class PayResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 第三方流水号：银联tn、微信/支付宝交易号，网页支付时为支付地址（可带?参数） */
	private String dsflsh;
	/** 回调地址 */
	private String hddz;

	public String getDsflsh() {
		return dsflsh;
	}

	public String getHddz() {
		return hddz;
	}
}

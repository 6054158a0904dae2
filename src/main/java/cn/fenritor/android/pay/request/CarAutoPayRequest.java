/*
 * Request to turn on automatic debit for a car order; jumpPayResult fills ddbh with the paid order
 * numbers.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 专车订单开通自动扣款
 */
public class CarAutoPayRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 订单编号 */
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}

/*
 * Request body for cancelling a group-tour order; it adds only the order number to the shared base
 * request.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 跟团游取消订单：订单编号
 */
public class TravelCancelTripOrderRequest extends BaseRequest {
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

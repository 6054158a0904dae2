/*
 * Single-field request carrying the refund order number, which is set through its only setter.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 退票单详情查询
 */
public class SearchTrainReturnTicketDetailRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 退票单号 */
	private String tpdh;

	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
}

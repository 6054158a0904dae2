/*
 * Approval status name and record list for one order; the list stays null when the response omits
 * it.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.OrderDetailApproveRecord;

import java.util.ArrayList;

/**
 * 订单的审批状态及审批记录
 */
public class OrderDetailApproveRecordResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 审批状态名称 */
	private String spztmc;
	/** 审批记录集合 */
	private ArrayList<OrderDetailApproveRecord> spjl;

	public String getSpztmc() {
		return spztmc;
	}

	public ArrayList<OrderDetailApproveRecord> getSpjl() {
		return spjl;
	}
}

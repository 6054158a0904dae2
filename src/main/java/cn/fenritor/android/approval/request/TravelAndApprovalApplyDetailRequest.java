/*
 * Request body carrying one travel application number for querying its change records, sent after
 * conversion by the inherited toXML like its sibling request.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 出差申请单的变更记录查询：申请单号，分页（start、count）
 */
public class TravelAndApprovalApplyDetailRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 出差申请单号 */
	private String sqdh;

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
}

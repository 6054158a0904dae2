/*
 * Request body holding one change-order id; the detail activity sets it once and sends its toXML
 * form on each load.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 差旅变更单：变更单id（查询详情、取消变更）
 */
public class TravelAndApprovalBgDetailRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 变更单id */
	private String bgid;

	public String getBgid() {
		return bgid;
	}

	public void setBgid(String bgid) {
		this.bgid = bgid;
	}
}

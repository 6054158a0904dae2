/*
 * Request holding the four fields of an approval decision, written out through BaseRequest.toXML.
 * It has only setters because XStream reads the fields directly.
 */
package cn.fenritor.android.commonly.request;

/**
 * 审批动作：对某类型、某编号的单据（审批流程bpmid）审批通过或不通过
 */
public class ApproveOrderRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 单据类型 */
	private String ddlx;
	/** 单据编号 */
	private String ddbh;
	/** 审批流程id */
	private String bpmid;
	/** 是否通过：1 通过，0 不通过 */
	private String sftg;

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}

	public void setSftg(String sftg) {
		this.sftg = sftg;
	}
}

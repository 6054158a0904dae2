/*
 * One change order as a list row; every field is a display string, and the history adapter shows
 * all five, joining applicant name and time into one line.
 */
package cn.fenritor.android.approval.response;

import java.io.Serializable;

/**
 * 一条变更单（变更记录）
 */
public class TravelAndApprovalBgdInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 变更单id */
	private String bgid;
	/** 申请人 */
	private String sqrxm;
	/** 申请时间 */
	private String sqsj;
	/** 变更内容（变更事项） */
	private String bgnr;
	/** 审批状态名称 */
	private String spztmc;

	public String getBgid() {
		return bgid;
	}

	public String getSqrxm() {
		return sqrxm;
	}

	public String getSqsj() {
		return sqsj;
	}

	public String getBgnr() {
		return bgnr;
	}

	public String getSpztmc() {
		return spztmc;
	}
}

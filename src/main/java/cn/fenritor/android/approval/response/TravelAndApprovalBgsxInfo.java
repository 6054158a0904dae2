/*
 * One changed item as three display strings; the item adapter prefixes the before and after values
 * with their labels.
 */
package cn.fenritor.android.approval.response;

import java.io.Serializable;

/**
 * 一个变更事项：事项名称、变更前、变更后
 */
public class TravelAndApprovalBgsxInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 变更事项 */
	private String bgsx;
	/** 变更前 */
	private String bgq;
	/** 变更后 */
	private String bgh;

	public String getBgsx() {
		return bgsx;
	}

	public String getBgq() {
		return bgq;
	}

	public String getBgh() {
		return bgh;
	}
}

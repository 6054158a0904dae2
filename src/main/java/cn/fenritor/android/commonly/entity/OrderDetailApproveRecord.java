/*
 * Serializable, read-only record of one approval step: the approver's name, status name, time and
 * opinion, all stored as strings.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * 订单的一条审批记录
 */
public class OrderDetailApproveRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 审批人姓名 */
	private String sprxm;
	/** 审批状态名称 */
	private String spztmc;
	/** 审批时间 */
	private String spsj;
	/** 审批意见 */
	private String spyj;

	public String getSprxm() {
		return sprxm;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public String getSpsj() {
		return spsj;
	}

	public String getSpyj() {
		return spyj;
	}
}

/*
 * Read-only refund order header. The details fragment prints tpdh, ddbh, tpztmc and sqsj, and uses
 * tpdh as the order number when it sends the refund for approval.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 退票单信息
 */
public class TrainReturnDdxx implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 退票单号、原订单号 */
	private String tpdh;
	private String ddbh;
	/** 退票状态名称 */
	private String tpztmc;
	/** 审批状态（5：无需审批）；是否可送审（1：可送审） */
	private String spzt;
	private String sfss;
	/** 申请时间 */
	private String sqsj;
	/** 车次、出发站、到达站、出发日期、出发时间、到达时间 */
	private String cch;
	private String cfzw;
	private String ddzw;
	private String cfrq;
	private String cfsj;
	private String ddsj;

	public String getTpdh() {
		return tpdh;
	}
	public String getDdbh() {
		return ddbh;
	}
	public String getTpztmc() {
		return tpztmc;
	}
	public String getSpzt() {
		return spzt;
	}
	public String getSfss() {
		return sfss;
	}
	public String getSqsj() {
		return sqsj;
	}
	public String getCch() {
		return cch;
	}
	public String getCfzw() {
		return cfzw;
	}
	public String getDdzw() {
		return ddzw;
	}
	public String getCfrq() {
		return cfrq;
	}
	public String getCfsj() {
		return cfsj;
	}
	public String getDdsj() {
		return ddsj;
	}
}

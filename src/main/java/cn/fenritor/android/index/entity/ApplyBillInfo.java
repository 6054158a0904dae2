/*
 * Serializable holder of one travel application (number, departure date, destination, status
 * name), which the B2G bill strip joins into one line of text.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 出差申请单
 */
public class ApplyBillInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 申请单号 */
	private String sqdh;
	/** 出发日期 */
	private String cfrq;
	/** 目的地 */
	private String mdd;
	/** 状态名称 */
	private String ztmc;

	public String getSqdh() {
		return sqdh;
	}

	public String getCfrq() {
		return cfrq;
	}

	public String getMdd() {
		return mdd;
	}

	public String getZtmc() {
		return ztmc;
	}
}

/*
 * Serializable insured-person entry for one insurance. Price and count are kept as strings, so
 * they must be parsed before any arithmetic; only the name can be changed.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * 被保人：姓名（多人以逗号分隔）、保险单价、份数
 */
public class OrderDetailInsuranceBBRinfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 被保人姓名，多人以逗号分隔 */
	private String xm;
	/** 保险价格 */
	private String bxjg;
	/** 保险份数 */
	private String bxfs;

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getBxjg() {
		return bxjg;
	}

	public String getBxfs() {
		return bxfs;
	}

}

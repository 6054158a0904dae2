/*
 * Serializable itinerary record: number, name, departure city, destination, date range, status
 * code and name, and traveller. The number, destination and status code also have setters, so a
 * caller can change those on an existing record.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 行程
 */
public class MembercentMyTravelInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 行程单号 */
	private String xcdh;
	/** 行程名称 */
	private String xcmc;
	/** 出发城市 */
	private String cfcs;
	/** 目的地 */
	private String mdd;
	/** 出发日期 yyyy-MM-dd */
	private String cfrq;
	/** 返回日期 yyyy-MM-dd */
	private String fhrq;
	/** 行程状态：0待确认，3已确认 */
	private String zt;
	/** 状态名称 */
	private String ztmc;
	/** 出行人 */
	private String crr;

	public String getXcdh() {
		return xcdh;
	}

	public void setXcdh(String xcdh) {
		this.xcdh = xcdh;
	}

	public String getXcmc() {
		return xcmc;
	}

	public String getCfcs() {
		return cfcs;
	}

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getCfrq() {
		return cfrq;
	}

	public String getFhrq() {
		return fhrq;
	}

	public String getZt() {
		return zt;
	}

	/**
	 * The status is held as text such as 0 or 3, so it is compared as a string, not parsed as a
	 * number.
	 */
	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getZtmc() {
		return ztmc;
	}

	public String getCrr() {
		return crr;
	}

}

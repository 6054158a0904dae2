/*
 * Serializable traveler record of an order: it carries each traveler from the detail response into
 * the editable visitor list and back into the update request, through the conversions in
 * TravelLogic.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 跟团游订单的游客（旅客）
 */
public class PassengerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 旅客id */
	private String lkid;
	/** 姓名 */
	private String xm;
	/** 旅客类型：1 成人，2 儿童 */
	private String lklx;
	/** 手机号 */
	private String sjh;
	/** 证件号码 */
	private String zjhm;
	/** 出生日期 */
	private String csrq;
	/** 操作类型：2 修改 */
	private String czlx;

	public String getLkid() {
		return lkid;
	}

	public void setLkid(String lkid) {
		this.lkid = lkid;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getLklx() {
		return lklx;
	}

	public void setLklx(String lklx) {
		this.lklx = lklx;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	/**
	 * czlx has no getter; it is written here and leaves the app only through the field-based XML
	 * of the update request.
	 */
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
}

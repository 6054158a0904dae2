/*
 * Serializable holder for an order's invoice details: title, type name and content, plus the
 * recipient's name, phone and mailing address. Each field has a plain getter and setter with no
 * checks, so every value, null included, passes through unchanged.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * 订单详情的发票信息
 */
public class OrderDetailFpxxInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 发票抬头 */
	private String fptt;
	/** 发票类型名称 */
	private String fplx;
	/** 发票内容 */
	private String fpnr;
	/** 收件人 */
	private String sjr;
	/** 收件人电话 */
	private String sjdh;
	/** 邮寄地址 */
	private String sjdz;

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFpnr() {
		return fpnr;
	}

	public void setFpnr(String fpnr) {
		this.fpnr = fpnr;
	}

	public String getSjr() {
		return sjr;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public String getSjdh() {
		return sjdh;
	}

	public void setSjdh(String sjdh) {
		this.sjdh = sjdh;
	}

	public String getSjdz() {
		return sjdz;
	}

	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}
}

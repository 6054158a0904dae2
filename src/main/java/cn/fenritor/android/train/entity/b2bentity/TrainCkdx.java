/*
 * Serializable passenger-and-seat record, filled through setters when an order is built. Because
 * its field names become the XML element names, renaming a field changes the submitted XML. Only
 * the passenger name and the refund price can be read back, and the refund details list uses both.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 乘客及坐席信息。下单时按字段名写进XML（元素名ckdx），退票详情里带退票价格tpjg
 */
public class TrainCkdx implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 乘客id */
	private String ckid;
	/** 车票类型：1成人 2儿童 */
	private String cplx;
	/** 乘客手机 */
	private String cksj;
	/** 乘客名称（儿童票时为成人名称） */
	private String ckmc;
	/** 儿童名称 */
	private String etmc;
	/** 出生日期 */
	private String csrq;
	/** 成本中心 */
	private String cbzx;
	/** 违背事项编号、说明 */
	private String wbsxdh;
	private String wbsxsm;
	/** 证件类型、号码 */
	private String zjlx;
	private String zjhm;
	/** 12306账号、密码 */
	private String gwzh;
	private String gwmm;
	/** 座位类型 */
	private String zwlx;
	/** 退票价格 */
	private String tpjg;

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public void setEtmc(String etmc) {
		this.etmc = etmc;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public void setWbsxdh(String wbsxdh) {
		this.wbsxdh = wbsxdh;
	}
	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public void setGwzh(String gwzh) {
		this.gwzh = gwzh;
	}
	public void setGwmm(String gwmm) {
		this.gwmm = gwmm;
	}
	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}
	public String getTpjg() {
		return tpjg;
	}
}

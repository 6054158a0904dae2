/*
 * Serializable recharge record with order number, amount, payment method, status code and name,
 * and time.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 充值记录
 */
public class RechargeRecordInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 充值单号 */
	private String czdh;
	/** 充值金额 */
	private String czje;
	/** 支付方式 */
	private String zffs;
	/** 充值状态编号 */
	private String czzt;
	/** 充值状态名称 */
	private String cztmc;
	/** 充值时间 */
	private String czsj;

	public String getCzdh() {
		return czdh;
	}

	public String getCzje() {
		return czje;
	}

	public String getZffs() {
		return zffs;
	}

	/**
	 * Only the status code has a setter, so changing it here leaves cztmc, the status name, as it
	 * was.
	 */
	public void setCzzt(String czzt) {
		this.czzt = czzt;
	}

	public String getCztmc() {
		return cztmc;
	}

	public String getCzsj() {
		return czsj;
	}

}

/*
 * Serializable holder of three order strings; number and status have getters and setters, while
 * the status display name has no accessor at all.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 租车订单的订单信息
 */
public class RentCarOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单编号 */
	private String ddbh;
	/** 订单状态 */
	private String ddzt;
	/** 订单状态名称 */
	private String ddztzw;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

}

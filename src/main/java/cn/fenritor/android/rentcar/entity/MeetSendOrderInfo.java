/*
 * Serializable holder of three order strings. Only the status has a setter, so other code can read
 * the two adjustment fields but cannot assign them.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送机订单的订单信息
 */
public class MeetSendOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单状态，106时支付金额显示手续费 */
	private String ddzt;
	/** 补差金额 */
	private String bcje;
	/** 补差类型 1：补，2：退 */
	private String bclx;

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getBcje() {
		return bcje;
	}

	public String getBclx() {
		return bclx;
	}

}

/*
 * Serializable order attached to an approval submission. Its type, number and amount are all
 * strings, and only the number and amount have getters.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * 送审关联的订单：订单类型、订单编号、金额
 */
public class RelatedOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单类型 */
	private String otp;
	/** 订单编号 */
	private String ono;
	/** 订单金额 */
	private String pri;

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getOno() {
		return ono;
	}

	public void setOno(String ono) {
		this.ono = ono;
	}

	public String getPri() {
		return pri;
	}

	public void setPri(String pri) {
		this.pri = pri;
	}
}

/*
 * Serializable holder of three payment strings, each exposed only through a getter; the class
 * itself never assigns them.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送机订单的支付信息
 */
public class MeetSendOrderPay implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 支付方式 */
	private String zffs;
	/** 支付账号 */
	private String zfzh;
	/** 支付时间 */
	private String zfsj;

	public String getZffs() {
		return zffs;
	}

	public String getZfzh() {
		return zfzh;
	}

	public String getZfsj() {
		return zfsj;
	}

}

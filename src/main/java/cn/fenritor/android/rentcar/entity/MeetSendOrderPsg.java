/*
 * Serializable holder of two passenger strings; only the phone has a setter and neither has a
 * getter.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送机订单的乘客信息
 */
public class MeetSendOrderPsg implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 乘客姓名 */
	private String ckxm;
	/** 乘客手机 */
	private String cksj;

	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
}

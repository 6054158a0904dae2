/*
 * Serializable value holder with one string flag, exposed read-only through a single getter.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送机订单的用车信息
 */
public class MeetSendCar implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 是否已扣款 1：是 */
	private String sfykj;

	public String getSfykj() {
		return sfykj;
	}

}

/*
 * Serializable holder of three private string fields; it declares no getters or setters for them.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送机订单的司机信息
 */
public class MeetSendOrderDriv implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 司机姓名 */
	private String sjxm;
	/** 司机手机 */
	private String sjsj;
	/** 车牌号 */
	private String cph;

}

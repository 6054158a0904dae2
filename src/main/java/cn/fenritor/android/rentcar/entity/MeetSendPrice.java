/*
 * Serializable holder of three amount fields kept as strings, each exposed read-only; callers must
 * parse them before doing arithmetic.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送机订单的价格信息
 */
public class MeetSendPrice implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 手续费 */
	private String sxf;
	/** 订单金额 */
	private String dbje;
	/** 实付金额 */
	private String sfje;

	public String getSxf() {
		return sxf;
	}

	public String getDbje() {
		return dbje;
	}

	public String getSfje() {
		return sfje;
	}

}

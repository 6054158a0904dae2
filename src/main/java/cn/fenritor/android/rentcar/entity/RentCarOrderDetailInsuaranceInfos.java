/*
 * Serializable holder pairing one insurance name with its fee, both strings exposed through
 * getters only.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 租车订单的保险信息
 */
public class RentCarOrderDetailInsuaranceInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 保险名称 */
	private String bxmc;
	/** 保险费 */
	private String bxf;

	public String getBxmc() {
		return bxmc;
	}

	public String getBxf() {
		return bxf;
	}

}

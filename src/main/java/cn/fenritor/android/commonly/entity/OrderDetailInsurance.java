/*
 * Read-only serializable pairing of one insurance product name with its list of insured-person
 * entries. The list has no setter and may be null.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单的一种保险：保险名称及被保人集合
 */
public class OrderDetailInsurance implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 保险名称 */
	private String bxmc;
	/** 被保人集合 */
	private ArrayList<OrderDetailInsuranceBBRinfos> bbrjh;

	public String getBxmc() {
		return bxmc;
	}

	public ArrayList<OrderDetailInsuranceBBRinfos> getBbrjh() {
		return bbrjh;
	}

}

/*
 * Serializable sub-order of a group-tour order, convertible into the payment module's order for
 * submission.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.pay.entity.OrderInfo;

import java.io.Serializable;

/**
 * 跟团游订单的组成订单（团费订单、保险订单等），支付时逐个提交
 */
public class TravelOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单编号 */
	private String ddbh;
	/** 订单类型名称 */
	private String ddlxmc;
	/** 订单金额 */
	private String ddje;

	public String getDdbh() {
		return ddbh;
	}

	public String getDdje() {
		return ddje;
	}

	/**
	 * 转成支付用的订单
	 */
	public OrderInfo changeToOrderInfo() {
		// Only the number and amount are copied; the type name stays behind.
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setDdbh(ddbh);
		orderInfo.setDdje(ddje);
		return orderInfo;
	}
}

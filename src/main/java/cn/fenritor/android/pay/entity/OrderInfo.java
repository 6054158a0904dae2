/*
 * One order being paid. PayRequest sums the ddje amounts and joins the ddbh numbers, and both
 * request classes write each entry as a ddxx element.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

/**
 * 待支付的一个订单：订单编号和订单金额（元）
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单编号 */
	private String ddbh;
	/** 订单金额 */
	private String ddje;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}
}

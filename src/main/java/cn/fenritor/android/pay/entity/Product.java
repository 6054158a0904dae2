/*
 * What is being paid for, built by PayBaseActivity.onCreate from the PayRequest. AlipayTools puts
 * every field into its order string, with the price rounded to two decimals, and WechatUtil uses
 * out_trade_no as the prepay id.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

/**
 * 支付的商品：名称、描述、金额和商户订单号（创建支付单后为第三方流水号）
 */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;
	private String subject;
	private String body;
	private double price;
	private String out_trade_no;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
}

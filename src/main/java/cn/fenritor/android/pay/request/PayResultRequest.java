/*
 * Request built by PayActivity to ask whether a transaction was paid; jylsh is null when
 * PayActivity was opened after auto-debit setup.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询支付结果：交易流水号和订单编号
 */
public class PayResultRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String jylsh;
	private String ddbh;

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
}

/*
 * Identifies one order by number and type for the shared detail queries; both values leave only
 * through toXML.
 */
package cn.fenritor.android.commonly.request;

/**
 * 订单详情公共部分（保险、审批记录）的查询：订单编号和订单类型
 */
public class OrderDetailCommonRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 订单编号 */
	private String ddbh;
	/** 订单类型 */
	private String ddlx;

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
}

/*
 * Write-only request with four string setters, one per field. Even the ticket price cpjg is passed
 * as a string, so callers convert numbers before setting it.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 匹配差旅标准：乘客id（逗号分隔）、车次、座席类型、票价
 */
public class TrainTravelStandardRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String ckids;
	private String cch;
	private String zwlx;
	private String cpjg;

	public void setCkids(String ckids) {
		this.ckids = ckids;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}
	public void setCpjg(String cpjg) {
		this.cpjg = cpjg;
	}
}

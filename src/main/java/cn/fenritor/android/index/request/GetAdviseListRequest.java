/*
 * Holds the start date kssj and end date jssj for the complaint and suggestion query, on top of
 * BaseRequest's common fields.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 投诉建议查询：开始日期到结束日期（yyyy-MM-dd）
 */
public class GetAdviseListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String kssj;
	private String jssj;

	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
}

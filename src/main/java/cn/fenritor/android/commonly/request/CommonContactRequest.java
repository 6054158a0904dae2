/*
 * Paged search request; paging comes from BaseRequest's start and count, and null fields are left
 * out of the XML.
 */
package cn.fenritor.android.commonly.request;

/**
 * 常旅客查询请求（分页）
 */
public class CommonContactRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 查询条件：姓名、手机号或证件号 */
	private String cxtj;
	/** 类别（B2G）：1 内部人员，2 外部人员 */
	private String lb;

	public String getCxtj() {
		return cxtj;
	}

	public void setCxtj(String cxtj) {
		this.cxtj = cxtj;
	}

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}
}

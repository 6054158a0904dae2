/*
 * Trip query parameters: a status zt plus filters for trip number, destination and a departure
 * date range, all held as strings.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 我的行程查询：zt为行程状态（0待确认，3已确认），其余为筛选条件
 */
public class MembercentMyTravelRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 行程状态 */
	private String zt;
	/** 行程单号 */
	private String xcdh;
	/** 目的地 */
	private String mdd;
	/** 出发日期区间 yyyy-MM-dd */
	private String ksrq;
	private String jsrq;

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getXcdh() {
		return xcdh;
	}

	public void setXcdh(String xcdh) {
		this.xcdh = xcdh;
	}

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	/**
	 * 是否没有筛选条件（行程状态不算筛选条件）
	 */
	public boolean isNoConditions() {
		// Under StringUtils.isBlank, null, empty and whitespace-only all count as blank. zt is
		// left out, so a request holding only zt "3" still counts as having no conditions.
		return StringUtils.isBlank(xcdh) && StringUtils.isBlank(mdd) && StringUtils.isBlank(ksrq)
				&& StringUtils.isBlank(jsrq);
	}
}

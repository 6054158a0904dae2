/*
 * Recharge record query: a function code gnbh and an optional recharge status czzt, which has a
 * setter only.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 充值记录查询
 */
public class RechargeRecordRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 功能编号（页面参数LX） */
	private String gnbh;
	/** 充值状态，取OrderLogic.rechargeRecordTypeCode，空为全部 */
	private String czzt;

	public String getGnbh() {
		return gnbh;
	}

	public void setGnbh(String gnbh) {
		this.gnbh = gnbh;
	}

	public void setCzzt(String czzt) {
		this.czzt = czzt;
	}

	/**
	 * 是否有筛选条件
	 */
	public boolean existScreen() {
		// A whitespace-only czzt counts as no filter; gnbh is not considered.
		return StringUtils.isNotBlank(czzt);
	}
}

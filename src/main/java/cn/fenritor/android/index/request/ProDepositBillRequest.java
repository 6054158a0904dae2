/*
 * Deposit bill query: a function code gnbh and an income or expense type that is stored in szlx
 * but read and written through getLx and setLx.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 预存款收支明细查询
 */
public class ProDepositBillRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 功能编号（页面参数LX） */
	private String gnbh;
	/** 收支类型，取OrderLogic.preDepositBillTypeCode，空为全部（查询参数lx已是出行类型，故字段名为szlx） */
	private String szlx;

	public String getGnbh() {
		return gnbh;
	}

	public void setGnbh(String gnbh) {
		this.gnbh = gnbh;
	}

	public String getLx() {
		return szlx;
	}

	public void setLx(String lx) {
		this.szlx = lx;
	}

	/**
	 * 是否有筛选条件
	 */
	public boolean existScreen() {
		// A whitespace-only szlx counts as no filter; gnbh is never considered.
		return StringUtils.isNotBlank(szlx);
	}
}

/*
 * Deposit bill result; getRows maps szjh onto the MemberCentPageResponse contract, and the total
 * comes from the inherited zts.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.index.entity.ProDepositBillInfos;

import java.util.List;

/**
 * 预存款收支明细查询结果
 */
public class ProDepositBillResponse extends MemberCentPageResponse<ProDepositBillInfos> {
	private static final long serialVersionUID = 1L;
	/** 收支明细集合（当前页） */
	private List<ProDepositBillInfos> szjh;

	@Override
	public List<ProDepositBillInfos> getRows() {
		return szjh;
	}
}

/*
 * Recharge record result; getRows maps czjh onto the paged response contract, and the total is the
 * inherited zts.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.index.entity.RechargeRecordInfos;

import java.util.List;

/**
 * 充值记录查询结果
 */
public class RechargeRecordResponse extends MemberCentPageResponse<RechargeRecordInfos> {
	private static final long serialVersionUID = 1L;
	/** 充值记录集合（当前页） */
	private List<RechargeRecordInfos> czjh;

	@Override
	public List<RechargeRecordInfos> getRows() {
		return czjh;
	}
}

/*
 * One page of change orders for an application, with zts as the total count across all pages.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 出差申请单的变更记录（一页）
 */
public class TravelAndApprovalBgResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 变更单集合 */
	private ArrayList<TravelAndApprovalBgdInfo> bgdjh;
	/** 总条数 */
	private int zts;

	public ArrayList<TravelAndApprovalBgdInfo> getBgdjh() {
		return bgdjh;
	}

	public int getZts() {
		return zts;
	}
}

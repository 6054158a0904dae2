/*
 * Result of the business trip application query: the list of application bills in sqdjh, returned
 * as-is by its getter.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.ApplyBillInfo;

import java.util.List;

/**
 * 出差申请单查询返回
 */
public class ApplyBillListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<ApplyBillInfo> sqdjh;

	public List<ApplyBillInfo> getSqdjh() {
		return sqdjh;
	}
}

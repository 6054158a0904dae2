package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.ProDepositBillInfos;

import java.util.List;

/**
 * 预存款收支明细查询结果
 */
public class ProDepositBillResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 总条数 */
	private int zts;
	/** 收支明细集合（当前页） */
	private List<ProDepositBillInfos> szjh;

	public int getZts() {
		return zts;
	}

	public List<ProDepositBillInfos> getSzjh() {
		return szjh;
	}
}

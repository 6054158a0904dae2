package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.RechargeRecordInfos;

import java.util.List;

/**
 * 充值记录查询结果
 */
public class RechargeRecordResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 总条数 */
	private int zts;
	/** 充值记录集合（当前页） */
	private List<RechargeRecordInfos> czjh;

	public int getZts() {
		return zts;
	}

	public List<RechargeRecordInfos> getCzjh() {
		return czjh;
	}
}

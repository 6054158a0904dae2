/*
 * Reward query result: the total zts, the cumulative reward amount ljjlje as a double, and the
 * current page jljh; it extends BaseResponse rather than MemberCentPageResponse.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.RewardListInfos;

import java.util.List;

/**
 * 奖励记录查询结果
 */
public class RewardListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 总条数 */
	private int zts;
	/** 累计奖励金额 */
	private double ljjlje;
	/** 奖励集合（当前页） */
	private List<RewardListInfos> jljh;

	public int getZts() {
		return zts;
	}

	public double getLjjlje() {
		return ljjlje;
	}

	public List<RewardListInfos> getJljh() {
		return jljh;
	}
}

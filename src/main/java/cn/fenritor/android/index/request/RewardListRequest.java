/*
 * Reward query with a reward type jllx on top of BaseRequest.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 奖励记录查询，每页20条
 */
public class RewardListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 奖励类型：1订单奖励，2分享阅读奖励 */
	private String jllx;

	public RewardListRequest() {
		// The page size of 20 is applied at construction through BaseRequest's setCount.
		setCount(20);
	}

	public void setJllx(String jllx) {
		this.jllx = jllx;
	}
}

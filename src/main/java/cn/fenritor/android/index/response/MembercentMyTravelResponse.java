package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyTravelInfos;

import java.util.List;

/**
 * 我的行程查询结果
 */
public class MembercentMyTravelResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 总条数 */
	private int zts;
	/** 行程集合（当前页） */
	private List<MembercentMyTravelInfos> xcjh;

	public int getZts() {
		return zts;
	}

	public List<MembercentMyTravelInfos> getXcjh() {
		return xcjh;
	}
}

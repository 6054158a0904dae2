/*
 * Trip query result; getRows exposes xcjh so the paged list can read rows without knowing the
 * field name, while zts comes from MemberCentPageResponse.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.index.entity.MembercentMyTravelInfos;

import java.util.List;

/**
 * 我的行程查询结果
 */
public class MembercentMyTravelResponse extends MemberCentPageResponse<MembercentMyTravelInfos> {
	private static final long serialVersionUID = 1L;
	/** 行程集合（当前页） */
	private List<MembercentMyTravelInfos> xcjh;

	@Override
	public List<MembercentMyTravelInfos> getRows() {
		return xcjh;
	}
}

/*
 * Message query result with the list xxjh and the total zts; it extends BaseResponse directly, so
 * it is not a MemberCentPageResponse.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMessageListInfos;

import java.util.List;

/**
 * 消息查询结果
 */
public class MembercentMessageListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 消息集合 */
	private List<MembercentMessageListInfos> xxjh;
	/** 总条数 */
	private int zts;

	public List<MembercentMessageListInfos> getXxjh() {
		return xxjh;
	}

	public int getZts() {
		return zts;
	}
}

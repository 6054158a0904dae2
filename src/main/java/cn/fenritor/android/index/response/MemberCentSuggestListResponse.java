/*
 * Result of the complaint and suggestion query; unlike the paged responses it carries no total
 * count, only the list tsjyjh.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MemberCentSuggestListInfos;

import java.util.List;

/**
 * 投诉建议查询返回
 */
public class MemberCentSuggestListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private List<MemberCentSuggestListInfos> tsjyjh;

	public List<MemberCentSuggestListInfos> getTsjyjh() {
		return tsjyjh;
	}
}

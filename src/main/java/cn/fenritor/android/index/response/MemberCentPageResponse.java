/*
 * Base for paged results: it holds the total match count zts, while each subclass maps getRows to
 * its own list field for the current page.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 分页查询结果：zts为符合条件的总条数，getRows为当前页的记录
 */
public abstract class MemberCentPageResponse<T> extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 总条数 */
	private int zts;

	public int getZts() {
		return zts;
	}

	public abstract List<T> getRows();
}

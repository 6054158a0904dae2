/*
 * Subscription query result: the list dyjh, the total zts and the flag sfkdyly, which is a string
 * rather than a boolean, with "1" meaning a travel subscription can still be added.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;

import java.util.List;

/**
 * 订阅记录查询结果
 */
public class MembercentMyorderListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 订阅集合 */
	private List<MembercentMyorderListInfos> dyjh;
	/** 是否可新增旅游订阅：1可以（还没有旅游订阅） */
	private String sfkdyly;
	/** 总条数 */
	private int zts;

	public List<MembercentMyorderListInfos> getDyjh() {
		return dyjh;
	}

	public String getSfkdyly() {
		return sfkdyly;
	}

	public int getZts() {
		return zts;
	}
}

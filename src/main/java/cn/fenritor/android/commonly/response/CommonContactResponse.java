/*
 * One page of passengers plus the total count, so a caller can compare the loaded items with the
 * total.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.ClksjdxBen;

import java.util.List;

/**
 * 常旅客查询响应
 */
public class CommonContactResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 数据总条数 */
	private int sjzts;
	/** 常旅客集合 */
	private List<ClksjdxBen> clksjjh;

	public int getSjzts() {
		return sjzts;
	}

	public List<ClksjdxBen> getClksjjh() {
		return clksjjh;
	}
}

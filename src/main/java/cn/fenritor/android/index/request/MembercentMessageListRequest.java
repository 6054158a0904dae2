/*
 * Holds one message category code, lbbh, on top of BaseRequest; it has a setter only.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 某一类别的消息查询
 */
public class MembercentMessageListRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 消息类别编号 */
	private String lbbh;

	public void setLbbh(String lbbh) {
		this.lbbh = lbbh;
	}
}

/*
 * Request body carrying the clkid of the contact to delete. getClkid overrides the BaseRequest
 * method, so callers that go through BaseRequest get this value.
 */
package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 删除常旅客请求
 */
public class ModifyCommonContactRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 要删除的常旅客id */
	private String clkid;

	@Override
	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}
}

/*
 * Holds dlzh and dlmm for the login call; both fields have setters and no getters.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 登录：账号（手机号或登录名）和加密后的密码
 */
public class LoginRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String dlzh;
	private String dlmm;

	public void setDlzh(String dlzh) {
		this.dlzh = dlzh;
	}

	public void setDlmm(String dlmm) {
		this.dlmm = dlmm;
	}
}

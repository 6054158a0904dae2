/*
 * Carries sjh, which PhoneBindActivity sets to the validated input before sending toXML() to the
 * bind call.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 绑定（更换）手机号
 */
public class BindPhoneRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String sjh;

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
}

/*
 * Carries the phone number and business code for an SMS verification code; only the phone number
 * can be read back.
 */
package cn.fenritor.android.commonly.request;

/**
 * 发送短信验证码请求
 */
public class SendVerificationCodeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 手机号 */
	private String sjh;
	/** 业务编码：COMM-0060 注册，COMM-0061 找回密码 */
	private String ywbm;

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public void setYwbm(String ywbm) {
		this.ywbm = ywbm;
	}
}

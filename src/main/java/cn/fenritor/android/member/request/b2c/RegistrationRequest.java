/*
 * Plain holder for the registration call's five fields, yhm, sjh, yzm, xmmjm and yhmm, each with a
 * getter and a setter and no checks.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 会员注册请求
 */
public class RegistrationRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 用户名（手机号） */
	private String yhm;
	/** 手机号 */
	private String sjh;
	/** 验证码 */
	private String yzm;
	/** 加密后的密码 */
	private String xmmjm;
	/** 用户密码 */
	private String yhmm;

	public String getYhm() {
		return yhm;
	}

	public void setYhm(String yhm) {
		this.yhm = yhm;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getXmmjm() {
		return xmmjm;
	}

	public void setXmmjm(String xmmjm) {
		this.xmmjm = xmmjm;
	}

	public String getYhmm() {
		return yhmm;
	}

	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}
}

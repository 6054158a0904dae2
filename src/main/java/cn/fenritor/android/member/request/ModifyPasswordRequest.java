/*
 * Groups the fields of the password change call: sjhm, mmfs, yzm, hykh, clkzcm, xmmjm and xmm.
 * Every field has a setter, but only sjhm, yzm and xmmjm also have getters, so callers can read
 * back just those three.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 修改（找回）密码请求
 */
public class ModifyPasswordRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 手机号码 */
	private String sjhm;
	/** 修改方式：0 验证码找回 */
	private String mmfs;
	/** 验证码 */
	private String yzm;
	/** 会员卡号（差旅卡号，B2G） */
	private String hykh;
	/** 员工号（B2G） */
	private String clkzcm;
	/** 加密后的新密码 */
	private String xmmjm;
	/** 新密码 */
	private String xmm;

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public void setMmfs(String mmfs) {
		this.mmfs = mmfs;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public void setHykh(String hykh) {
		this.hykh = hykh;
	}

	public void setClkzcm(String clkzcm) {
		this.clkzcm = clkzcm;
	}

	public String getXmmjm() {
		return xmmjm;
	}

	public void setXmmjm(String xmmjm) {
		this.xmmjm = xmmjm;
	}

	public void setXmm(String xmm) {
		this.xmm = xmm;
	}
}

/*
 * Member data parsed from login-style responses. Every field is a string with a getter, and sjh is
 * the only one with a setter, so it alone can change after parsing. The last five fields start
 * with fixed values that remain whenever nothing overwrites them.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 登录、注册、设备注册返回的会员信息（金额、积分、状态都按字符串保存）
 */
public class LoginResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 会员id */
	private String hyid;
	/** 差旅客id */
	private String clkid;
	/** 出行类型 B2C / B2G */
	private String lx;
	/** 姓名 */
	private String xm;
	/** 会员等级 */
	private String hydj;
	/** 预存款余额 */
	private String yck;
	/** 奖励总额 */
	private String jlze;
	/** 可用积分 */
	private String kyjf;
	/** 未读消息，1为有未读 */
	private String wdxx;
	/** 手机号 */
	private String sjh;
	/** 状态，0为未设置手机号和密码 */
	private String zt;
	/** 员工工号（B2G） */
	private String yggh;
	/** 差旅卡号（B2G） */
	private String clkh;
	/** 企业配置（B2G），未返回时为CacheB2GData的默认值：员工密码最短、最长长度，密码组成规则，直接支付（0），行程确认 */
	private String ygmmcd_min = "6";
	/**
	 * Numeric settings are strings, so callers must parse them; for example,
	 * Integer.parseInt(getYgmmcd_max()) gives 20 and the min gives 6 when not overwritten.
	 */
	private String ygmmcd_max = "20";
	private String mmjmfs = "1";
	private String needmeeeagevialdpay = "1";
	private String travelConfirm = "0";

	public String getHyid() {
		return hyid;
	}

	public String getClkid() {
		return clkid;
	}

	public String getLx() {
		return lx;
	}

	public String getXm() {
		return xm;
	}

	public String getHydj() {
		return hydj;
	}

	public String getYck() {
		return yck;
	}

	public String getJlze() {
		return jlze;
	}

	public String getKyjf() {
		return kyjf;
	}

	public String getWdxx() {
		return wdxx;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getZt() {
		return zt;
	}

	public String getYggh() {
		return yggh;
	}

	public String getClkh() {
		return clkh;
	}

	public String getYgmmcd_min() {
		return ygmmcd_min;
	}

	public String getYgmmcd_max() {
		return ygmmcd_max;
	}

	public String getMmjmfs() {
		return mmjmfs;
	}

	public String getNeedmeeeagevialdpay() {
		return needmeeeagevialdpay;
	}

	public String getTravelConfirm() {
		return travelConfirm;
	}
}

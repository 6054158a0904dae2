/*
 * One payment method returned by the server. djdm and zffs hold codes matched against
 * PayLogic.payListArr, and zfid is the account the channel pays into: AlipayTools sends it as
 * partner and seller, and WechatUtil as partnerId.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

/**
 * 一种支付方式（queryPaySubject返回的yhkjh、yckjh、dsfjh中的一项）
 */
public class PayTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 支付方式id，支付时传回服务器 */
	private String zffsid;
	/** 支付方式名称 */
	private String zffsmc;
	/** 第三方对接代码，见PayLogic.payListArr */
	private String djdm;
	/** 账户类支付方式，见PayLogic.payListArr */
	private String zffs;
	/** 显示样式：2时显示推荐标记；银行卡中1为储蓄卡图标，其它为信用卡图标 */
	private int model;
	/** 是否显示余额 1：显示 */
	private String sfxsye;
	/** 可用余额（9999999999为不限） */
	private String kyye;
	/** 支付账户id（商户号、银行卡等） */
	private String zfid;
	/** 银行卡类别 1007501：储蓄卡，其它：信用卡 */
	private String lb;

	public String getZffsid() {
		return zffsid;
	}

	public void setZffsid(String zffsid) {
		this.zffsid = zffsid;
	}

	public String getZffsmc() {
		return zffsmc;
	}

	public String getDjdm() {
		return djdm;
	}

	public String getZffs() {
		return zffs;
	}

	public int getModel() {
		return model;
	}

	public String getSfxsye() {
		return sfxsye;
	}

	public String getKyye() {
		return kyye;
	}

	public String getZfid() {
		return zfid;
	}

	public String getLb() {
		return lb;
	}

	/**
	 * lb and zffsid are the only fields with setters; the others are read-only in this class.
	 */
	public void setLb(String lb) {
		this.lb = lb;
	}
}

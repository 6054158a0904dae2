/*
 * Serializable reward entry. Type 1 links it to an order through ddbh, and type 2 to a friend's
 * reading of shared content. Both carry a product name, friend name, amount and time as text.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 奖励记录
 */
public class RewardListInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 奖励编号 */
	private String jlbh;
	/** 奖励类型：1订单奖励，2分享阅读奖励 */
	private String jllx;
	/** 订单编号（订单奖励） */
	private String ddbh;
	/** 产品名称 */
	private String cpmc;
	/** 好友名称（下单或阅读的好友） */
	private String hymc;
	/** 奖励金额 */
	private String jlje;
	/** 奖励时间 */
	private String jlsj;

	public void setJllx(String jllx) {
		this.jllx = jllx;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getCpmc() {
		return cpmc;
	}

	public String getHymc() {
		return hymc;
	}

	public String getJlje() {
		return jlje;
	}

	public String getJlsj() {
		return jlsj;
	}

}

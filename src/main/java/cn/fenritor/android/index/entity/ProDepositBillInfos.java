/*
 * Serializable line of the prepaid-deposit statement: serial number, type code and name, amount,
 * balance after the transaction, time and remark, all kept as text.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 预存款收支明细
 */
public class ProDepositBillInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 交易流水号 */
	private String jylsh;
	/** 收支类型编号 */
	private String lx;
	/** 收支类型名称 */
	private String lxmc;
	/** 金额，支出为负 */
	private String je;
	/** 交易后余额 */
	private String ye;
	/** 交易时间 */
	private String jysj;
	/** 备注 */
	private String bz;

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getLxmc() {
		return lxmc;
	}

	/**
	 * The amount stays a string with its sign, so any sum or comparison has to parse it first.
	 */
	public String getJe() {
		return je;
	}

	public String getYe() {
		return ye;
	}

	public String getJysj() {
		return jysj;
	}

	public String getBz() {
		return bz;
	}

}

/*
 * Serializable product entry with code and name; the B2C home page lists only the name of each
 * entry.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 会员可用的产品
 */
public class OpenProductInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 产品编号，如0100机票、0200火车票 */
	private String cpbh;
	/** 产品名称 */
	private String cpmc;

	public String getCpbh() {
		return cpbh;
	}

	public String getCpmc() {
		return cpmc;
	}
}

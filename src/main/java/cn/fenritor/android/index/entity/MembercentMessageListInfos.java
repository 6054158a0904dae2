/*
 * Serializable message record with number, category, title, body and send time. Callers read the
 * title, body and time, and the category number can be set.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 消息
 */
public class MembercentMessageListInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 消息编号 */
	private String xxbh;
	/** 消息类别编号 */
	private String lbbh;
	/** 标题 */
	private String xxbt;
	/** 内容 */
	private String xxnr;
	/** 发送时间 yyyy-MM-dd HH:mm */
	private String fssj;

	public void setLbbh(String lbbh) {
		this.lbbh = lbbh;
	}

	public String getXxbt() {
		return xxbt;
	}

	public String getXxnr() {
		return xxnr;
	}

	public String getFssj() {
		return fssj;
	}

}

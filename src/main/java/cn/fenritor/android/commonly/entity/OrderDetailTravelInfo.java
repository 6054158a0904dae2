/*
 * Serializable route summary for an order detail: line name, departure and destination places, and
 * departure and arrival times. All five are strings with plain getters and setters, so times keep
 * whatever text form they were given and no order between them is checked.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * 订单详情的线路（行程）信息：名称、出发地到目的地、出发到返回时间
 */
public class OrderDetailTravelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 线路名称（车次、航班等） */
	private String xlmc;
	/** 出发地 */
	private String cfd;
	/** 目的地 */
	private String mdd;
	/** 出发时间 */
	private String cfsj;
	/** 到达（返回）时间 */
	private String ddsj;

	public String getXlmc() {
		return xlmc;
	}

	public void setXlmc(String xlmc) {
		this.xlmc = xlmc;
	}

	public String getCfd() {
		return cfd;
	}

	public void setCfd(String cfd) {
		this.cfd = cfd;
	}

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
}

/*
 * Serializable subscription record holding the product type, city codes and names, theme codes and
 * names, the travel date window and a price limit. The list adapter chooses the row text from
 * cplx: only 0700 shows the theme name, and every other value shows departure and arrival names.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 订阅记录
 */
public class MembercentMyorderListInfos implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订阅编号 */
	private String dybh;
	/** 产品类型：0700旅游，0100低价机票 */
	private String cplx;
	/** 出发城市编号 */
	private String cfcs;
	/** 出发城市名称 */
	private String cfcsmc;
	/** 到达城市编号（机票） */
	private String ddcs;
	/** 到达城市名称（机票） */
	private String ddcsmc;
	/** 旅游主题编号，多个以逗号分隔 */
	private String ztbh;
	/** 旅游主题名称 */
	private String ztmc;
	/** 出行日期起 yyyy-MM-dd */
	private String kssj;
	/** 出行日期止 yyyy-MM-dd */
	private String jssj;
	/** 价格上限 */
	private String jgsx;
	/** 订阅时间 */
	private String dysj;

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public String getCfcsmc() {
		return cfcsmc;
	}

	public String getDdcsmc() {
		return ddcsmc;
	}

	public String getZtbh() {
		return ztbh;
	}

	public String getZtmc() {
		return ztmc;
	}

	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	/**
	 * The adapter treats a blank value as no limit; otherwise the text is shown unchanged after ¥.
	 */
	public String getJgsx() {
		return jgsx;
	}

}

/*
 * Serializable, read-only record of one frequent passenger; it has getters only. Its lb codes
 * match those RegularPassengerEditActivity sends as lb.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * 常旅客数据对象（常旅客查询返回的一条）
 */
public class ClksjdxBen implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 常旅客id */
	private String clkid;
	/** 姓名 */
	private String xm;
	/** 手机号码 */
	private String sjhm;
	/** 身份证号 */
	private String zjhm;
	/** 邮箱 */
	private String yx;
	/** 类别：1 内部人员/常用旅客，2 外部人员 */
	private String lb;

	public String getClkid() {
		return clkid;
	}

	public String getXm() {
		return xm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public String getZjhm() {
		return zjhm;
	}

	public String getYx() {
		return yx;
	}

	public String getLb() {
		return lb;
	}
}

/*
 * One request shape covers add, modify and delete of a passenger. xglx picks the operation and
 * psgid names the record for modify and delete. Fields left null are omitted by XStream, so only
 * the fields that are set are sent.
 */
package cn.fenritor.android.commonly.request;

/**
 * 常旅客新增、修改、删除请求
 */
public class FrequentPassengerAddOrModifyRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 修改类型：A 新增，M 修改，D 删除 */
	private String xglx;
	/** 常旅客id（修改、删除时） */
	private String psgid;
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

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}

	public void setPsgid(String psgid) {
		this.psgid = psgid;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getYx() {
		return yx;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}
}

/*
 * Serializable person record with plain getters and setters and no checks.
 * RegularPassengerEditActivity reads lx to choose wording and request category, uses empId to
 * choose between add and modify, and writes back name, phone, zjhm and eml after a successful
 * save. SendApproveChoosePeopleActivity lists contacts by name and returns the chosen Contact
 * objects whole. Being Serializable is what lets single contacts and lists of them travel through
 * Intent extras.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 联系人/旅客：常旅客编辑、下单乘客、审批人共用
 */
public class Contact implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 类型：2 外部人员，3 常用旅客 */
	private String lx;
	/** 旅客id（常旅客id） */
	private String empId;
	/** 姓名 */
	private String name;
	/** 手机号码 */
	private String phone;
	/** 邮箱 */
	private String eml;
	/** 身份证号 */
	private String zjhm;
	/** 票种：2 儿童 */
	private String ticketType;
	/** 儿童随行的成人姓名 */
	private String adultName;
	/** 出生日期 */
	private String birthday;
	/** 成本中心 */
	private String cct;
	/** 是否违背差旅标准 */
	private boolean contactIsWeibei;
	/** 违背事项编号 */
	private String wbsx;
	/** 违背事项名称 */
	private String wbsxmc;

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEml() {
		return eml;
	}

	public void setEml(String eml) {
		this.eml = eml;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public String getAdultName() {
		return adultName;
	}

	public void setAdultName(String adultName) {
		this.adultName = adultName;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCct() {
		return cct;
	}

	public void setCct(String cct) {
		this.cct = cct;
	}

	public boolean isContactIsWeibei() {
		return contactIsWeibei;
	}

	public void setContactIsWeibei(boolean contactIsWeibei) {
		this.contactIsWeibei = contactIsWeibei;
	}

	public String getWbsx() {
		return wbsx;
	}

	public void setWbsx(String wbsx) {
		this.wbsx = wbsx;
	}

	public String getWbsxmc() {
		return wbsxmc;
	}

	public void setWbsxmc(String wbsxmc) {
		this.wbsxmc = wbsxmc;
	}
}

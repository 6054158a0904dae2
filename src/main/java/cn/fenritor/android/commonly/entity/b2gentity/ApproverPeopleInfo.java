/*
 * Serializable approver picked for a submission. Its id, name and phone are written through
 * setters, and only the name can be read back through this class.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * 送审时选择的审批人
 */
public class ApproverPeopleInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 审批人id（差旅客id） */
	private String sprid;
	/** 审批人姓名 */
	private String sprxm;
	/** 审批人手机 */
	private String sprsj;

	public void setSprid(String sprid) {
		this.sprid = sprid;
	}

	public String getSprxm() {
		return sprxm;
	}

	public void setSprxm(String sprxm) {
		this.sprxm = sprxm;
	}

	public void setSprsj(String sprsj) {
		this.sprsj = sprsj;
	}
}

/*
 * Approver candidates returned as Contact objects; CommonlyLogic.changeClkMXToApproverPeople
 * converts such contacts into approver records.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.ArrayList;

/**
 * 可选的审批人（差旅客）集合
 */
public class ApproverPeopleResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<Contact> sprjh;

	public ArrayList<Contact> getSprjh() {
		return sprjh;
	}
}

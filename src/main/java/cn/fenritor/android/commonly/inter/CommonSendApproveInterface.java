/*
 * Callback through which the approval dialog receives chosen approvers; CommonSendApproveView
 * implements it by replacing its current list.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;

import java.util.List;

/**
 * 送审界面接收选好的审批人
 */
public interface CommonSendApproveInterface {
	void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> people);
}

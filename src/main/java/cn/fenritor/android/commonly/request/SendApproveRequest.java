/*
 * Send-for-approval request whose toXML adds element aliases for the order and approver lists.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 送审：业务类型、差旅类型、关联订单及选择的审批人（不选时按公司审批流程）
 */
public class SendApproveRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	/** 业务类型（9 跟团游，41 差旅变更） */
	private String ywlx;
	/** 差旅类型 */
	private String cllx;
	/** 关联订单集合 */
	private List<RelatedOrderInfo> ddjh;
	/** 审批人集合 */
	private List<ApproverPeopleInfo> sprjh;
	/** 送审说明 */
	private String ssbz;

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public void setDdjh(List<RelatedOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

	public void setSprjh(List<ApproverPeopleInfo> sprjh) {
		this.sprjh = sprjh;
	}

	public void setSsbz(String ssbz) {
		this.ssbz = ssbz;
	}

	@Override
	public String toXML() {
		// Rebuilds the XStream setup instead of calling super so the list entries can be aliased.
		// Without the aliases XStream would name each entry by its fully qualified class name.
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("ddxx", RelatedOrderInfo.class);
		xStream.alias("spr", ApproverPeopleInfo.class);
		xStream.aliasSystemAttribute(null, "class");
		return xStream.toXML(this);
	}
}

/*
 * Parsed result of the change-order detail call: state flags, the original travel application and
 * the list of changed items. The detail activity reads isSuccess and spzt and puts the whole
 * object into a Bundle as BGDX, which is why it and its nested types are Serializable.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 差旅变更单详情：申请信息（出差申请单）、变更事项及可做的操作
 */
public class TravelAndApprovalBgDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 变更单id */
	private String bgid;
	/** 出差申请单号 */
	private String sqdh;
	/** 审批状态：0 未送审，1 审批中，2 审批通过，3 审批不通过，9 已取消 */
	private String spzt;
	/** 审批状态名称 */
	private String spztmc;
	/** 是否可送审：1 是 */
	private String sfkss;
	/** 是否可取消：1 是 */
	private String sfksc;
	/** 出差申请单 */
	private TravelAndApprovalCcsqdInfo ccsqddx;
	/** 变更事项集合 */
	private ArrayList<TravelAndApprovalBgsxInfo> bgsxjh;

	public String getBgid() {
		return bgid;
	}

	public String getSqdh() {
		return sqdh;
	}

	/**
	 * The detail activity compares this with the string "1" to decide whether approval is still
	 * offered.
	 */
	public String getSpzt() {
		return spzt;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public String getSfkss() {
		return sfkss;
	}

	public String getSfksc() {
		return sfksc;
	}

	public TravelAndApprovalCcsqdInfo getCcsqddx() {
		return ccsqddx;
	}

	public ArrayList<TravelAndApprovalBgsxInfo> getBgsxjh() {
		return bgsxjh;
	}
}

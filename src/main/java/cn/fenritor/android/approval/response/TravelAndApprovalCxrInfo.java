/*
 * One traveller holding only a name, serialized as part of the travel application.
 */
package cn.fenritor.android.approval.response;

import java.io.Serializable;

/**
 * 出行人
 */
public class TravelAndApprovalCxrInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 出行人姓名 */
	private String cxrxm;

	public String getCxrxm() {
		return cxrxm;
	}
}

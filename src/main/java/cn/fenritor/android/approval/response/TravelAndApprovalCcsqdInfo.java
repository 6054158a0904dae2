/*
 * Travel application embedded in a change-order detail: a list of travellers plus four display
 * strings. It and its traveller items are Serializable because the whole detail response is put
 * into a Bundle.
 */
package cn.fenritor.android.approval.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 出差申请单：出行人、出差日期、目的地、出差事由
 */
public class TravelAndApprovalCcsqdInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 出行人集合 */
	private ArrayList<TravelAndApprovalCxrInfo> cxrjh;
	/** 出差日期起 */
	private String ccrqs;
	/** 出差日期止 */
	private String ccrqz;
	/** 目的地 */
	private String mdd;
	/** 出差事由 */
	private String ccsy;

	public ArrayList<TravelAndApprovalCxrInfo> getCxrjh() {
		return cxrjh;
	}

	public String getCcrqs() {
		return ccrqs;
	}

	public String getCcrqz() {
		return ccrqz;
	}

	public String getMdd() {
		return mdd;
	}

	public String getCcsy() {
		return ccsy;
	}
}

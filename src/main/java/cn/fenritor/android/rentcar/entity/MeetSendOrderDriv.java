package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 接送机订单的司机信息
 */
public class MeetSendOrderDriv implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 司机姓名 */
	private String sjxm;
	/** 司机手机 */
	private String sjsj;
	/** 车牌号 */
	private String cph;

	public String getSjxm() {
		return sjxm;
	}

	public void setSjxm(String sjxm) {
		this.sjxm = sjxm;
	}

	public String getSjsj() {
		return sjsj;
	}

	public void setSjsj(String sjsj) {
		this.sjsj = sjsj;
	}

	public String getCph() {
		return cph;
	}

	public void setCph(String cph) {
		this.cph = cph;
	}
}

/*
 * Holds the travel details from one booking form as a read-only Serializable value: every field is
 * set in the constructor, and only getters follow. The nested ProjectMx and Reason are
 * Serializable too, because Java serialization writes them as part of the outer object, and the
 * fixed serialVersionUID values keep stored or passed forms matching the class.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import java.io.Serializable;

/**
 * 预订时填写的差旅信息：出差事项、出差申请单号、项目、违背原因（后两项可为null）
 */
public class CurrentTravelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String travelitems;
	private String apn;
	private ProjectMx currentProjectMx;
	private Reason reason;

	public CurrentTravelInfo(String travelitems, String apn, ProjectMx currentProjectMx, Reason reason) {
		this.travelitems = travelitems;
		this.apn = apn;
		this.currentProjectMx = currentProjectMx;
		this.reason = reason;
	}
	public String getTravelitems() {
		return travelitems;
	}
	public String getApn() {
		return apn;
	}
	public ProjectMx getCurrentProjectMx() {
		return currentProjectMx;
	}
	public Reason getReason() {
		return reason;
	}

	/**
	 * 项目：项目代码
	 */
	public static class ProjectMx implements Serializable {
		private static final long serialVersionUID = 1L;
		private String bh;

		public ProjectMx(String bh) {
			this.bh = bh;
		}
		public String getBh() {
			return bh;
		}
	}

	/**
	 * 违背原因：编号、原因说明
	 */
	public static class Reason implements Serializable {
		private static final long serialVersionUID = 1L;
		private String bh;
		private String yy;

		public Reason(String bh, String yy) {
			this.bh = bh;
			this.yy = yy;
		}
		public String getBh() {
			return bh;
		}
		public String getYy() {
			return yy;
		}
	}
}

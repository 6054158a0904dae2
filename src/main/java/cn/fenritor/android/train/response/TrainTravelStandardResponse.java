/*
 * Travel-standard check reply. It holds a control mode string and the list of passengers who broke
 * the standard. Each passenger is a nested Wbck carrying the passenger id and the broken item's
 * code and name. All fields have getters only.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 差旅标准匹配结果：管控方式（1提醒 2禁止）和违背的乘客
 */
public class TrainTravelStandardResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String gkfs;
	private ArrayList<Wbck> wbckjh;

	public String getGkfs() {
		return gkfs;
	}
	public ArrayList<Wbck> getWbckjh() {
		return wbckjh;
	}

	/**
	 * 违背差旅标准的乘客：乘客id、违背事项编号和名称
	 */
	public static class Wbck {
		private String ckid;
		private String wbsx;
		private String wbsxmc;

		public String getCkid() {
			return ckid;
		}
		public String getWbsx() {
			return wbsx;
		}
		public String getWbsxmc() {
			return wbsxmc;
		}
	}
}

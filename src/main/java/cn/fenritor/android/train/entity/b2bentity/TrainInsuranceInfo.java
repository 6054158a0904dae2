/*
 * Read-only insurance entry with no setters or constructor arguments, so its fields stay null
 * unless a parser or deserialization fills them.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 退票详情中的保险：名称、份数、总保险费
 */
public class TrainInsuranceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String bxmc;
	private String bxfs;
	private String zbxf;

	public String getBxmc() {
		return bxmc;
	}
	public String getBxfs() {
		return bxfs;
	}
	public String getZbxf() {
		return zbxf;
	}
}

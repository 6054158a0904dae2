/*
 * Read-only violation item that holds only its description; it appears in TrainZwdx.wbsxjh.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 违背事项
 */
public class TrainWbsx implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 违背事项说明 */
	private String wbsxsm;

	public String getWbsxsm() {
		return wbsxsm;
	}
}

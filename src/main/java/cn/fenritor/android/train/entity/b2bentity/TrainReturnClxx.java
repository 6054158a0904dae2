/*
 * Read-only travel info holding a single travel-type string, with no setter.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 差旅信息：差旅类型（1因公）
 */
public class TrainReturnClxx implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cllx;

	public String getCllx() {
		return cllx;
	}
}

/*
 * Order record that exposes only its passenger list; the getter returns the list itself, not a
 * copy.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 火车票订单（改签时缓存的原订单）
 */
public class TrainOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 乘客集合 */
	private ArrayList<TrainCkdx> ckjh;

	public ArrayList<TrainCkdx> getCkjh() {
		return ckjh;
	}
}

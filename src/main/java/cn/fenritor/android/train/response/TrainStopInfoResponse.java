/*
 * Stop list reply. jtzjh can be null, so TrainLogic.stopInfostoprequest checks both isSuccess and
 * a non-null list before showing stops.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainStopInfo;

import java.util.ArrayList;

/**
 * 经停站查询响应
 */
public class TrainStopInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 经停站集合 */
	private ArrayList<TrainStopInfo> jtzjh;

	public ArrayList<TrainStopInfo> getJtzjh() {
		return jtzjh;
	}
}

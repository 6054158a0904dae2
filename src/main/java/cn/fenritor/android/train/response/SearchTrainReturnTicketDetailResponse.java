/*
 * Refund order detail reply with five parts, each exposed by a getter. formatTrainTravelInfo maps
 * the refund order part onto the shared order-detail route shape used by the detail screens.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravelInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainReturnClxx;
import cn.fenritor.android.train.entity.b2bentity.TrainReturnDdxx;
import cn.fenritor.android.train.entity.b2bentity.TrainReturnJgxx;

import java.util.ArrayList;

/**
 * 退票单详情响应
 */
public class SearchTrainReturnTicketDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 保险集合 */
	private ArrayList<TrainInsuranceInfo> bxjh;
	/** 退票乘客集合（含退票价格） */
	private ArrayList<TrainCkdx> ckjh;
	/** 价格信息 */
	private TrainReturnJgxx jgxx;
	/** 退票单信息 */
	private TrainReturnDdxx ddxx;
	/** 差旅信息 */
	private TrainReturnClxx clxx;

	public ArrayList<TrainInsuranceInfo> getBxjh() {
		return bxjh;
	}
	public ArrayList<TrainCkdx> getCkjh() {
		return ckjh;
	}
	public TrainReturnJgxx getJgxx() {
		return jgxx;
	}
	public TrainReturnDdxx getDdxx() {
		return ddxx;
	}
	public TrainReturnClxx getClxx() {
		return clxx;
	}

	/**
	 * 订单详情的线路：车次、出发站到到达站、出发日期时间到到达时间；没有退票单信息时为null
	 */
	public OrderDetailTravelInfo formatTrainTravelInfo() {
		// Without ddxx there is no train data to show, so callers must handle a null result.
		if (ddxx == null) {
			return null;
		}
		OrderDetailTravelInfo info = new OrderDetailTravelInfo();
		// The train number fills the route name field.
		info.setXlmc(ddxx.getCch());
		info.setCfd(ddxx.getCfzw());
		info.setMdd(ddxx.getDdzw());
		// The departure date and time are joined with a single space. The arrival field takes ddsj
		// alone, with no date added.
		info.setCfsj(ddxx.getCfrq() + " " + ddxx.getCfsj());
		info.setDdsj(ddxx.getDdsj());
		return info;
	}
}

/*
 * Reply to an order update; it carries only the shared status fields.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 跟团游修改订单的结果
 */
public class TravelUpdateTripOrderResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}

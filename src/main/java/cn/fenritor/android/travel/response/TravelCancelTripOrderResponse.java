/*
 * Reply to a cancel request; it carries only the shared status fields.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 跟团游取消订单的结果
 */
public class TravelCancelTripOrderResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}

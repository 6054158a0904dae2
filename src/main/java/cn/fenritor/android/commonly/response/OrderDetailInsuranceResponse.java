/*
 * Insurance list for one order, in the ArrayList form that
 * OrderDetailInsuranceInter.refreshInsuranceData accepts.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;

import java.util.ArrayList;

/**
 * 订单的保险集合
 */
public class OrderDetailInsuranceResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private ArrayList<OrderDetailInsurance> bxjh;

	public ArrayList<OrderDetailInsurance> getBxjh() {
		return bxjh;
	}
}

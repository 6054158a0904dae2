/*
 * Callback receiving the insurance list loaded for an order detail screen, as one ArrayList.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;

import java.util.ArrayList;

/**
 * 订单详情加载到的保险信息
 */
public interface OrderDetailInsuranceInter {
	void refreshInsuranceData(ArrayList<OrderDetailInsurance> insurances);
}

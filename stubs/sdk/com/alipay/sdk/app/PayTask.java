/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), with only the members the app calls.
 * There is no Alipay client here: every payment answers unpaid, as the user cancelling it
 * (resultStatus 6001). It is not the Alipay SDK and pays nothing.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Pays the order string; the answer has resultStatus, memo and result. Always unpaid here.
	 */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", "6001");
		result.put("memo", "用户取消");
		result.put("result", "");
		return result;
	}
}

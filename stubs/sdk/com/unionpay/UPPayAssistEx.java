/**
 * 银联支付SDK的替身（stand-in），不是真实的银联SDK：打开给定的支付界面（替身的PayActivity），
 * 它不付款，直接以未支付（pay_result = "cancel"）返回。
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
	/** 支付界面结果返回到调用方onActivityResult时的请求码 */
	private static final int REQUEST_CODE = 10;

	/**
	 * 以交易流水号orderInfo打开银联支付界面；mode为环境（"00"正式、"01"测试）
	 */
	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String orderInfo, String mode) {
		// Here spId and sysProvider are ignored, unlike in the SDK.
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("paydata", orderInfo);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}

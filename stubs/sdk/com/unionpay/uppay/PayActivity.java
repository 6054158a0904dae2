/**
 * 银联支付界面的替身（stand-in），不是真实的银联SDK：打开后不付款，
 * 立即以未支付返回（结果extra "pay_result" = "cancel"）并关闭。
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		// Always cancels; the SDK screen takes payment.
		data.putExtra("pay_result", "cancel");
		setResult(RESULT_OK, data);
		finish();
	}
}

/*
 * Shows how a payment ended and, when the paying side reported success, asks the server to confirm
 * it before saying so. initWidget reads the scene, order number, serial number and result code
 * from the launching intent and fills the order and serial lines. It then either shows failure at
 * once or calls queryPayResult, whose reply overwrites the status line. PayLogic.openPayActivity
 * writes these extras and encodes success as 0 and failure as 1.
 */
package cn.fenritor.android.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.request.PayResultRequest;
import cn.fenritor.android.pay.response.PayResultResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付结果：PAY_RESULT 1为失败；0为支付端报告成功，再向服务器查询该交易是否已支付
 */
@ContentView(R.layout.pay_result_activity)
public class PayActivity extends BaseActivity {
	@ViewInject(R.id.pay_result_topview)
	private TopView topView;
	@ViewInject(R.id.pay_result_state)
	private TextView stateView;
	@ViewInject(R.id.pay_result_order)
	private TextView orderView;
	@ViewInject(R.id.pay_result_lsh)
	private TextView lshView;
	private String sceneType;
	private String orderId;
	private String lsh;
	/**
	 * Only 0 means the paying side reported success; every other value is treated as failure.
	 */
	private int payResult;

	@Override
	public void initWidget() {
		topView.setTitle("支付结果");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			sceneType = bundle.getString("SceneType");
			orderId = bundle.getString("OrderId");
			lsh = bundle.getString("LSH");
			// The default of 1 makes a missing result read as failure, so no server query is made
			// for it.
			payResult = bundle.getInt("PAY_RESULT", 1);
		} else {
			payResult = 1;
		}
		// A null extra prints as an empty value after the label instead of the word null.
		SetViewUtils.setView(orderView, "订单号：" + (orderId == null ? "" : orderId));
		SetViewUtils.setView(lshView, "交易流水号：" + (lsh == null ? "" : lsh));
		if (payResult != 0) {
			SetViewUtils.setView(stateView, "支付失败");
		} else {
			SetViewUtils.setView(stateView, "正在确认支付结果");
			queryPayResult();
		}
	}

	/**
	 * 向服务器确认支付结果
	 */
	private void queryPayResult() {
		PayResultRequest request = new PayResultRequest();
		// On the auto-debit path PayLogic opens this screen without LSH, so the serial number
		// stays null and only the order number identifies the transaction.
		request.setJylsh(lsh);
		request.setDdbh(orderId);
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPayResult(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The reply can arrive after the user has left, and skipping the update keeps a
				// finished screen from being touched.
				if (isFinishing()) {
					return null;
				}
				PayResultResponse response = PraseUtils.parseJson(json, PayResultResponse.class);
				// A payment counts as made only when the reply succeeds and zfzt is "1". A
				// successful reply with any other status shows as not yet paid, and an
				// unsuccessful reply shows the server's rtp message.
				if (response.isSuccess() && "1".equals(response.getZfzt())) {
					SetViewUtils.setView(stateView, "支付成功 ¥" + response.getZfje());
				} else if (response.isSuccess()) {
					SetViewUtils.setView(stateView, "订单尚未支付");
				} else {
					SetViewUtils.setView(stateView, "支付结果查询失败：" + response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				SetViewUtils.setView(stateView, "网络异常，支付结果未确认");
			}
		});
	}

	@Event(R.id.pay_result_finish)
	private void onFinishClick(View view) {
		finish();
	}
}

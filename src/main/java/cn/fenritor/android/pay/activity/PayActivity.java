package cn.fenritor.android.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付结果：PAY_RESULT 0为成功，其他为失败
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
	private int payResult;

	@Override
	public void initWidget() {
		topView.setTitle("支付结果");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			sceneType = bundle.getString("SceneType");
			orderId = bundle.getString("OrderId");
			lsh = bundle.getString("LSH");
			payResult = bundle.getInt("PAY_RESULT", 1);
		} else {
			payResult = 1;
		}
		SetViewUtils.setView(orderView, "订单号：" + (orderId == null ? "" : orderId));
		SetViewUtils.setView(lshView, "交易流水号：" + (lsh == null ? "" : lsh));
		SetViewUtils.setView(stateView, payResult == 0 ? "支付成功" : "支付失败");
	}

	@Event(R.id.pay_result_finish)
	private void onFinishClick(View view) {
		finish();
	}
}

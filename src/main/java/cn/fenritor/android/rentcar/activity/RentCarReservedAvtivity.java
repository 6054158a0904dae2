/*
 * Shows the reservation-confirmed screen that PayLogic opens after a successful rental payment or
 * a car auto-debit setup. It reads the order number and vehicle type from the intent and closes on
 * the finish button.
 */
package cn.fenritor.android.rentcar.activity;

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
 * 用车订单支付成功后的预约成功界面：OrderID订单编号，TYPE用车类型
 */
@ContentView(R.layout.rentcar_reserved_activity)
public class RentCarReservedAvtivity extends BaseActivity {
	@ViewInject(R.id.rentcar_reserved_topview)
	private TopView topView;
	@ViewInject(R.id.rentcar_reserved_order)
	private TextView orderView;
	private String orderId;
	private int type;

	@Override
	public void initWidget() {
		topView.setTitle("预约成功");
		orderId = getIntent().getStringExtra("OrderID");
		// TYPE defaults to 0 when absent, and a missing OrderID shows as an empty order line.
		type = getIntent().getIntExtra("TYPE", 0);
		SetViewUtils.setView(orderView, "订单号：" + (orderId == null ? "" : orderId));
	}

	@Event(R.id.rentcar_reserved_finish)
	private void onFinishClick(View view) {
		finish();
	}
}

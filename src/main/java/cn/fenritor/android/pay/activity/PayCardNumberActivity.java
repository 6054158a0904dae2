/*
 * Shows a bank card payment screen: debit card when MODEL is 1 or absent, credit card when it is
 * 2. The amount, order numbers and card id come from the launching intent and are only displayed.
 */
package cn.fenritor.android.pay.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 银行卡支付：MODEL 1储蓄卡，2信用卡；从支付界面打开时带支付请求PayRequest和银行卡ZFID
 */
@ContentView(R.layout.pay_card_number_activity)
public class PayCardNumberActivity extends BaseActivity {
	@ViewInject(R.id.pay_card_number_topview)
	private TopView topView;
	@ViewInject(R.id.pay_card_number_price)
	private TextView priceView;
	@ViewInject(R.id.pay_card_number_order)
	private TextView orderView;
	@ViewInject(R.id.pay_card_number_card)
	private TextView cardView;
	private int model;
	private PayRequest payRequest;
	private String zfid;

	@Override
	public void initWidget() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Any value other than 2 gets the debit-card title, including 0 when there is no
			// bundle.
			model = bundle.getInt("MODEL", 1);
			payRequest = (PayRequest) bundle.getSerializable("PayRequest");
			zfid = bundle.getString("ZFID");
		}
		topView.setTitle(2 == model ? "信用卡支付" : "储蓄卡支付");
		if (payRequest != null) {
			SetViewUtils.setView(priceView, "¥" + payRequest.getZfzje());
			SetViewUtils.setView(orderView, "订单号：" + payRequest.getOrderNumber());
		}
		// Without a ZFID the card line is blank rather than showing the label alone.
		SetViewUtils.setView(cardView, zfid == null ? "" : "银行卡：" + zfid);
	}
}

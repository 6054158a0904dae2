/*
 * Confirms a payment from an account held with the server: a prepaid balance when MODEL is 3, a
 * credit account when it is 4. On submit it asks PayLogic.paySuccessLogic to debit that account.
 * The amount and order numbers come from the PayRequest in the intent, while the scene, module and
 * function codes come from PayBaseActivity's static fields.
 */
package cn.fenritor.android.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户支付确认：MODEL 3预存款等账户，4信用账户；确认后由服务器扣款
 */
@ContentView(R.layout.pay_card_edit_activity)
public class PayCardEditActivity extends BaseActivity {
	@ViewInject(R.id.pay_card_edit_topview)
	private TopView topView;
	@ViewInject(R.id.pay_card_edit_price)
	private TextView priceView;
	@ViewInject(R.id.pay_card_edit_order)
	private TextView orderView;
	private int model;
	private PayRequest payRequest;

	@Override
	public void initWidget() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without a bundle, model stays 0 and payRequest stays null, so the title reads as a
			// plain account payment and submitting does nothing.
			model = bundle.getInt("MODEL", 3);
			payRequest = (PayRequest) bundle.getSerializable("PayRequest");
		}
		topView.setTitle(4 == model ? "信用账户支付" : "账户支付");
		if (payRequest != null) {
			SetViewUtils.setView(priceView, "¥" + payRequest.getZfzje());
			SetViewUtils.setView(orderView, "订单号：" + payRequest.getOrderNumber());
		}
	}

	@Event(R.id.pay_card_edit_submit)
	private void onSubmitClick(View view) {
		if (payRequest != null) {
			// Nothing here passes the scene or codes along, so PayBaseActivity's static fields
			// must still hold what the payment screen set.
			PayLogic.paySuccessLogic(this, PayBaseActivity.mkbh, PayBaseActivity.gnbh, PayBaseActivity.sceneType, PayBaseActivity.yclx, payRequest);
		}
	}
}

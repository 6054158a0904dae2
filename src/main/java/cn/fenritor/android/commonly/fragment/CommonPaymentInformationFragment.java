/*
 * Shows the payment or refund details of an order: a title, method, amount, account and time.
 * xUtils injects the annotated TextViews in onCreateView. onViewCreated then fills them from the
 * arguments bundle, and refreshView can be called again later to repaint them with new values.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情的支付信息：支付方式、金额、账号、时间（参数TYPE、MODEL、PRICE、ACCOUNT、TIME）
 */
public class CommonPaymentInformationFragment extends BaseFragment {
	@ViewInject(R.id.common_payment_title_tv)
	TextView title_tv;
	@ViewInject(R.id.common_payment_model_tv)
	TextView model_tv;
	@ViewInject(R.id.common_payment_price_tv)
	TextView price_tv;
	@ViewInject(R.id.common_payment_account_tv)
	TextView account_tv;
	@ViewInject(R.id.common_payment_time_tv)
	TextView time_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_payment_information_fragment, container, false);
		// This must run before refreshView, which writes to the injected fields; they stay null
		// until this call binds them.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments nothing is filled in. A missing TYPE reads as 0, so the title
			// falls back to payment info.
			refreshView(bundle.getInt("TYPE"), bundle.getString("MODEL"), bundle.getString("PRICE"), bundle.getString("ACCOUNT"), bundle.getString("TIME"));
		}
	}

	/**
	 * @param type 0 支付信息，1 退款信息
	 */
	public void refreshView(int type, String model, String price, String account, String time) {
		// Only type 1 selects the refund title; 0 and any other value show the payment title.
		SetViewUtils.setView(title_tv, 1 == type ? "退款信息" : "支付信息");
		SetViewUtils.setView(model_tv, model);
		// The currency sign is always prefixed to whatever formatPrice returns.
		SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(price));
		SetViewUtils.setView(account_tv, account);
		SetViewUtils.setView(time_tv, time);
	}
}

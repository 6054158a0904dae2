/*
 * Shows the header block of a group-tour order detail from a response passed in the fragment
 * arguments: number, status, order time, amount and, when present, travel type with approval
 * status. The two refresh methods are public, so a host can call them again with a new response,
 * but they need the injected views to exist.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 跟团游--订单详情（订单编号、状态、下单时间、金额及差旅类型、审批状态）
 */
public class TravelOrderNumInfoFragment extends BaseFragment {
	@ViewInject(R.id.travel_order_num_info_title_tv)
	TextView title_tv;
	@ViewInject(R.id.travel_order_num_info_ddbh_tv)
	TextView ddbh_tv;
	@ViewInject(R.id.travel_order_num_info_ddzt_tv)
	TextView ddzt_tv;
	@ViewInject(R.id.travel_order_num_info_xdsj_tv)
	TextView xdsj_tv;
	@ViewInject(R.id.travel_order_num_info_ysje_tv)
	TextView ysje_tv;
	@ViewInject(R.id.travel_order_num_info_travel_layout)
	LinearLayout travel_layout;
	@ViewInject(R.id.travel_order_num_info_cllx_tv)
	TextView cllx_tv;
	@ViewInject(R.id.travel_order_num_info_spzt_tv)
	TextView spzt_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View vContent = inflater.inflate(R.layout.travel_order_num_info_fragment, container, false);
		x.view().inject(this, vContent);
		return vContent;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			// The argument key is the response class name; without it, or without arguments, every
			// field stays as laid out.
			TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
			if (response != null) {
				// A missing TYPE reads as 0, so the label falls back to the order number.
				refreshView(response, getArguments().getInt("TYPE"));
				refreshTravelState(response.getCllx(), response.getSpztmc());
			}
		}
	}

	/**
	 * @param type 0 订单，1 退团单
	 */
	public void refreshView(TravelGetTripOrdersDetailResponse response, int type) {
		SetViewUtils.setView(title_tv, 1 == type ? "退团单号" : "订单编号");
		SetViewUtils.setView(ddbh_tv, response.getDdbh());
		SetViewUtils.setView(ddzt_tv, response.getDdztmc());
		SetViewUtils.setView(xdsj_tv, response.getXdsj());
		// The amount is formatted before the yuan sign is prefixed, e.g. "12.345" shows as ¥12.35.
		SetViewUtils.setView(ysje_tv, "¥" + FormatUtils.formatPrice(response.getYsje()));
	}

	/**
	 * 差旅类型（1 因公，2 因私）和审批状态；没有差旅类型时不显示
	 */
	public void refreshTravelState(String cllx, String spztmc) {
		// Blank covers null, empty and whitespace-only; the whole travel block is then hidden.
		if (StringUtils.isBlank(cllx)) {
			SetViewUtils.setVisible(travel_layout, false);
			return;
		}
		SetViewUtils.setVisible(travel_layout, true);
		// Any value other than "1" is shown as private travel.
		SetViewUtils.setView(cllx_tv, "1".equals(cllx) ? "因公" : "因私");
		SetViewUtils.setView(spzt_tv, spztmc);
	}
}

/*
 * Turns each recharge record into one row. The row shows the prefixed number, the time, the price
 * formatted by FormatUtils after a ¥ sign, the payment method and the state name. A row is
 * inflated only when no convertView is offered; its views are still looked up by id on every call.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.RechargeRecordInfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

/**
 * 充值记录列表
 */
public class MemberCentRechargeListAdapter extends MemberCentListAdapter<RechargeRecordInfos> {

	public MemberCentRechargeListAdapter(Context context, List<RechargeRecordInfos> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates with attachToRoot false, because the ListView itself attaches the returned
			// row.
			convertView = LayoutInflater.from(context).inflate(R.layout.member_cent_recharge_list_item, parent, false);
		}
		RechargeRecordInfos info = getItem(position);
		// Plain concatenation is used here, so a null number shows as the text "null" after the
		// prefix.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_recharge_list_item_number), "充值单号：" + info.getCzdh());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_recharge_list_item_time), info.getCzsj());
		// The amount goes through FormatUtils.formatPrice before the ¥ sign is prepended.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_recharge_list_item_price), "¥" + FormatUtils.formatPrice(info.getCzje()));
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_recharge_list_item_paytype), info.getZffs());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_recharge_list_item_state), info.getCztmc());
		return convertView;
	}
}

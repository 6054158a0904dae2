/*
 * Renders each deposit bill row: type, time, signed amount, balance and remark. The amount arrives
 * as text, and its sign is read from a leading minus. The remainder then goes through
 * FormatUtils.formatPrice behind the ¥ sign.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.ProDepositBillInfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 预存款收支明细列表
 */
public class MemberCentWalletListAdapter extends MemberCentListAdapter<ProDepositBillInfos> {

	public MemberCentWalletListAdapter(Context context, List<ProDepositBillInfos> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.member_cent_wallet_list_item, parent, false);
		}
		ProDepositBillInfos info = getItem(position);
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_type), info.getLxmc());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_time), info.getJysj());
		// A null amount becomes empty text and takes the + branch. For example, "-12.5" shows "-¥"
		// plus formatPrice("12.5"), while "30" shows "+¥" plus formatPrice("30").
		String je = StringUtils.defaultString(info.getJe());
		// 支出为负数，收入前加+号
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_price),
				je.startsWith("-") ? "-¥" + FormatUtils.formatPrice(je.substring(1)) : "+¥" + FormatUtils.formatPrice(je));
		// The balance is always shown behind "余额 ¥" with no sign handling, unlike the amount
		// above.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_balance),
				"余额 ¥" + FormatUtils.formatPrice(info.getYe()));
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_remark), info.getBz());
		return convertView;
	}
}

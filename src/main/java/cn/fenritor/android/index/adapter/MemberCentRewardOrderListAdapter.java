/*
 * Renders reward records, choosing the info line by the jylx fixed at construction. Type 1 shows
 * the order number and the ordering friend; any other value shows only the reading friend. A
 * ViewHolder stored as the row's tag keeps the four TextViews, so reused rows skip the lookups.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.RewardListInfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 奖励记录列表；jylx为1时是订单奖励（显示订单号），否则为分享阅读奖励（显示阅读的好友）
 */
public class MemberCentRewardOrderListAdapter extends MemberCentListAdapter<RewardListInfos> {
	/**
	 * Set once in the constructor. One adapter instance therefore always renders a single reward
	 * kind.
	 */
	private int jylx;

	public MemberCentRewardOrderListAdapter(Context context, int jylx, List<RewardListInfos> list) {
		super(context, list);
		this.jylx = jylx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.member_cent_reward_order_list_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_name);
			holder.info = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_info);
			holder.price = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_price);
			holder.time = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_time);
			// The tag is what lets a recycled convertView skip findViewById. Every row inflated
			// here carries a holder before it is reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RewardListInfos info = getItem(position);
		SetViewUtils.setView(holder.name, info.getCpmc());
		if (1 == jylx) {
			// defaultString turns a null order number or friend name into empty text. For example,
			// ddbh null and hymc "A" gives "订单号：  下单好友：A".
			SetViewUtils.setView(holder.info, "订单号：" + StringUtils.defaultString(info.getDdbh()) + "  下单好友："
					+ StringUtils.defaultString(info.getHymc()));
		} else {
			SetViewUtils.setView(holder.info, "阅读好友：" + StringUtils.defaultString(info.getHymc()));
		}
		// The prefix is always +¥, whatever sign the value has.
		SetViewUtils.setView(holder.price, "+¥" + FormatUtils.formatPrice(info.getJlje()));
		SetViewUtils.setView(holder.time, info.getJlsj());
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView info;
		TextView price;
		TextView time;
	}
}

/*
 * Renders each subscription record as one row showing type, content, date range and price limit,
 * reusing row views through a ViewHolder kept in the view tag. Records whose product type is 0700
 * show the departure city and theme. Any other type is shown as a low-price ticket route from
 * departure to arrival. The rows come from the list held by the parent adapter, and update
 * replaces that list.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 订阅记录列表
 */
public class MembercentMyorderListAdapter extends MemberCentListAdapter<MembercentMyorderListInfos> {

	public MembercentMyorderListAdapter(Context context, List<MembercentMyorderListInfos> list) {
		super(context, list);
	}

	/**
	 * 用list替换当前显示的订阅，null按空处理
	 */
	public void update(List<MembercentMyorderListInfos> list) {
		// false selects replace instead of append, the same flag the paged lists pass as isAdd.
		refreshData(list, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.membercent_myorderlist_item, parent, false);
			holder = new ViewHolder();
			holder.type = (TextView) convertView.findViewById(R.id.membercent_myorderlist_item_type);
			holder.content = (TextView) convertView.findViewById(R.id.membercent_myorderlist_item_content);
			holder.date = (TextView) convertView.findViewById(R.id.membercent_myorderlist_item_date);
			holder.price = (TextView) convertView.findViewById(R.id.membercent_myorderlist_item_price);
			// The holder goes into the tag so that a recycled row skips the four findViewById
			// lookups in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MembercentMyorderListInfos info = getItem(position);
		// The constant is on the left, so a null product type falls into the ticket branch without
		// throwing.
		if ("0700".equals(info.getCplx())) {
			// 旅游订阅：出发城市及主题
			SetViewUtils.setView(holder.type, "旅游订阅");
			// defaultString turns a null name into empty text, so a missing city shows as nothing
			// rather than the word null.
			SetViewUtils.setView(holder.content, StringUtils.defaultString(info.getCfcsmc()) + "出发  "
					+ StringUtils.defaultString(info.getZtmc()));
		} else {
			// 低价机票订阅：出发到达城市
			SetViewUtils.setView(holder.type, "低价机票订阅");
			SetViewUtils.setView(holder.content, StringUtils.defaultString(info.getCfcsmc()) + " - "
					+ StringUtils.defaultString(info.getDdcsmc()));
		}
		SetViewUtils.setView(holder.date, StringUtils.defaultString(info.getKssj()) + " 至 "
				+ StringUtils.defaultString(info.getJssj()));
		// A blank limit reads as no price limit, and a value such as 800 becomes ¥800以下; the text
		// is used as is, with no number formatting.
		SetViewUtils.setView(holder.price, StringUtils.isBlank(info.getJgsx()) ? "不限价格" : "¥" + info.getJgsx() + "以下");
		return convertView;
	}

	private static class ViewHolder {
		TextView type;
		TextView content;
		TextView date;
		TextView price;
	}
}

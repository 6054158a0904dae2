/*
 * Renders each trip as one row of name, state, route, date range, and number with traveller. Pairs
 * of fields are joined into single texts. Each joined part goes through defaultString, so a null
 * field shows as empty rather than "null".
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMyTravelInfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 行程列表
 */
public class MembercentMyTravelListAdapter extends MemberCentListAdapter<MembercentMyTravelInfos> {

	public MembercentMyTravelListAdapter(Context context, List<MembercentMyTravelInfos> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.membercent_mytravel_item, parent, false);
		}
		MembercentMyTravelInfos info = getItem(position);
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_name), info.getXcmc());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_state), info.getZtmc());
		// Origin and destination are joined by " - ". For example, cfcs "A" with mdd null gives "A
		// - ".
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_route),
				StringUtils.defaultString(info.getCfcs()) + " - " + StringUtils.defaultString(info.getMdd()));
		// Start and return dates are joined by " 至 ", so two null dates leave only the separator.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_date),
				StringUtils.defaultString(info.getCfrq()) + " 至 " + StringUtils.defaultString(info.getFhrq()));
		// Both the trip number and the traveller get labels. A missing traveller leaves "出行人："
		// followed by nothing.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_number),
				"行程单号：" + StringUtils.defaultString(info.getXcdh()) + "  出行人：" + StringUtils.defaultString(info.getCrr()));
		return convertView;
	}
}

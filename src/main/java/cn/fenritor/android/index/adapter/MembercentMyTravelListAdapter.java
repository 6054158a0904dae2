package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMyTravelInfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 行程列表
 */
public class MembercentMyTravelListAdapter extends BaseAdapter {
	private Context context;
	private List<MembercentMyTravelInfos> datas = new ArrayList<MembercentMyTravelInfos>();

	public MembercentMyTravelListAdapter(Context context, List<MembercentMyTravelInfos> list) {
		this.context = context;
		refreshData(list, false);
	}

	/**
	 * isAdd为true时追加，否则替换
	 */
	public void refreshData(List<MembercentMyTravelInfos> list, boolean isAdd) {
		if (!isAdd) {
			datas.clear();
		}
		if (list != null) {
			datas.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public MembercentMyTravelInfos getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.membercent_mytravel_item, parent, false);
		}
		MembercentMyTravelInfos info = getItem(position);
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_name), info.getXcmc());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_state), info.getZtmc());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_route),
				StringUtils.defaultString(info.getCfcs()) + " - " + StringUtils.defaultString(info.getMdd()));
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_date),
				StringUtils.defaultString(info.getCfrq()) + " 至 " + StringUtils.defaultString(info.getFhrq()));
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.membercent_mytravel_item_number),
				"行程单号：" + StringUtils.defaultString(info.getXcdh()) + "  出行人：" + StringUtils.defaultString(info.getCrr()));
		return convertView;
	}
}

package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.response.TravelAndApprovalBgsxInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 变更事项列表：事项名称、变更前、变更后
 */
public class TravelAndApprovalBgDetailAdapter extends BaseAdapter {
	private final Context context;
	private final List<TravelAndApprovalBgsxInfo> datas = new ArrayList<TravelAndApprovalBgsxInfo>();

	public TravelAndApprovalBgDetailAdapter(Context context, List<TravelAndApprovalBgsxInfo> datas) {
		this.context = context;
		this.datas.addAll(datas);
	}

	public void refreshAdapter(List<TravelAndApprovalBgsxInfo> list) {
		datas.clear();
		datas.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public TravelAndApprovalBgsxInfo getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.travelandapproval_bgdetail_item, parent, false);
		}
		TravelAndApprovalBgsxInfo info = datas.get(position);
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bgdetail_item_bgsx_tv), info.getBgsx());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bgdetail_item_bgq_tv), "变更前：" + info.getBgq());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bgdetail_item_bgh_tv), "变更后：" + info.getBgh());
		return convertView;
	}
}

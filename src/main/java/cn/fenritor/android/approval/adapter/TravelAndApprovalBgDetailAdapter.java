/*
 * Renders the changed items of one change order, one row per item, showing its name and the
 * labelled before and after values.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.response.TravelAndApprovalBgsxInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.adapter.MemberCentListAdapter;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

/**
 * 变更事项列表：事项名称、变更前、变更后
 */
public class TravelAndApprovalBgDetailAdapter extends MemberCentListAdapter<TravelAndApprovalBgsxInfo> {

	public TravelAndApprovalBgDetailAdapter(Context context, List<TravelAndApprovalBgsxInfo> datas) {
		super(context, datas);
	}

	public void refreshAdapter(List<TravelAndApprovalBgsxInfo> list) {
		// Always passes false, so the previous items are replaced rather than appended.
		refreshData(list, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent with attachToRoot false, so layout params come from the
			// parent while the list attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.travelandapproval_bgdetail_item, parent, false);
		}
		TravelAndApprovalBgsxInfo info = getItem(position);
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bgdetail_item_bgsx_tv), info.getBgsx());
		// The labels are added here, so a null bgq or bgh still shows its label followed by the
		// text null.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bgdetail_item_bgq_tv), "变更前：" + info.getBgq());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bgdetail_item_bgh_tv), "变更后：" + info.getBgh());
		return convertView;
	}
}

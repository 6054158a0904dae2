/*
 * Renders a list of change orders, one row each, showing id, approval-state name, change content,
 * and the applicant with the application time, on top of the data handling inherited from
 * MemberCentListAdapter.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.response.TravelAndApprovalBgdInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.adapter.MemberCentListAdapter;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

/**
 * 变更记录列表：每行一个变更单
 */
public class TravelAndApprovalBgAdapter extends MemberCentListAdapter<TravelAndApprovalBgdInfo> {

	public TravelAndApprovalBgAdapter(Context context, List<TravelAndApprovalBgdInfo> datas) {
		super(context, datas);
	}

	/**
	 * isAdd为true时追加在后面（上拉加载），否则替换
	 */
	public void refreshAdapter(List<TravelAndApprovalBgdInfo> list, boolean isAdd) {
		// Both cases go through the inherited refreshData, which owns the stored list.
		refreshData(list, isAdd);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Each of the four text views is set again on every call, which is what lets a
			// recycled convertView be reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.travelandapproval_bg_item, parent, false);
		}
		TravelAndApprovalBgdInfo info = getItem(position);
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bg_item_bgid_tv), info.getBgid());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bg_item_spzt_tv), info.getSpztmc());
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bg_item_bgnr_tv), info.getBgnr());
		// Name and time are joined with two spaces; a null value is rendered by string
		// concatenation as the text null.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.travelandapproval_bg_item_sqr_tv), info.getSqrxm() + "  " + info.getSqsj());
		return convertView;
	}
}

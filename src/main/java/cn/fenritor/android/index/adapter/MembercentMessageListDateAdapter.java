/*
 * Keeps every loaded message in datas and regroups the whole list after each update. The result is
 * the parallel lists dates and groups, which give an expandable list one header per day with that
 * day's messages beneath it. Groups appear in the order their day is first met in datas, and
 * messages keep their datas order within a group. Views read only from dates and groups, so both
 * are rebuilt together before notifyDataSetChanged.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMessageListInfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：按发送日期分组，组内为当天的消息，顺序同服务器返回（新的在前）
 */
public class MembercentMessageListDateAdapter extends BaseExpandableListAdapter {
	private Context context;
	/** 已加载的全部消息 */
	private List<MembercentMessageListInfos> datas = new ArrayList<MembercentMessageListInfos>();
	/** 分组日期及各组消息，下标一一对应 */
	private List<String> dates = new ArrayList<String>();
	private List<List<MembercentMessageListInfos>> groups = new ArrayList<List<MembercentMessageListInfos>>();

	public MembercentMessageListDateAdapter(Context context, List<MembercentMessageListInfos> list) {
		this.context = context;
		update(list, false);
	}

	/**
	 * isAdd为true时追加到已有消息之后，否则替换；list为null时按空处理
	 */
	public void update(List<MembercentMessageListInfos> list, boolean isAdd) {
		if (!isAdd) {
			datas.clear();
		}
		if (list != null) {
			datas.addAll(list);
		}
		// Regrouping starts from scratch every time, so appended pages merge into existing days. A
		// second page whose first message shares the last day's date joins that group instead of
		// adding a new header.
		dates.clear();
		groups.clear();
		for (MembercentMessageListInfos info : datas) {
			String date = getDate(info.getFssj());
			// Looks up an existing group for this day by linear search over the labels. A new day
			// appends both a label and an empty group, so the two lists keep matching indexes.
			int index = dates.indexOf(date);
			if (index < 0) {
				dates.add(date);
				groups.add(new ArrayList<MembercentMessageListInfos>());
				index = dates.size() - 1;
			}
			groups.get(index).add(info);
		}
		notifyDataSetChanged();
	}

	/**
	 * 发送时间的日期部分
	 */
	private String getDate(String fssj) {
		if (fssj == null) {
			return "";
		}
		// The first 10 characters are the day. Strings of 10 characters or fewer are used whole,
		// and a null time falls into a group with an empty label.
		return fssj.length() > 10 ? fssj.substring(0, 10) : fssj;
	}

	@Override
	public int getGroupCount() {
		return dates.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads from groups, which is only valid while groups and dates have the same size as
		// update leaves them.
		return groups.get(groupPosition).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return dates.get(groupPosition);
	}

	@Override
	public MembercentMessageListInfos getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group; hasStableIds false tells the list not to rely on
		// them across updates.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.membercent_message_list_group_item, parent, false);
		}
		TextView date = (TextView) convertView.findViewById(R.id.membercent_message_list_group_date);
		SetViewUtils.setView(date, getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.membercent_message_list_child_item, parent, false);
			holder = new ChildHolder();
			holder.title = (TextView) convertView.findViewById(R.id.membercent_message_list_child_title);
			holder.content = (TextView) convertView.findViewById(R.id.membercent_message_list_child_content);
			holder.time = (TextView) convertView.findViewById(R.id.membercent_message_list_child_time);
			convertView.setTag(holder);
		} else {
			// A reused child row always carries a ChildHolder, because each row is tagged when
			// inflated above.
			holder = (ChildHolder) convertView.getTag();
		}
		MembercentMessageListInfos info = getChild(groupPosition, childPosition);
		SetViewUtils.setView(holder.title, info.getXxbt());
		SetViewUtils.setView(holder.content, info.getXxnr());
		String fssj = info.getFssj();
		// Shows everything after index 11, the part after the day and one separator, so a
		// 19-character time shows its last 8 characters. A null time, or one of 11 characters or
		// fewer, is passed through unchanged.
		SetViewUtils.setView(holder.time, fssj != null && fssj.length() > 11 ? fssj.substring(11) : fssj);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report as not selectable.
		return false;
	}

	private static class ChildHolder {
		TextView title;
		TextView content;
		TextView time;
	}
}

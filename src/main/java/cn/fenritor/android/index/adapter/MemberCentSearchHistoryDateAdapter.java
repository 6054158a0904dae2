/*
 * Flattens a map of date labels to history records into one list of rows. String entries are
 * header rows and all other entries are record rows, so one ListView shows both through two view
 * types. update sorts the groups by their newest record time, newest first, skips null or empty
 * groups and rebuilds the rows before notifying. getItemViewType, isEnabled and getView all branch
 * on instanceof String, so headers are never clickable and use their own layout.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 搜索历史：每个日期标签一行标题，其下为该组的记录。组按其最新一条记录的时间排列，新的在前
 */
public class MemberCentSearchHistoryDateAdapter extends BaseAdapter {
	private static final int TYPE_DATE = 0;
	private static final int TYPE_ITEM = 1;
	private Context context;
	/** 展开后的行：String为日期标签，其余为记录 */
	private List<Object> rows = new ArrayList<Object>();

	public MemberCentSearchHistoryDateAdapter(Context context, Map<String, List<MemberCentSearchHistoryListinfos>> map) {
		this.context = context;
		update(map);
	}

	/**
	 * 用分组后的记录替换当前内容
	 */
	public void update(Map<String, List<MemberCentSearchHistoryListinfos>> map) {
		// Rebuilt from nothing on each call, so an update replaces rather than appends. A null map
		// leaves no rows.
		rows = new ArrayList<Object>();
		if (map != null) {
			List<Map.Entry<String, List<MemberCentSearchHistoryListinfos>>> entries = new ArrayList<Map.Entry<String, List<MemberCentSearchHistoryListinfos>>>(map.entrySet());
			Collections.sort(entries, new Comparator<Map.Entry<String, List<MemberCentSearchHistoryListinfos>>>() {
				@Override
				public int compare(Map.Entry<String, List<MemberCentSearchHistoryListinfos>> a, Map.Entry<String, List<MemberCentSearchHistoryListinfos>> b) {
					long ta = latest(a.getValue());
					long tb = latest(b.getValue());
					// Compares the longs directly instead of subtracting them, which could
					// overflow an int. A larger time sorts first, so groups whose latest times are
					// 200 and 100 come out 200 then 100. Collections.sort is stable, so equal
					// times keep the map's iteration order.
					return ta == tb ? 0 : (ta > tb ? -1 : 1);
				}
			});
			for (Map.Entry<String, List<MemberCentSearchHistoryListinfos>> entry : entries) {
				if (entry.getValue() == null || entry.getValue().isEmpty()) {
					continue;
				}
				// A null key becomes an empty header, so the row still counts as a String. A null
				// in rows would be treated as a record and fail the cast in getView.
				rows.add(entry.getKey() == null ? "" : entry.getKey());
				// The records follow their header in the group's own list order; they are not
				// sorted by time.
				rows.addAll(entry.getValue());
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 一组中最新记录的时间
	 */
	private static long latest(List<MemberCentSearchHistoryListinfos> list) {
		// Starts at 0, so a null list, or a group whose times are all 0 or negative, reports 0.
		// Such a group sorts after any group with a positive time.
		long max = 0;
		if (list != null) {
			for (MemberCentSearchHistoryListinfos info : list) {
				max = Math.max(max, info.getTime());
			}
		}
		return max;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the ListView hand getView only a convertView inflated from the layout that
		// matches the row's type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return rows.get(position) instanceof String ? TYPE_DATE : TYPE_ITEM;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only record rows respond to clicks; header rows are disabled.
		return getItemViewType(position) == TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = rows.get(position);
		// A header row returns early, so a record row below never receives a header layout as
		// convertView.
		if (row instanceof String) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.member_cent_search_history_date_item, parent, false);
			}
			TextView date = (TextView) convertView.findViewById(R.id.member_cent_search_history_date_tv);
			SetViewUtils.setView(date, (String) row);
			return convertView;
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.member_cent_search_history_item, parent, false);
		}
		MemberCentSearchHistoryListinfos info = (MemberCentSearchHistoryListinfos) row;
		TextView type = (TextView) convertView.findViewById(R.id.member_cent_search_history_item_type);
		TextView condition = (TextView) convertView.findViewById(R.id.member_cent_search_history_item_condition);
		TextView time = (TextView) convertView.findViewById(R.id.member_cent_search_history_item_time);
		SetViewUtils.setView(type, info.getCpmc());
		SetViewUtils.setView(condition, info.getCxtj());
		// A time of 0 or less shows blank. Otherwise the epoch milliseconds show only hour and
		// minute in the device time zone, for example "14:05".
		SetViewUtils.setView(time, info.getTime() > 0 ? new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(info.getTime())) : "");
		return convertView;
	}
}

/*
 * Lists screen groups as plain text rows in their given order. The row at selectedPosition gets a
 * white background and orange text, and groups whose chosen data is not empty get a trailing dot.
 * updateData replaces both the list and the selection and then redraws.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;

import java.util.ArrayList;

/**
 * 筛选对话框左侧的组列表，顺序与传入的组一致；当前组高亮，有选中项的组标题后加"●"
 */
public class FlightScreenDialogGroupAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<SCreenGroupItem> items = new ArrayList<SCreenGroupItem>();
	private int selectedPosition;

	public FlightScreenDialogGroupAdapter(Context context) {
		this.context = context;
	}

	public void updateData(ArrayList<SCreenGroupItem> items, int selectedPosition) {
		this.items = items;
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows keep their old colors, so the background and text color are set on both
		// branches for every position.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		SCreenGroupItem group = items.get(position);
		row.setText(group.getTitle() + (group.getChooseData().isEmpty() ? "" : " ●"));
		// A selectedPosition outside the list, such as -1, leaves every row unhighlighted.
		boolean selected = position == selectedPosition;
		row.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F2F2F2"));
		row.setTextColor(selected ? Color.parseColor("#FF9900") : Color.DKGRAY);
		return row;
	}
}

/*
 * Lists one screen group's options and edits their chosen flags in place. Row 0 acts as the
 * unlimited option: tapping it selects only row 0, while tapping another row flips that row and
 * then sets row 0 as chosen exactly when the group reports no chosen data. updateData swaps in the
 * list and its group, and every toggle calls notifyDataSetChanged to redraw the ticks.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;

/**
 * 筛选对话框右侧当前组的筛选项。点一行即切换选中：选"不限"清掉其它项，选其它项清掉"不限"，
 * 全部取消时回到"不限"。直接修改传入的对象
 */
public class FlightScreenDialogChildAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<ScreenChildBase> childata = new ArrayList<ScreenChildBase>();
	private SCreenGroupItem group;

	public FlightScreenDialogChildAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The group must be set here before any tap on a row other than 0, since toggle reads it for
	 * those rows.
	 */
	public void updateData(ArrayList<ScreenChildBase> childata, SCreenGroupItem group) {
		this.childata = childata;
		this.group = group;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return childata.size();
	}

	@Override
	public Object getItem(int position) {
		return childata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are plain TextViews; a recycled row is reused, so its text, color and click
		// listener are all reset on every bind.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		ScreenChildBase child = childata.get(position);
		row.setText(child.getShowValue() + (child.isChoose() ? "  √" : ""));
		row.setTextColor(child.isChoose() ? Color.parseColor("#FF9900") : Color.DKGRAY);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle(position);
			}
		});
		return row;
	}

	private void toggle(int position) {
		if (position == 0) {
			for (int i = 0; i < childata.size(); i++) {
				childata.get(i).setChoose(i == 0);
			}
		} else {
			ScreenChildBase child = childata.get(position);
			child.setChoose(!child.isChoose());
			// This is evaluated after the flip, so un-choosing the last chosen row turns row 0
			// back on whenever the group's chosen data then comes back empty.
			childata.get(0).setChoose(group.getChooseData().isEmpty());
		}
		notifyDataSetChanged();
	}
}

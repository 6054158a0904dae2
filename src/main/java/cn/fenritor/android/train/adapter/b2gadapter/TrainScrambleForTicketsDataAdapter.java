/*
 * RecyclerView adapter that lists candidate dates as text rows, one per entry in dates, and
 * toggles them in the caller's chosen list. The query date is always shown as chosen with a
 * departure tag and gets no click handler. Any other row adds or removes its date and then redraws
 * every row. getChooseArray returns that same list object, so the caller sees changes as they
 * happen.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.VeDate;

import java.util.ArrayList;

/**
 * 备选日期多选。查询日期固定购买，显示为已选且不能点；其它日期点一下加入或移出chosen（就是getChooseArray返回的列表）
 */
public class TrainScrambleForTicketsDataAdapter extends RecyclerView.Adapter<TrainScrambleForTicketsDataAdapter.Holder> {
	private final Context context;
	private final String nowDate;
	private final ArrayList<String> dates;
	/**
	 * This list is the caller's own and is mutated in place; nowDate shows as chosen without ever
	 * being added to it.
	 */
	private final ArrayList<String> chosen;

	public TrainScrambleForTicketsDataAdapter(Context context, String nowDate, ArrayList<String> dates, ArrayList<String> chosen) {
		this.context = context;
		this.nowDate = nowDate;
		this.dates = dates;
		this.chosen = chosen;
	}

	public ArrayList<String> getChooseArray() {
		return chosen;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView row = new TextView(context);
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		return new Holder(row);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		final String date = dates.get(position);
		boolean fixed = date.equals(nowDate);
		boolean choose = fixed || chosen.contains(date);
		holder.text.setText(VeDate.getHotelDate(date, false, false, false) + (fixed ? "  (出发日期)" : "") + (choose ? "  √" : ""));
		holder.text.setTextColor(choose ? Color.parseColor("#FF9900") : Color.DKGRAY);
		// Setting null on the fixed row matters because holders are reused; otherwise a recycled
		// row would keep another date's toggle.
		holder.text.setOnClickListener(fixed ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove returns false when the date was absent, which then adds it, so one call
				// toggles. notifyDataSetChanged redraws all rows rather than only this one.
				if (!chosen.remove(date)) {
					chosen.add(date);
				}
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		return dates.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView text;

		Holder(TextView itemView) {
			super(itemView);
			text = itemView;
		}
	}
}

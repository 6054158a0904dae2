/*
 * Shows each alternative seat class as a padded TextView row with its name and price, and lets the
 * user toggle extra seats in and out of the shared chosen list that getChooseArray hands back. The
 * row whose name equals defaultSeatName is always drawn as picked and gets no click listener, so
 * this adapter can never add it to chosen or remove it. Matching is by seat name, not object
 * identity, so a restored copy of a seat still counts as chosen.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.util.ArrayList;
import java.util.List;

/**
 * 备选座席多选。默认座席（按名称）固定购买，显示为已选且不能点；其它座席点一下按名称加入或移出chosen
 * （就是getChooseArray返回的列表）
 */
public class TrainScrambleForTicketsInfoAdapter extends RecyclerView.Adapter<TrainScrambleForTicketsDataAdapter.Holder> {
	private final Context context;
	private final List<TrainZwdx> options;
	/**
	 * Kept by reference, so each toggle changes the caller's own list directly.
	 */
	private final ArrayList<TrainZwdx> chosen;
	private final String defaultSeatName;

	public TrainScrambleForTicketsInfoAdapter(Context context, List<TrainZwdx> options, ArrayList<TrainZwdx> chosen, String defaultSeatName) {
		this.context = context;
		this.options = options;
		this.chosen = chosen;
		this.defaultSeatName = defaultSeatName;
	}

	public ArrayList<TrainZwdx> getChooseArray() {
		return chosen;
	}

	/**
	 * Linear search by zwmc. It returns the element actually held in chosen, so remove() takes out
	 * that instance, or it returns null when none matches; zwmc must not be null.
	 */
	private TrainZwdx findChosen(String zwmc) {
		for (TrainZwdx zwdx : chosen) {
			if (zwmc.equals(zwdx.getZwmc())) {
				return zwdx;
			}
		}
		return null;
	}

	@Override
	public TrainScrambleForTicketsDataAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView row = new TextView(context);
		// Converts 14dp to pixels; for example, a density of 2.0 gives 28px of padding on every
		// side.
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		return new TrainScrambleForTicketsDataAdapter.Holder(row);
	}

	@Override
	public void onBindViewHolder(TrainScrambleForTicketsDataAdapter.Holder holder, int position) {
		final TrainZwdx zwdx = options.get(position);
		boolean fixed = zwdx.getZwmc().equals(defaultSeatName);
		boolean choose = fixed || findChosen(zwdx.getZwmc()) != null;
		holder.text.setText(zwdx.getZwmc() + "  ￥" + zwdx.getCpjg() + (fixed ? "  (已选座席)" : "") + (choose ? "  √" : ""));
		holder.text.setTextColor(choose ? Color.parseColor("#FF9900") : Color.DKGRAY);
		// Passing null also clears any listener left on a recycled row that was last bound to a
		// clickable seat.
		holder.text.setOnClickListener(fixed ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrainZwdx old = findChosen(zwdx.getZwmc());
				if (old != null) {
					chosen.remove(old);
				} else {
					chosen.add(zwdx);
				}
				// A full refresh redraws the tick and colour of the tapped row.
				notifyDataSetChanged();
			}
		});
	}

	@Override
	public int getItemCount() {
		return options.size();
	}
}

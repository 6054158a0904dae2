/*
 * Grid adapter for picking seats online. Each OnLinesChooseSeat becomes a centred TextView; cells
 * with type other than "1" are inert labels, and seat cells toggle membership in chooseSeats. The
 * constructor re-marks earlier choices by matching codes against the new seat objects, and clicks
 * cap the selection at number. getChooseSeats returns the live list, while cleanChooseList empties
 * it and redraws.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.train.entity.b2bentity.OnLinesChooseSeat;

import java.util.ArrayList;

/**
 * 在线选座格子：类型"0"为窗、过道标签，类型"1"为座位，点选最多number个。
 * 之前的选择按编码匹配；选择记在自己的列表里，确定后才由调用方取走
 */
public class TrainOnLinesChooseSeatAdapter extends BaseAdapter {
	private final int number;
	private final Context context;
	private final ArrayList<OnLinesChooseSeat> seats;
	private final ArrayList<OnLinesChooseSeat> chooseSeats = new ArrayList<OnLinesChooseSeat>();

	public TrainOnLinesChooseSeatAdapter(int number, Context context, ArrayList<OnLinesChooseSeat> seats, ArrayList<OnLinesChooseSeat> chosen) {
		this.number = number;
		this.context = context;
		this.seats = seats;
		// Earlier choices are matched by code and stored as the instances from seats, so the
		// selection is kept on the objects this adapter displays. Label cells are never selected,
		// and number is not applied here, so more earlier choices than number can survive.
		for (OnLinesChooseSeat seat : seats) {
			for (OnLinesChooseSeat old : chosen) {
				if ("1".equals(seat.getType()) && seat.getCode().equals(old.getCode())) {
					chooseSeats.add(seat);
				}
			}
		}
	}

	public ArrayList<OnLinesChooseSeat> getChooseSeats() {
		return chooseSeats;
	}

	public void cleanChooseList() {
		chooseSeats.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return seats.size();
	}

	@Override
	public Object getItem(int position) {
		return seats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; every visual property is set again
		// below because that cell may have been a seat or a label.
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Padding is 10dp vertically, converted with the display density; density 2 gives 20
		// pixels.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		cell.setPadding(0, padding, 0, padding);
		cell.setGravity(Gravity.CENTER);
		final OnLinesChooseSeat seat = seats.get(position);
		cell.setText(seat.getName());
		if ("1".equals(seat.getType())) {
			boolean chosen = chooseSeats.contains(seat);
			cell.setBackgroundColor(chosen ? Color.parseColor("#FF9900") : Color.parseColor("#E3F2FD"));
			cell.setTextColor(chosen ? Color.WHITE : Color.DKGRAY);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A chosen seat is removed; a new one is added only while fewer than number
					// are chosen, otherwise a toast appears. With number 2 and two chosen, a third
					// tap is rejected.
					if (chooseSeats.contains(seat)) {
						chooseSeats.remove(seat);
					} else if (chooseSeats.size() < number) {
						chooseSeats.add(seat);
					} else {
						ToastUtils.Toast_default("最多选择" + number + "个座位");
					}
					notifyDataSetChanged();
				}
			});
		} else {
			cell.setBackgroundColor(Color.TRANSPARENT);
			cell.setTextColor(Color.GRAY);
			// The listener is cleared because a recycled cell may still carry a seat's click
			// handler.
			cell.setOnClickListener(null);
		}
		return cell;
	}
}

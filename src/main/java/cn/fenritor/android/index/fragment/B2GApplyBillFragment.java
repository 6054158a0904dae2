/*
 * Shows one application bill at a time in a text view and, while rolling, moves to the next bill
 * every ROLL_DELAY milliseconds through a self-reposting Handler runnable. The runnable,
 * refreshData and refreshContentShow share bills and position. refreshData resets position to 0,
 * and the runnable wraps it with modulo, so the index stays inside the current list. startRoll and
 * stopRoll are driven by the host page's resume and pause.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.entity.ApplyBillInfo;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * B2G首页的出差申请单条：一次显示一张申请单，滚动时每3秒换下一张
 */
public class B2GApplyBillFragment extends BaseFragment {
	private static final long ROLL_DELAY = 3000;
	private TextView content_tv;
	private final List<ApplyBillInfo> bills = new ArrayList<ApplyBillInfo>();
	private int position;
	private final Handler handler = new Handler();
	private final Runnable rollRunnable = new Runnable() {

		@Override
		public void run() {
			if (!bills.isEmpty()) {
				// Wraps around: with 3 bills, position goes 0, 1, 2, 0.
				position = (position + 1) % bills.size();
				refreshContentShow();
			}
			// Reposts itself even when there are no bills, so bills that arrive later start
			// rolling without another startRoll call.
			handler.postDelayed(this, ROLL_DELAY);
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_b2g_applybill_fragment, container, false);
		content_tv = (TextView) view.findViewById(R.id.b2g_applybill_content_tv);
		refreshContentShow();
		return view;
	}

	/**
	 * 换成新的申请单，从第一张开始显示
	 */
	public void refreshData(List<ApplyBillInfo> list) {
		bills.clear();
		if (list != null) {
			bills.addAll(list);
		}
		position = 0;
		refreshContentShow();
	}

	public void startRoll() {
		// Removing first stops a repeated startRoll from queuing a second chain that would advance
		// twice per period.
		handler.removeCallbacks(rollRunnable);
		handler.postDelayed(rollRunnable, ROLL_DELAY);
	}

	public void stopRoll() {
		handler.removeCallbacks(rollRunnable);
	}

	private void refreshContentShow() {
		// refreshData can run before the view exists, and the text is then set in onCreateView.
		if (content_tv == null) {
			return;
		}
		if (bills.isEmpty()) {
			content_tv.setText("暂无出差申请单");
		} else {
			ApplyBillInfo bill = bills.get(position);
			content_tv.setText(bill.getSqdh() + "  " + bill.getCfrq() + " " + bill.getMdd() + "  " + bill.getZtmc());
		}
	}

	@Override
	public void onDestroy() {
		// Stops the self-reposting runnable, which would otherwise keep running and holding this
		// fragment after it is destroyed.
		stopRoll();
		super.onDestroy();
	}
}

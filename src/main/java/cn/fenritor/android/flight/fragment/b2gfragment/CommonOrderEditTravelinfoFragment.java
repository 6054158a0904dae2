/*
 * Collects business-travel details for a booking: the travel matter, the application number and
 * the project code. When the ISWEIBEI argument is true, it also collects a violation reason picked
 * from a string-array resource. The host reads the entries through getCurrentTravelInfo and, when
 * they are incomplete, calls toTravelInfoSupplementActivity to point the user at the first missing
 * item.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;

/**
 * B2G因公预订的差旅信息：出差事项、出差申请单号、项目代码；违背差旅标准时选违背原因。
 * 参数：TYPE 产品（1火车票）、SEARCHTYPE 因公1/因私2、ISWEIBEI 是否违背
 */
public class CommonOrderEditTravelinfoFragment extends BaseFragment {
	private EditText clsx_et;
	private EditText apn_et;
	private EditText xmdh_et;
	private View reason_layout;
	private TextView reason_tv;
	private CurrentTravelInfo.Reason reason;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_order_edit_travelinfo_fragment, container, false);
		clsx_et = (EditText) view.findViewById(R.id.common_order_edit_travelinfo_clsx);
		apn_et = (EditText) view.findViewById(R.id.common_order_edit_travelinfo_apn);
		xmdh_et = (EditText) view.findViewById(R.id.common_order_edit_travelinfo_xmdh);
		reason_layout = view.findViewById(R.id.common_order_edit_travelinfo_reason_layout);
		reason_tv = (TextView) view.findViewById(R.id.common_order_edit_travelinfo_reason);
		// Missing arguments or a false ISWEIBEI hide the reason row; a view that is gone cannot be
		// tapped, so the chooser is then reachable only through toTravelInfoSupplementActivity.
		SetViewUtils.setVisible(reason_layout, getArguments() != null && getArguments().getBoolean("ISWEIBEI"));
		reason_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseReason();
			}
		});
		return view;
	}

	private void chooseReason() {
		// Reasons come from the travel_wbyy array, and their order defines the reason codes.
		final String[] reasons = getResources().getStringArray(R.array.travel_wbyy);
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("违背原因");
		dialog.setType(1);
		dialog.setSingleItems(reasons, -1, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The code is the 1-based position as text: choosing the third entry stores bh "3"
				// together with that entry's text.
				reason = new CurrentTravelInfo.Reason(String.valueOf(position + 1), reasons[position]);
				SetViewUtils.setView(reason_tv, reasons[position]);
				dialog.dismiss();
			}
		});
		dialog.showDialogBottom();
	}

	/**
	 * 当前填写的差旅信息，界面未建好时为null
	 */
	public CurrentTravelInfo getCurrentTravelInfo() {
		// The fields are assigned in onCreateView, so a null here means the view has not been
		// created yet.
		if (clsx_et == null) {
			return null;
		}
		String xmdh = xmdh_et.getText().toString().trim();
		// The texts are trimmed; a blank project code gives a null ProjectMx, and reason stays
		// null until one is picked.
		return new CurrentTravelInfo(clsx_et.getText().toString().trim(), apn_et.getText().toString().trim(),
				StringUtils.isBlank(xmdh) ? null : new CurrentTravelInfo.ProjectMx(xmdh), reason);
	}

	/**
	 * 差旅信息不完整：提示并转到要补填的一项（出差事项，否则违背原因）
	 */
	public void toTravelInfoSupplementActivity() {
		// The toast shows even before the view exists.
		ToastUtils.Toast_default("请完善差旅信息");
		if (clsx_et == null) {
			return;
		}
		// The travel matter is checked first; the reason dialog opens only when the matter is
		// filled in and no reason is stored, and the reason row is shown even if ISWEIBEI hid it.
		if (StringUtils.isBlank(clsx_et.getText().toString())) {
			clsx_et.requestFocus();
		} else if (reason == null) {
			SetViewUtils.setVisible(reason_layout, true);
			chooseReason();
		}
	}
}

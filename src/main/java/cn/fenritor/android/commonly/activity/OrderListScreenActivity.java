/*
 * Shows a filter form for the trip list and sends the edited filter back to the caller. initWidget
 * uses TYPE to choose the intent key, reads the MembercentMyTravelRequest stored under it (or
 * makes a new one), fills the four fields from it and attaches the click handlers. onClick either
 * opens a date picker for one of the two date fields, or copies all four fields back into that
 * same request object and finishes.
 */
package cn.fenritor.android.commonly.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单列表筛选界面。TYPE 33待确认行程（条件在"noConfirmtravelRequest"中），34已确认行程（"confirmtravelRequest"）。
 * 修改传入的条件后以同一个键返回；直接返回时不带数据
 */
@ContentView(R.layout.order_list_screen_layout)
public class OrderListScreenActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.order_list_screen_topview)
	TopView topView;
	@ViewInject(R.id.order_list_screen_xcdh)
	EditText xcdh_et;
	@ViewInject(R.id.order_list_screen_mdd)
	EditText mdd_et;
	@ViewInject(R.id.order_list_screen_ksrq)
	TextView ksrq_tv;
	@ViewInject(R.id.order_list_screen_jsrq)
	TextView jsrq_tv;
	@ViewInject(R.id.order_list_screen_confirm)
	Button confirm;

	/**
	 * Holds the TYPE extra, which defaults to 33 when absent. Only the value 34 is handled
	 * differently, for both the title and the key.
	 */
	int type;
	/** 条件所在的键 */
	String key;
	/**
	 * Edited in place and returned whole, so any fields this screen does not show keep the values
	 * the caller passed in.
	 */
	MembercentMyTravelRequest travelRequest;

	@Override
	public void initWidget() {
		type = getIntent().getIntExtra("TYPE", 33);
		// Any TYPE other than 34 uses the unconfirmed key, so 35 behaves the same as 33.
		key = 34 == type ? "confirmtravelRequest" : "noConfirmtravelRequest";
		travelRequest = (MembercentMyTravelRequest) getIntent().getSerializableExtra(key);
		// If the extra is missing, start from an empty request so the setters below and the
		// confirm branch never work on null.
		if (null == travelRequest) {
			travelRequest = new MembercentMyTravelRequest();
		}
		topView.setTitle(34 == type ? "已确认行程筛选" : "待确认行程筛选");
		topView.setRightButtontext("重置");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// 重置只清空界面上的条件，确定后才返回
				SetViewUtils.setView(xcdh_et, "");
				SetViewUtils.setView(mdd_et, "");
				SetViewUtils.setView(ksrq_tv, "");
				SetViewUtils.setView(jsrq_tv, "");
			}
		});
		// Prefill from the incoming conditions so reopening the screen shows the current filter.
		SetViewUtils.setView(xcdh_et, travelRequest.getXcdh());
		SetViewUtils.setView(mdd_et, travelRequest.getMdd());
		SetViewUtils.setView(ksrq_tv, travelRequest.getKsrq());
		SetViewUtils.setView(jsrq_tv, travelRequest.getJsrq());
		// Both date views share this listener, and onClick tells them apart by view id.
		ksrq_tv.setOnClickListener(this);
		jsrq_tv.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both date ids fall through to one picker, which writes the chosen date into whichever
		// view was clicked.
		case R.id.order_list_screen_ksrq:
		case R.id.order_list_screen_jsrq:
			chooseDate((TextView) v);
			break;
		case R.id.order_list_screen_confirm:
			// Blank fields are stored as null instead of an empty string; for example "  " becomes
			// null and " A1 " becomes "A1".
			travelRequest.setXcdh(blankToNull(xcdh_et.getText().toString()));
			travelRequest.setMdd(blankToNull(mdd_et.getText().toString()));
			travelRequest.setKsrq(blankToNull(ksrq_tv.getText().toString()));
			travelRequest.setJsrq(blankToNull(jsrq_tv.getText().toString()));
			Intent intent = new Intent();
			// Returned under the same key it was read from, so the caller reads it back with the
			// key it used to send it.
			intent.putExtra(key, travelRequest);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择日期，结果以yyyy-MM-dd显示在view上
	 */
	private void chooseDate(final TextView view) {
		// The picker always opens on today's date, not on the date already shown in the view.
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month, int day) {
				// DatePicker months are zero-based, hence month + 1. For example, month 0 and day
				// 5 become "01" and "05", zero-padded to fit yyyy-MM-dd. The fixed locale keeps
				// the digits independent of the device locale.
				SetViewUtils.setView(view, String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * StringUtils.isBlank is true for null, empty or whitespace-only text, and those all map to
	 * null. Any other text comes back trimmed.
	 */
	private static String blankToNull(String value) {
		return StringUtils.isBlank(value) ? null : value.trim();
	}
}

/*
 * Tour group refund screen that only displays data. initWidget sets the title, then fills the
 * order number and the formatted route name from the response object passed in the intent. Nothing
 * is sent or saved here.
 */
package cn.fenritor.android.travel.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 跟团游申请退团：显示要退团的订单（extra TravelGetTripOrdersDetailResponse）
 */
@ContentView(R.layout.travel_apply_refund_layout)
public class TravelApplyRefundActivity extends BaseActivity {
	/**
	 * xUtils fills these views from the layout named in ContentView, and initWidget expects them
	 * to be set.
	 */
	@ViewInject(R.id.travel_apply_refund_topview)
	TopView topView;
	@ViewInject(R.id.travel_apply_refund_ddbh_tv)
	TextView ddbh_tv;
	@ViewInject(R.id.travel_apply_refund_route_tv)
	TextView route_tv;

	@Override
	public void initWidget() {
		topView.setTitle("申请退团");
		// The extra key is the same one TravelRefundOrderDetailsActivity uses for its fragment
		// bundle. A missing extra leaves both text views at their layout defaults.
		TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
		if (response != null) {
			SetViewUtils.setView(ddbh_tv, response.getDdbh());
			SetViewUtils.setView(route_tv, TravelLogic.formatRouteName(response.getXlmc()));
		}
	}
}

/*
 * Shows one travel change order in two tabs: the change detail and the change records of its
 * application. initWidget runs once from BaseActivity.onCreate. It stores bgid in the reused
 * request, gives sqdh to the history fragment and opens the detail tab. Every onResume then
 * fetches the detail again and passes the parsed response to the detail fragment as its BGDX
 * argument. The activity's own intent is shared state: it supplies bgid and sqdh, and its IS_PEND
 * extra is cleared once the order has left the in-approval state. Activity results are forwarded
 * to the detail fragment once it is added.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.TravelAndApprovalBGhistoryFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBgDetailFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalBgDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅变更详情：变更申请（每次onResume重新加载，以BGDX交给TravelAndApprovalBgDetailFragment并重建其界面）和变更记录（sqdh）两页。
 * extra：bgid 变更单id，sqdh 出差申请单号，MODEL 2 为审批进入，BPMID 审批流程id，IS_PEND 是否待审批
 */
@ContentView(R.layout.travelandapproval_bgdetail_layout)
public class TravelAndApprovalBgDetailActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.travelandapproval_bgdetail_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_bgdetail_tab_detail_tv)
	TextView tab_detail_tv;
	@ViewInject(R.id.travelandapproval_bgdetail_tab_history_tv)
	TextView tab_history_tv;
	@ViewInject(R.id.travelandapproval_bgdetail_detail_layout)
	View detail_layout;
	@ViewInject(R.id.travelandapproval_bgdetail_history_layout)
	View history_layout;

	TravelAndApprovalBgDetailFragment detailFragment = new TravelAndApprovalBgDetailFragment();
	TravelAndApprovalBGhistoryFragment historyFragment = new TravelAndApprovalBGhistoryFragment();
	/**
	 * Built once and filled in initWidget, which BaseActivity.onCreate calls before the first
	 * onResume, so every reload sends the same bgid.
	 */
	TravelAndApprovalBgDetailRequest request = new TravelAndApprovalBgDetailRequest();

	@Override
	public void initWidget() {
		topView.setTitle("差旅变更");
		request.setBgid(getIntent().getStringExtra("bgid"));
		Bundle bundle = new Bundle();
		bundle.putString("sqdh", getIntent().getStringExtra("sqdh"));
		historyFragment.setArguments(bundle);
		// The history page is added only once, here; only the detail page is replaced or rebuilt
		// on later loads.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_bgdetail_history_layout, historyFragment).commit();
		tab_detail_tv.setOnClickListener(this);
		tab_history_tv.setOnClickListener(this);
		showTab(true);
	}

	@Override
	public void onClick(View v) {
		// Any click that is not on the detail tab, which here can only be the history tab, shows
		// the history page.
		showTab(v.getId() == R.id.travelandapproval_bgdetail_tab_detail_tv);
	}

	private void showTab(boolean isDetail) {
		SetViewUtils.setVisible(detail_layout, isDetail);
		SetViewUtils.setVisible(history_layout, !isDetail);
		tab_detail_tv.setSelected(isDetail);
		tab_history_tv.setSelected(!isDetail);
	}

	/**
	 * 每次都重新加载变更详情
	 */
	@Override
	public void onResume() {
		super.onResume();
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelChangeDetailService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The response can arrive after the user has left; touching the intent and
				// fragments is then skipped.
				if (isFinishing()) {
					return null;
				}
				TravelAndApprovalBgDetailResponse response = PraseUtils.parseJson(json, TravelAndApprovalBgDetailResponse.class);
				// 已不在审批中的变更单不再提供审批
				if (response.isSuccess() && !"1".equals(response.getSpzt())) {
					// The flag is only ever lowered here, never restored, and only on a successful
					// response whose spzt is not "1".
					getIntent().putExtra("IS_PEND", false);
				}
				// 已保存状态时不再刷新，回到界面时onResume会重新加载
				if (getSupportFragmentManager().isStateSaved()) {
					// commit() after onSaveInstanceState throws IllegalStateException, so this
					// response is dropped without updating the fragment.
					return null;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("BGDX", response);
				detailFragment.setArguments(bundle);
				if (detailFragment.isAdded()) {
					// 重建变更申请页的界面，以新的BGDX显示
					getSupportFragmentManager().beginTransaction().detach(detailFragment).attach(detailFragment).commit();
				} else {
					// On the first successful load the fragment goes into the inner container of
					// the detail page, whose visibility showTab controls.
					getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_bgdetail_detail_container, detailFragment).commit();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * 选择审批人的结果由变更申请页处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that arrive before the first successful load, while the fragment is not yet
		// added, are dropped.
		if (detailFragment.isAdded()) {
			detailFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}

/*
 * Builds the B2G home page: sets the title, places the application-bill child into its container,
 * then requests the first 10 application bills and hands them to that child. The child is created
 * together with this fragment and exposed through a public field, so a host can start and stop its
 * rolling even before it is attached.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.response.ApplyBillListResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.ex.HttpException;

/**
 * 已登录B2G会员的首页：顶部标题和滚动显示的出差申请单
 */
public class B2GIndexBasicFragment extends BaseFragment {
	/** 申请单条，创建时就有，首页显示时滚动 */
	public B2GApplyBillFragment b2GApplyBillFragment = new B2GApplyBillFragment();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_b2g_basic_fragment, container, false);
		TopView topView = (TopView) view.findViewById(R.id.b2g_index_basic_topview);
		topView.setTitle("差旅首页");
		topView.setLeftImgGone();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// commitAllowingStateLoss lets the replace go through even after state has been saved, at
		// the cost of losing it if that state is restored.
		getChildFragmentManager().beginTransaction().replace(R.id.b2g_index_basic_applybill_layout, b2GApplyBillFragment).commitAllowingStateLoss();
		// The request starts after the child transaction is queued; the child keeps the bills even
		// if its view is not built yet when the reply arrives.
		refreshRecordData();
	}

	/**
	 * 重新获取当前会员的出差申请单
	 */
	public void refreshRecordData() {
		BaseRequest request = new BaseRequest();
		// Start 0 with count 10 asks only for the first page, records 0 to 9.
		request.setStart(0);
		request.setCount(10);
		new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApplyBillList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				ApplyBillListResponse response = PraseUtils.parseJson(json, ApplyBillListResponse.class);
				// On a failed response the child keeps its earlier bills, and network failures are
				// ignored in the same way.
				if (response.isSuccess()) {
					b2GApplyBillFragment.refreshData(response.getSqdjh());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
}

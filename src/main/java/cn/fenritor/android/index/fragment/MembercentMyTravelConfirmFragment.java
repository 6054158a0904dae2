package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MembercentMyTravelListAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelInfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 待确认（type 0）或已确认（type 3）的行程列表，筛选条件在request中
 */
public class MembercentMyTravelConfirmFragment extends BaseFragment {
	@ViewInject(R.id.membercent_mytravel_confirm_errorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.membercent_mytravel_confirm_listview)
	PullToRefreshListView listView;

	MembercentMyTravelRequest request = new MembercentMyTravelRequest();
	MembercentMyTravelListAdapter adapter;
	/** 行程状态：0待确认，3已确认 */
	int type;
	int count = 20;
	int total;

	public MembercentMyTravelConfirmFragment() {
		this(0);
	}

	public MembercentMyTravelConfirmFragment(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		setArguments(bundle);
		setType(type);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.membercent_mytravel_confirm_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (null != getArguments()) {
			setType(getArguments().getInt("TYPE", type));
		}
		adapter = new MembercentMyTravelListAdapter(getActivity(), new ArrayList<MembercentMyTravelInfos>());
		listView.setAdapter(adapter);
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setButtonsVisible(false);
		contentErrorLayout.setErrorXianShow(false);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				int start = request.getStart() + count;
				if (start < total) {
					request.setStart(start);
					doRequest(false);
				} else {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					});
				}
			}
		});
		// 界面建好时加载一次
		doRequest(true);
	}

	/**
	 * 设置行程状态
	 */
	public void setType(int type) {
		this.type = type;
		request.setZt(String.valueOf(type));
	}

	public MembercentMyTravelRequest getRequest() {
		return request;
	}

	/**
	 * 采用筛选界面返回的条件重新加载；未返回条件时按原条件加载
	 */
	public void refreshvCurrentView(MembercentMyTravelRequest travelRequest) {
		if (null != travelRequest) {
			request = travelRequest;
			request.setZt(String.valueOf(type));
		}
		doRequest(true);
	}

	/**
	 * isClear为true时从第一页重新加载并替换，否则追加下一页。界面未建好时不加载（建好后会加载）
	 */
	public void doRequest(final boolean isClear) {
		if (null == listView) {
			return;
		}
		if (isClear) {
			request.setStart(0);
		}
		request.setCount(count);
		new ProgressDialog(getActivity(), isClear, true).startNetWork(new RequestForJson(apptraveltype).myTravelSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				listView.onRefreshComplete();
				MembercentMyTravelResponse response = PraseUtils.parseJson(result, MembercentMyTravelResponse.class);
				if (response.isSuccess()) {
					total = response.getZts();
					adapter.refreshData(response.getXcjh(), !isClear);
					if (adapter.getCount() == 0) {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂时没有相关行程");
					} else {
						contentErrorLayout.setSuccessViewShow();
					}
				} else {
					contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, "哎呀，断网啦~\n\r请检查您的网络连接");
			}
		});
	}
}

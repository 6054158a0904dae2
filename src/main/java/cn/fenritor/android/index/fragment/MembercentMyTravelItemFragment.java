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
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMyTravelListAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelInfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的行程：会员的全部行程，每页20条。isShowTitle为true时（首页的出行页签）带自己的标题栏，
 * 放在其它界面里时不带。
 */
public class MembercentMyTravelItemFragment extends BaseFragment {
	@ViewInject(R.id.membercent_mytravel_item_topview)
	TopView topView;
	@ViewInject(R.id.membercent_mytravel_item_errorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.membercent_mytravel_item_listview)
	PullToRefreshListView listView;

	/** 不设行程状态，查全部行程 */
	MembercentMyTravelRequest request = new MembercentMyTravelRequest();
	MembercentMyTravelListAdapter adapter;
	private boolean isShowTitle = true;
	int count = 20;
	int total;

	public MembercentMyTravelItemFragment() {
		super();
	}

	public MembercentMyTravelItemFragment(boolean isShowTitle) {
		this.isShowTitle = isShowTitle;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.membercent_mytravel_item_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		SetViewUtils.setVisible(topView, isShowTitle);
		topView.setTitle("我的行程");
		topView.setLeftImgGone();
		adapter = new MembercentMyTravelListAdapter(getActivity(), new ArrayList<MembercentMyTravelInfos>());
		listView.setAdapter(adapter);
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setButtonsVisible(false);
		contentErrorLayout.setErrorXianShow(false);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				int start = request.getStart() + count;
				if (start < total) {
					request.setStart(start);
					loadData(false);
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
		refreshView(false);
	}

	/**
	 * false时恢复两向拉动和内容页，再下拉刷新；true时只显示刷新。界面未建好时不处理（建好后会加载）
	 */
	public void refreshView(boolean isFush) {
		if (null == listView) {
			return;
		}
		if (!isFush) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	/**
	 * 从第一页重新加载
	 */
	public void doRequest() {
		if (null == listView) {
			return;
		}
		loadData(true);
	}

	/**
	 * isClear为true时从第一页加载并替换，否则追加当前页
	 */
	private void loadData(final boolean isClear) {
		if (isClear) {
			request.setStart(0);
		}
		request.setCount(count);
		new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).myTravelSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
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

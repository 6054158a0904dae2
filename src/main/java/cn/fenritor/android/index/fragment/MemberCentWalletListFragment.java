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
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentWalletListAdapter;
import cn.fenritor.android.index.entity.ProDepositBillInfos;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.response.ProDepositBillResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 钱包收支明细：参数LX为功能编号，查询条件在rewardListRequest中，由界面的筛选修改后调用refreshView重新加载
 */
public class MemberCentWalletListFragment extends BaseFragment {
	@ViewInject(R.id.member_cent_wallet_list_fragment_errorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.member_cent_wallet_list_fragment_listview)
	PullToRefreshListView listView;

	public ProDepositBillRequest rewardListRequest = new ProDepositBillRequest();
	MemberCentWalletListAdapter adapter;
	/** 每页条数 */
	int count = 20;
	/** 符合条件的总条数 */
	int total;
	String lx;
	/** 界面未建好时要求的加载，建好后执行 */
	boolean waitLoad;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (null != getArguments()) {
			lx = getArguments().getString("LX");
		}
		View view = inflater.inflate(R.layout.member_cent_wallet_list_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new MemberCentWalletListAdapter(getActivity(), new ArrayList<ProDepositBillInfos>());
		listView.setAdapter(adapter);
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setButtonsVisible(false);
		contentErrorLayout.setErrorXianShow(false);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				int start = rewardListRequest.getStart() + count;
				if (start < total) {
					rewardListRequest.setStart(start);
					refreshView(true);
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
		if (waitLoad) {
			waitLoad = false;
			refreshView(false);
		}
	}

	/**
	 * 按rewardListRequest加载：isAdd为false时从第一页重新加载并替换，为true时追加下一页
	 */
	public void refreshView(final boolean isAdd) {
		if (null == listView) {
			waitLoad = true;
			return;
		}
		if (!isAdd) {
			rewardListRequest.setStart(0);
		}
		rewardListRequest.setCount(count);
		rewardListRequest.setGnbh(lx);
		new ProgressDialog(getActivity(), !isAdd, true).startNetWork(new RequestForJson(apptraveltype).proDepositBillSearch(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				listView.onRefreshComplete();
				ProDepositBillResponse response = PraseUtils.parseJson(result, ProDepositBillResponse.class);
				if (response.isSuccess()) {
					total = response.getZts();
					List<ProDepositBillInfos> list = response.getSzjh();
					adapter.refreshData(list, isAdd);
					if (adapter.getCount() == 0) {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂时没有相关内容");
					} else {
						contentErrorLayout.setSuccessViewShow();
					}
				} else {
					contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
				}
				refreshScreenNotice();
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, "哎呀，断网啦~\n\r请检查您的网络连接");
			}
		});
	}

	/**
	 * 加载后按当前条件刷新界面上筛选的提示标记
	 */
	private void refreshScreenNotice() {
		if (getActivity() instanceof MemberCentWalletListActivity) {
			((MemberCentWalletListActivity) getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
		}
	}

	/**
	 * 是否已有加载的记录
	 */
	public boolean hasData() {
		return adapter != null && adapter.getCount() > 0;
	}
}

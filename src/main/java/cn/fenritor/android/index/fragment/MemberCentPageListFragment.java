/*
 * Base for paged member lists. Subclasses supply the request object, adapter, request builder and
 * response class. load sets start and count on that shared request, sends it, then replaces or
 * appends rows and records the total zts. Pull-up takes the next start from the number of rows
 * shown and stops once that reaches the total. A load requested before the view exists is put off
 * through waitLoad and run from onViewCreated.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentListAdapter;
import cn.fenritor.android.index.response.MemberCentPageResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 会员中心的分页列表（收支明细、充值记录、行程）：按getRequest的条件每页20条，下拉从第一页重新加载，上拉追加下一页，
 * 空列表和错误显示在ContentErrorLayout中
 */
public abstract class MemberCentPageListFragment<T> extends BaseFragment {
	@ViewInject(R.id.membercent_mytravel_confirm_errorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.membercent_mytravel_confirm_listview)
	PullToRefreshListView listView;

	/**
	 * Created in onViewCreated and null before that, which hasData checks.
	 */
	MemberCentListAdapter<T> adapter;
	/** 每页条数 */
	int count = 20;
	/** 符合条件的总条数 */
	int total;
	/** 界面未建好时要求的加载，建好后执行 */
	boolean waitLoad;
	String emptyMessage = "暂时没有相关内容";

	/**
	 * 查询条件
	 */
	public abstract BaseRequest getRequest();

	abstract MemberCentListAdapter<T> newAdapter();

	/**
	 * 以当前条件查询的请求
	 */
	abstract RequestParams search(RequestForJson requestForJson);

	abstract Class<? extends MemberCentPageResponse<T>> responseClass();

	/**
	 * 每次收到应答后调用
	 */
	void loaded() {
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
		adapter = newAdapter();
		listView.setAdapter(adapter);
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setButtonsVisible(false);
		contentErrorLayout.setErrorXianShow(false);
		// BOTH turns on pull-down refresh and pull-up paging.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				load(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The next start is the number of rows shown; e.g. with total 45, 20 rows request
				// start 20, 40 rows request start 40, and 45 rows take the else branch. getRequest
				// must return the same object each time, or the start set here is lost before load
				// reads it.
				int start = adapter.getCount();
				if (start < total) {
					getRequest().setStart(start);
					load(true);
				} else {
					// The completion is posted so that it runs after this callback returns, not
					// inside it.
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
		// Runs a load that was requested before the list existed.
		if (waitLoad) {
			waitLoad = false;
			load(false);
		}
	}

	/**
	 * 按getRequest加载：isAdd为false时从第一页重新加载并替换，为true时追加下一页
	 */
	void load(final boolean isAdd) {
		if (null == listView) {
			// The deferred call is replayed by onViewCreated as a full reload with isAdd false,
			// even if the caller asked for an append.
			waitLoad = true;
			return;
		}
		if (!isAdd) {
			// A refresh always starts at row 0, while an append uses the start set by the pull-up
			// handler.
			getRequest().setStart(0);
		}
		getRequest().setCount(count);
		new ProgressDialog(getActivity(), !isAdd, true).startNetWork(search(new RequestForJson(apptraveltype)), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				// The pull indicator is ended before parsing, so it stops even when the response
				// reports failure.
				listView.onRefreshComplete();
				MemberCentPageResponse<T> response = PraseUtils.parseJson(result, responseClass());
				if (response.isSuccess()) {
					// total is updated on every successful page, so pull-up uses the latest server
					// count.
					total = response.getZts();
					adapter.refreshData(response.getRows(), isAdd);
					// Checked after refreshData, so an empty appended page still leaves existing
					// rows showing.
					if (adapter.getCount() == 0) {
						contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, emptyMessage);
					} else {
						contentErrorLayout.setSuccessViewShow();
					}
				} else {
					// A failed response shows the server's rtp message and leaves the adapter rows
					// as they were.
					contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
				}
				// loaded runs for both successful and failed responses, but not for network
				// errors.
				loaded();
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A network failure leaves the adapter rows unchanged and shows the no-network
				// message.
				contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, "哎呀，断网啦~\n\r请检查您的网络连接");
			}
		});
	}

	/**
	 * 是否已有加载的记录
	 */
	public boolean hasData() {
		// False before onViewCreated, because the adapter does not exist yet.
		return adapter != null && adapter.getCount() > 0;
	}
}

/*
 * Shows every trip of the member, with or without a title bar, by reusing the trip list of
 * MembercentMyTravelConfirmFragment with its own layout. setType is overridden so zt is cleared
 * after each type change, including the calls from the parent constructor and from onViewCreated.
 * refreshView drives the pull-to-refresh list directly, while doRequest() reloads the first page.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的行程：会员的全部行程（不限行程状态），列表与待确认/已确认行程相同。
 * isShowTitle为true时（首页的出行页签）带自己的标题栏，放在其它界面里时不带。
 */
public class MembercentMyTravelItemFragment extends MembercentMyTravelConfirmFragment {
	@ViewInject(R.id.membercent_mytravel_item_topview)
	TopView topView;
	private boolean isShowTitle = true;

	public MembercentMyTravelItemFragment() {
		super();
	}

	public MembercentMyTravelItemFragment(boolean isShowTitle) {
		super();
		this.isShowTitle = isShowTitle;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.membercent_mytravel_item_fragment, container, false);
		// Binds the @ViewInject fields such as topView; this must run before onViewCreated touches
		// topView.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// super runs first so the type and the base list are set up before the title bar is
		// configured.
		super.onViewCreated(view, savedInstanceState);
		SetViewUtils.setVisible(topView, isShowTitle);
		topView.setTitle("我的行程");
		topView.setLeftImgGone();
	}

	/**
	 * 不按行程状态筛选
	 */
	@Override
	public void setType(int type) {
		super.setType(type);
		// Runs after super has written the type into zt, so zt ends up null whatever type is
		// passed.
		getRequest().setZt(null);
	}

	/**
	 * false时恢复两向拉动和内容页，再下拉刷新；true时只显示刷新。界面未建好时不处理（建好后会加载）
	 */
	public void refreshView(boolean isFush) {
		// listView stays null until the view exists; returning here leaves loading to view setup.
		if (null == listView) {
			return;
		}
		if (!isFush) {
			// Restores pulling in both directions and the content view, for example after an error
			// page, before the refresh starts.
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	/**
	 * 从第一页重新加载
	 */
	public void doRequest() {
		doRequest(true);
	}
}

/*
 * My-orders page shell that sets the title and, when built with isShowBack false, hides the top
 * bar's left image.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

/**
 * 我的订单。首页的订单页签不显示返回（isShowBack false），单独打开时显示。
 */
public class MemberCentAllOrderFragment extends BaseFragment {
	/** 订单类型，0为全部 */
	private int type;
	private boolean isShowBack = true;

	/**
	 * The no-argument constructor keeps type 0 and shows the back image. The two-argument values
	 * live only in fields, so an instance the system recreates comes back with these defaults.
	 */
	public MemberCentAllOrderFragment() {
		super();
	}

	public MemberCentAllOrderFragment(int type, boolean isShowBack) {
		this.type = type;
		this.isShowBack = isShowBack;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.member_cent_all_order_fragment, container, false);
		TopView topView = (TopView) view.findViewById(R.id.member_cent_all_order_topview);
		topView.setTitle("我的订单");
		if (!isShowBack) {
			topView.setLeftImgGone();
		}
		return view;
	}
}

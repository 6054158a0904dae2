/*
 * Reuses the price bottom bar but overrides isShowPrice to return false, so only its buttons are
 * shown.
 */
package cn.fenritor.android.approval.fragment;

import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;

/**
 * 只有按钮的底部栏（不显示合计金额和明细）
 */
public class CommonBottomButtonsFragment extends CommonBottomPriceFragment {

	@Override
	protected boolean isShowPrice() {
		return false;
	}
}

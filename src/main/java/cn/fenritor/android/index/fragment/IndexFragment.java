/*
 * Hosts a B2GIndexBasicFragment as its only child and ties the child's bill rolling to its own
 * lifecycle: rolling starts on resume and stops on pause.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.wlmqrh.R;

/**
 * 只有B2G的版本的首页：整屏显示B2G首页，显示时申请单滚动
 */
public class IndexFragment extends BaseFragment {
	B2GIndexBasicFragment b2GIndexBasicFragment = new B2GIndexBasicFragment();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.index_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getChildFragmentManager().beginTransaction().replace(R.id.index_fragment_content_layout, b2GIndexBasicFragment).commitAllowingStateLoss();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The bill child exists from construction, so startRoll works even if the child
		// transaction has not run yet; the runnable only reposts until a view and bills are
		// present.
		b2GIndexBasicFragment.b2GApplyBillFragment.startRoll();
	}

	@Override
	public void onPause() {
		// Stopping before super.onPause keeps the strip from advancing while the page is not in
		// the foreground.
		b2GIndexBasicFragment.b2GApplyBillFragment.stopRoll();
		super.onPause();
	}
}

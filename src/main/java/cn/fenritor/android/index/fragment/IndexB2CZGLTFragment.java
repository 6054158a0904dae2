/*
 * Static B2C home page that inflates its layout, titles the top bar 首页 and hides the top bar's
 * left image; it makes no requests.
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
 * 只有B2C的版本使用的首页（没有推荐数据）
 */
public class IndexB2CZGLTFragment extends BaseFragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_b2c_zglt_fragment, container, false);
		TopView topView = (TopView) view.findViewById(R.id.index_b2c_zglt_topview);
		topView.setTitle("首页");
		topView.setLeftImgGone();
		return view;
	}
}

/*
 * Shows common contacts in one of two layouts, chosen by apptraveltype. For "B2G" it fills the tab
 * widget with two CommonContactsInfoFragment pages, of TYPE "3" and "2". Otherwise it hides the
 * widget and places a single TYPE "3" fragment, with isOne true, in the content container.
 * newContactsFragment passes the type and flag to each fragment through its argument bundle.
 */
package cn.fenritor.android.member.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.CommonContactsInfoFragment;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 常用信息：常用旅客（TYPE 3）；B2G另有外部人员（TYPE 2）页签
 */
@ContentView(R.layout.common_info_layout)
public class CommonInfoActivity extends BaseActivity {
	@ViewInject(R.id.common_info_topview)
	TopView topView;
	@ViewInject(R.id.common_info_toolbuttom)
	HorizontalScrollToolButtom toolbuttom;

	@Override
	public void initWidget() {
		topView.setTitle("常用信息");
		if ("B2G".equals(apptraveltype)) {
			// titles and fragments are filled in the same order, since tab i selects page i of the
			// adapter.
			ArrayList<String> titles = new ArrayList<String>();
			ArrayList<Fragment> fragments = new ArrayList<Fragment>();
			titles.add("常用旅客");
			fragments.add(newContactsFragment("3", false));
			titles.add("外部人员");
			fragments.add(newContactsFragment("2", false));
			toolbuttom.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
		} else {
			SetViewUtils.setVisible(toolbuttom, false);
			// replace swaps out whatever fragment the container already holds instead of stacking
			// another one on top.
			getSupportFragmentManager().beginTransaction().replace(R.id.common_info_content_layout, newContactsFragment("3", true)).commit();
		}
	}

	/**
	 * isOne：只有一个列表时可添加、编辑、删除
	 */
	private CommonContactsInfoFragment newContactsFragment(String type, boolean isOne) {
		CommonContactsInfoFragment fragment = new CommonContactsInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("TYPE", type);
		bundle.putBoolean("isOne", isOne);
		fragment.setArguments(bundle);
		return fragment;
	}
}

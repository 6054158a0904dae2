/*
 * Builds a two-tab reward screen. Each tab is a MemberCentRewardOrderListFragment created with a
 * different JYLX argument. The titles and fragments lists are filled in the same order, so tab i
 * shows fragment i. Both lists go to the tool bar, together with a CommonFragmentAdapter over the
 * support fragment manager.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MemberCentRewardOrderListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的奖励：订单奖励（JYLX 1）和分享阅读奖励（JYLX 2）两个页签。
 * 列表页设置的结果（100，index 1）就是本界面的结果，这里不再改动。
 */
@ContentView(R.layout.member_cent_rewardlist_layout)
public class MemberCentRewardListAcivity extends BaseActivity {
	@ViewInject(R.id.member_cent_rewardlist_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_rewardlist_toolbuttom)
	HorizontalScrollToolButtom toolbuttom;

	@Override
	public void initWidget() {
		topView.setTitle("我的奖励");
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		titles.add("订单奖励");
		// The title added just before each fragment must stay paired with it. Inserting a tab
		// means adding to both lists at the same point.
		fragments.add(newRewardFragment(1));
		titles.add("分享阅读奖励");
		fragments.add(newRewardFragment(2));
		toolbuttom.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
	}

	/**
	 * The value travels in the arguments Bundle, which the framework restores when it recreates
	 * the fragment. A constructor parameter would be lost at that point.
	 */
	private MemberCentRewardOrderListFragment newRewardFragment(int jylx) {
		MemberCentRewardOrderListFragment fragment = new MemberCentRewardOrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("JYLX", jylx);
		fragment.setArguments(bundle);
		return fragment;
	}
}

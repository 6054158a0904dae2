/*
 * Sets the title and places a new MemberCentSearchHistoryFragment in the content container. That
 * fragment supplies the actual history list.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentSearchHistoryFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 特惠关注：显示查询历史记录
 */
@ContentView(R.layout.member_cent_myfavorate_layout)
public class MemberCentMyFavorateActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_myfavorate_topview)
	TopView topView;

	@Override
	public void initWidget() {
		topView.setTitle("特惠关注");
		// replace swaps out any fragment already in the container, so running initWidget again
		// does not stack a second copy.
		getSupportFragmentManager().beginTransaction().replace(R.id.member_cent_myfavorate_content_layout, new MemberCentSearchHistoryFragment()).commit();
	}
}

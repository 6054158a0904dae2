/*
 * Sets the title and places a MembercentMyTravelItemFragment, constructed with false, in the
 * content container. The fragment loads and shows the trips itself.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MembercentMyTravelItemFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的行程（不需确认行程的配置）
 */
@ContentView(R.layout.membercent_newmytravel_layout)
public class MembercentNewMyTravelActivity extends BaseActivity {
	@ViewInject(R.id.membercent_newmytravel_topview)
	TopView topView;

	@Override
	public void initWidget() {
		topView.setTitle("我的行程");
		getSupportFragmentManager().beginTransaction().replace(R.id.membercent_newmytravel_content_layout, new MembercentMyTravelItemFragment(false)).commit();
	}
}

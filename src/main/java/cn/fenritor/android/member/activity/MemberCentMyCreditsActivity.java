/*
 * Shows the credits screen from its annotated layout; ViewInject fills topView, and initWidget
 * only sets the top bar title, with nothing else bound in code.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的积分
 */
@ContentView(R.layout.member_cent_mycredits_layout)
public class MemberCentMyCreditsActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_mycredits_topview)
	TopView topView;

	@Override
	public void initWidget() {
		topView.setTitle("我的积分");
	}
}

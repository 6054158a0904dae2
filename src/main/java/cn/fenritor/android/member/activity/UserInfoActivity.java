/*
 * Shows the personal information screen from its annotated layout, with initWidget setting only
 * the title of the injected top bar.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人信息
 */
@ContentView(R.layout.user_info_layout)
public class UserInfoActivity extends BaseActivity {
	@ViewInject(R.id.user_info_topview)
	TopView topView;

	@Override
	public void initWidget() {
		topView.setTitle("个人信息");
	}
}

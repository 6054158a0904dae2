/*
 * Shows the password-change screen: the ContentView annotation supplies the layout, ViewInject
 * fills topView, and initWidget only sets the top bar title.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改登录密码
 */
@ContentView(R.layout.account_modify_layout)
public class AccountModifyActivity extends BaseActivity {
	@ViewInject(R.id.account_modify_topview)
	TopView topView;

	@Override
	public void initWidget() {
		topView.setTitle("修改密码");
	}
}

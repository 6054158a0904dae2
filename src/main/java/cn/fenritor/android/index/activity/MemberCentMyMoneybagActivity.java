/*
 * Only sets its top bar title; the rest of the screen comes from the layout bound through
 * @ContentView.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的钱包
 */
@ContentView(R.layout.member_cent_mymoneybag_layout)
public class MemberCentMyMoneybagActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_mymoneybag_topview)
	TopView topView;

	@Override
	public void initWidget() {
		topView.setTitle("我的钱包");
	}
}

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
 * 差旅审批
 */
@ContentView(R.layout.membercent_approval_layout)
public class MembercentApprovalActivity extends BaseActivity {
	@ViewInject(R.id.membercent_approval_topview)
	TopView topView;

	@Override
	public void initWidget() {
		topView.setTitle("差旅审批");
	}
}

/*
 * Reads the YYCJ scene from the intent, using 0 when it is absent. Scene 2 gets the recharge title
 * and every other value gets the plain deposit title.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 预存款充值。YYCJ为进入的场景，2：支付时预存款不足
 */
@ContentView(R.layout.member_cent_pre_deposit_activity)
public class MemberCentPreDepositActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_pre_deposit_topview)
	private TopView topView;
	private int yycj;

	@Override
	public void initWidget() {
		yycj = getIntent().getIntExtra("YYCJ", 0);
		topView.setTitle(2 == yycj ? "预存款充值" : "预存款");
	}
}

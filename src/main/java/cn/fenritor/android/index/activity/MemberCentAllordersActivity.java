/*
 * Puts the order list fragment into the content container. It passes the intent's "type" extra (0
 * when absent) and true to the fragment's constructor.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;

/**
 * 我的订单（单独打开，带返回），"type"为订单类型
 */
@ContentView(R.layout.member_cent_allorders_layout)
public class MemberCentAllordersActivity extends BaseActivity {

	@Override
	public void initWidget() {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.member_cent_allorders_content_layout, new MemberCentAllOrderFragment(getIntent().getIntExtra("type", 0), true)).commit();
	}
}

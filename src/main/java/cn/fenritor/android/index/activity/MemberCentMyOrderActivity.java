/*
 * Reads the subscription type, the edit flag and the subscription object from the intent, then
 * picks the title from them.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订阅："type"为产品类型（0700旅游，0100低价机票），"isedit" 1时修改"orderinfos"中的订阅，否则新增
 */
@ContentView(R.layout.member_cent_myorder_layout)
public class MemberCentMyOrderActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_myorder_topview)
	TopView topView;

	String type;
	int isedit;
	MembercentMyorderListInfos orderinfos;

	@Override
	public void initWidget() {
		type = getIntent().getStringExtra("type");
		isedit = getIntent().getIntExtra("isedit", 0);
		orderinfos = (MembercentMyorderListInfos) getIntent().getSerializableExtra("orderinfos");
		// Any type other than "0100", including a missing one, gets the travel title.
		String name = "0100".equals(type) ? "低价机票订阅" : "旅游订阅";
		// Edit mode needs both isedit == 1 and a non-null orderinfos. For example, type "0100"
		// with isedit 1 and no orderinfos gives the plain low-fare title.
		topView.setTitle(1 == isedit && orderinfos != null ? "修改" + name : name);
	}
}

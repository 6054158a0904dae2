/*
 * Sets the train order list title and reads the page number to open at into currentPage.
 */
package cn.fenritor.android.train.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 火车票订单列表，打开时的页码为CurrentPage
 */
@ContentView(R.layout.act_train_order_list)
public class TrainOrderListActivity extends BaseActivity {
	@ViewInject(R.id.act_train_order_list_topview)
	TopView topView;
	int currentPage;

	@Override
	public void initWidget() {
		topView.setTitle("火车票订单");
		// Defaults to 1 when the caller passes no CurrentPage, so pages count from one.
		currentPage = getIntent().getIntExtra("CurrentPage", 1);
	}
}

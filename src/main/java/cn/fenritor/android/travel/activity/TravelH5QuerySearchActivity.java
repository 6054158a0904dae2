/*
 * Shows one of three text pages, chosen by the MODEL intent extra. Each page sets its own title
 * and builds its text from the other extras.
 */
package cn.fenritor.android.travel.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 跟团游H5查询页：MODEL 1 产品详情（XLBH线路编号、ZDJG最低价格），2 行程详情（XLBH），3 出团通知（TH团号）
 */
@ContentView(R.layout.travel_h5_query_search_layout)
public class TravelH5QuerySearchActivity extends BaseActivity {
	@ViewInject(R.id.travel_h5_query_search_topview)
	TopView topView;
	@ViewInject(R.id.travel_h5_query_search_content_tv)
	TextView content_tv;

	@Override
	public void initWidget() {
		// A missing MODEL defaults to 1. Any value other than 1 or 2 falls to the last branch.
		int model = getIntent().getIntExtra("MODEL", 1);
		// defaultString turns a missing XLBH into "", so the text never shows "null" for it.
		String xlbh = StringUtils.defaultString(getIntent().getStringExtra("XLBH"));
		if (1 == model) {
			topView.setTitle("产品详情");
			// ZDJG is read only in this branch and passed straight to FormatUtils.formatPrice.
			SetViewUtils.setView(content_tv, "线路编号：" + xlbh + "\n最低价格：¥" + FormatUtils.formatPrice(getIntent().getStringExtra("ZDJG")));
		} else if (2 == model) {
			topView.setTitle("行程详情");
			SetViewUtils.setView(content_tv, "线路编号：" + xlbh);
		} else {
			topView.setTitle("出团通知");
			SetViewUtils.setView(content_tv, "团号：" + StringUtils.defaultString(getIntent().getStringExtra("TH")));
		}
	}
}

/*
 * Shows the phone verification screen, taking its title and prompt text from the TITLE_VALUE and
 * PROMOT_MESSAGE intent extras.
 */
package cn.fenritor.android.member.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 手机号验证：标题为"TITLE_VALUE"，提示为"PROMOT_MESSAGE"
 */
@ContentView(R.layout.phone_login_layout)
public class PhoneLoginActivity extends BaseActivity {
	@ViewInject(R.id.phone_login_topview)
	TopView topView;
	@ViewInject(R.id.phone_login_promot_tv)
	TextView promot_tv;

	@Override
	public void initWidget() {
		String title = getIntent().getStringExtra("TITLE_VALUE");
		// Only a missing extra (null) falls back to the default title; an extra that is present
		// but empty is used as given.
		topView.setTitle(title == null ? "手机号验证" : title);
		SetViewUtils.setView(promot_tv, getIntent().getStringExtra("PROMOT_MESSAGE"));
	}
}

package cn.fenritor.android.member.activity;

import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的积分
 */
@ContentView(R.layout.member_cent_mycredits_layout)
public class MemberCentMyCreditsActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_mycredits_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_mycredits_tv)
	TextView credits_tv;

	@Override
	public void initWidget() {
		topView.setTitle("我的积分");
		String kyjf = CacheLoginMemberInfo.getVipMember() == null ? null : CacheLoginMemberInfo.getVipMember().getKyjf();
		SetViewUtils.setView(credits_tv, kyjf == null ? "0" : kyjf);
	}
}

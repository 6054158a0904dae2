package cn.fenritor.android.member.activity;

import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人信息：登录会员的姓名、手机号和会员等级
 */
@ContentView(R.layout.user_info_layout)
public class UserInfoActivity extends BaseActivity {
	@ViewInject(R.id.user_info_topview)
	TopView topView;
	@ViewInject(R.id.user_info_name_tv)
	TextView name_tv;
	@ViewInject(R.id.user_info_phone_tv)
	TextView phone_tv;
	@ViewInject(R.id.user_info_grade_tv)
	TextView grade_tv;

	@Override
	public void initWidget() {
		topView.setTitle("个人信息");
		LoginResponse member = CacheLoginMemberInfo.getVipMember();
		if (member != null) {
			SetViewUtils.setView(name_tv, member.getXm());
			SetViewUtils.setView(phone_tv, member.getSjh());
			SetViewUtils.setView(grade_tv, "B2G".equals(apptraveltype) ? "差旅会员" : (null == member.getHydj() ? "普通会员" : member.getHydj()));
		}
	}
}

package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的钱包：余额，交易记录和提现（ZFFS 1支付宝，2微信）
 */
@ContentView(R.layout.member_cent_mymoneybag_layout)
public class MemberCentMyMoneybagActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.member_cent_mymoneybag_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_mymoneybag_balance_tv)
	TextView balance_tv;
	@ViewInject(R.id.member_cent_mymoneybag_records_layout)
	View records_layout;
	@ViewInject(R.id.member_cent_mymoneybag_alipay_layout)
	View alipay_layout;
	@ViewInject(R.id.member_cent_mymoneybag_wechat_layout)
	View wechat_layout;

	@Override
	public void initWidget() {
		topView.setTitle("我的钱包");
		LoginResponse member = CacheLoginMemberInfo.getVipMember();
		SetViewUtils.setView(balance_tv, member == null || member.getYck() == null ? "\u00a50" : "\u00a5" + FormatUtils.formatPrice(member.getYck()));
		records_layout.setOnClickListener(this);
		alipay_layout.setOnClickListener(this);
		wechat_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_cent_mymoneybag_records_layout:
			startActivity(new Intent(this, MemberCentWalletListActivity.class));
			break;
		case R.id.member_cent_mymoneybag_alipay_layout:
			startActivity(new Intent(this, MemBerCentWithdrawalsActivity.class).putExtra("ZFFS", 1));
			break;
		case R.id.member_cent_mymoneybag_wechat_layout:
			startActivity(new Intent(this, MemBerCentWithdrawalsActivity.class).putExtra("ZFFS", 2));
			break;
		}
	}
}

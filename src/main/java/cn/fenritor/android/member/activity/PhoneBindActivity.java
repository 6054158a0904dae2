/*
 * Lets the user replace the bound phone number. initWidget shows the old number from the intent
 * and validates the trimmed input on submit. bindPhone sends the input in a BindPhoneRequest. On a
 * successful response it writes the number into the cached member, returns it as the activity
 * result and finishes. A failed response or a network error only shows a toast and leaves the
 * screen open for another try.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.BindPhoneRequest;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 更换绑定的手机号："PHONE_OLD"为原号码，绑定成功后以"PHONE"返回新号码
 */
@ContentView(R.layout.phone_bind_layout)
public class PhoneBindActivity extends BaseActivity {
	@ViewInject(R.id.phone_bind_topview)
	TopView topView;
	@ViewInject(R.id.phone_bind_old_tv)
	TextView old_tv;
	@ViewInject(R.id.phone_bind_new_et)
	ClearEditText new_et;
	@ViewInject(R.id.phone_bind_submit)
	SubmitButton submit;

	@Override
	public void initWidget() {
		topView.setTitle("更换手机号");
		SetViewUtils.setView(old_tv, getIntent().getStringExtra("PHONE_OLD"));
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String phone = new_et.getTextTrim();
				// matches tests the whole string, so the input must be 1 followed by exactly ten
				// digits: 12345678901 passes, while 1234567890 and 22345678901 fail. Checking
				// isBlank first also keeps a null value away from matches.
				if (StringUtils.isBlank(phone) || !phone.matches("1\\d{10}")) {
					ToastUtils.Toast_default("请输入正确的手机号");
				} else {
					bindPhone(phone);
				}
			}
		});
	}

	private void bindPhone(final String phone) {
		BindPhoneRequest request = new BindPhoneRequest();
		request.setSjh(phone);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bindPhone(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					// The update is skipped when the cache holds no member; otherwise the changed
					// object is handed back to setVipMember rather than only altered in place.
					if (CacheLoginMemberInfo.getVipMember() != null) {
						CacheLoginMemberInfo.getVipMember().setSjh(phone);
						CacheLoginMemberInfo.setVipMember(CacheLoginMemberInfo.getVipMember());
					}
					setResult(RESULT_OK, new Intent().putExtra("PHONE", phone));
					finish();
				} else {
					// Shows the server's rtp text when present, else a generic failure message.
					ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "绑定失败");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("绑定失败，请检查网络");
			}
		});
	}
}

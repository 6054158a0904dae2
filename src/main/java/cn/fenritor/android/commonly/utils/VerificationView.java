/*
 * A clickable text view that requests an SMS verification code. setPhoneView supplies the phone
 * input, an optional fixed number, the business code and the travel type. A click then picks the
 * number, sends the request through a progress dialog and reports the outcome by toast.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.request.SendVerificationCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 获取验证码按钮：点击后给手机号输入框里的号码发送短信验证码
 */
public class VerificationView extends TextView implements View.OnClickListener {
	/** 手机号输入框 */
	private ClearEditText phoneView;
	/** 固定的手机号，为空时取输入框的号码 */
	private String phone;
	/** 业务编码：COMM-0060 注册，COMM-0061 找回密码 */
	private String ywbm;
	/** 出行类型 */
	private String lx;

	public VerificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setPhoneView(ClearEditText phoneView, String phone, String ywbm) {
		// The three-argument form takes the travel type from VeApplication.getAppTravelType() at
		// the time of this call.
		setPhoneView(phoneView, phone, ywbm, VeApplication.getAppTravelType());
	}

	public void setPhoneView(ClearEditText phoneView, String phone, String ywbm, String lx) {
		this.phoneView = phoneView;
		this.phone = phone;
		this.ywbm = ywbm;
		this.lx = lx;
	}

	@Override
	public void onClick(View v) {
		// A non-blank fixed number takes precedence over the input box; without either, the click
		// stops at the prompt.
		String sjh = StringUtils.isNotBlank(phone) ? phone : (phoneView == null ? "" : phoneView.getTextTrim());
		if (StringUtils.isBlank(sjh)) {
			ToastUtils.Toast_default("请输入手机号");
			return;
		}
		SendVerificationCodeRequest request = new SendVerificationCodeRequest();
		request.setSjh(sjh);
		// ywbm is null if setPhoneView was never called, and it is sent as it is.
		request.setYwbm(ywbm);
		new ProgressDialog(getContext()).startNetWork(new RequestForJson(lx).sendVerificationCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				// parseJson never returns null, so an unreadable reply reaches this check as a
				// default-built response instead of failing on null.
				if (response.isSuccess()) {
					ToastUtils.Toast_default("验证码已发送");
					// Only the label changes after success; the view stays clickable, so another
					// tap sends a new request.
					setText("重新获取");
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("验证码发送失败，请稍后再试");
			}
		});
	}
}

/*
 * Collects a withdrawal to Alipay or WeChat and submits it. zzfs comes from the "ZFFS" extra and
 * picks the icon and labels: 1 means Alipay and any other value means WeChat. The info icons and
 * the explain text open the shared PromotDialog with fixed help text. Submit first runs
 * checkInput, then sends a WithdrawalsRequest built from the trimmed fields, shows the result in a
 * toast and closes the screen only when the request succeeds.
 */
package cn.fenritor.android.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.WithdrawalsRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 提现
 *
 */
@ContentView(R.layout.member_cent_withdrawals_layout)
public class MemBerCentWithdrawalsActivity extends BaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.member_cent_per_deposeit_topview)
	private TopView topview;
	
	@ViewInject(R.id.member_cent_per_deposeit_model_img)
	private ImageView model_img;
	
	@ViewInject(R.id.member_cent_per_deposeit_model_name)
	private TextView model_name;
	
	@ViewInject(R.id.member_cent_withdrawals_authentication_promot_img)
	private ImageView authentication_promot;
	
	@ViewInject(R.id.member_cent_withdrawals_remarks_promot_img)
	private ImageView remarks_promot;
	
	@ViewInject(R.id.member_cent_withdrawals_explain)
	private TextView explain;
	
	@ViewInject(R.id.member_cent_withdrawals_account_name)
	private TextView account_name;
	
	@ViewInject(R.id.member_cent_withdrawals_authentication_name)
	private ClearEditText authentication_name;
	
	@ViewInject(R.id.member_cent_withdrawals_account)
	private ClearEditText account;
	
	@ViewInject(R.id.member_cent_withdrawals_remarks)
	private ClearEditText remarks;
	
	@ViewInject(R.id.member_cent_withdrawals_submit)
	private SubmitButton submit;
	
	/**
	 * Created in initView and reused by all three help prompts in onClick.
	 */
	private PromotDialog promotDialog;
	
	/**
	 * Withdrawal channel. It is passed unchanged into WithdrawalsRequest, and the labels treat 1
	 * as Alipay and every other value as WeChat.
	 */
	int zzfs;
	
	
	@Override
	public void initWidget() {
		initJumpData();
		initView();
	}

	private void initJumpData() {
		// Falls back to 1, the Alipay layout, when the extra is missing.
		zzfs = getIntent().getIntExtra("ZFFS", 1);
	}

	private void initView() {
		topview.setTitle("提现");
		// Every label uses the same check, so the icon, the name and the account caption always
		// agree.
		model_img.setImageResource((1==zzfs)?R.mipmap.pay_z:R.mipmap.pay_w);
		SetViewUtils.setView(model_name,(1==zzfs)?"支付宝":"微信");
		SetViewUtils.setView(account_name,(1==zzfs)?"支付宝帐号":"微信帐号");
		promotDialog = new PromotDialog(this);
		authentication_promot.setOnClickListener(this);
		remarks_promot.setOnClickListener(this);
		explain.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member_cent_withdrawals_authentication_promot_img:
			promotDialog.showDialog("提示","认证姓名为您在支付宝上进行的姓名和身份认证，请认真填写，信息错误可能会导致您的提现失败");
			break;
		case R.id.member_cent_withdrawals_remarks_promot_img:
			promotDialog.showDialog("提示","备注不能超过100个字。当付款方为企业账户，且转账金额达到（大于等于）50000元，备注不能为空。");
			break;
		case R.id.member_cent_withdrawals_submit:
			// Nothing is sent unless the account and the authenticated name are both non-blank.
			if (checkInput()) {
				// The fields are sent trimmed. Remarks may be empty, because checkInput does not
				// check them.
				new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).withdrawalApply(new WithdrawalsRequest(zzfs, account.getTextTrim(), authentication_name.getTextTrim(), remarks.getTextTrim()).toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
						// On success a fixed message is shown. Otherwise the server's getRtp()
						// text is shown, and the screen stays open so the user can fix the input
						// and try again.
						ToastUtils.Toast_default(response.isSuccess() ? "提现申请已提交" : response.getRtp());
						if (response.isSuccess()) {
							finish();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// Runs when the request itself fails, as opposed to a success reply that
						// reports an error.
						ToastUtils.Toast_default("提现申请失败，请检查网络");
					}
				});
			}
			break;
		case R.id.member_cent_withdrawals_explain:
			promotDialog.showDialog("提现说明","已认证支付宝或者微信提现申请提交后\n"
					+ "提现申请日期为周日到周四  则预计到账时间为次日12：00：00前\n"
					+ "提现申请日期为周五到周六  则预计到账时间为周一12：00：00前\n"
					+ "法定节假日顺延资金未到账的原因：\n 1.双休日非工作日时间申请提现，银行未受理，统一在星期一到账，请星期一及时关注到账信息。\n"
					+ "2.信息填写错误。解决方法：修改正确信息，合作方审核完成后第二个工作日自动打款。\n");
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the account first, then the name, and returns at the first blank field, so only one
	 * toast is shown at a time.
	 */
	private boolean checkInput() {
		if (StringUtils.isBlank(account.getTextTrim())) {
			ToastUtils.Toast_default("请填写支付宝帐号");
			return false;
		}else if (StringUtils.isBlank(authentication_name.getTextTrim())) {
			ToastUtils.Toast_default("请填写认证姓名");
			return false;
		}else return true;
	}
	
	
	
}

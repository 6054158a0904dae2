/*
 * Form for adding or editing one frequent passenger or external person held in a Contact.
 * initWidget reads TYPE and the "Contact" extra (using an empty Contact when it is absent), builds
 * the title from the mode and from lx, and fills four fields. Submitting with a non-blank name
 * calls save, which builds an add-or-modify request from the trimmed fields and sends it through a
 * progress dialog. A successful reply copies the sent values into the Contact and returns it; any
 * other outcome shows a toast and leaves the screen open.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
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
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 常旅客编辑：TYPE 0 新增，1 修改传入的Contact；保存成功后把Contact带回（RESULT_OK）
 */
@ContentView(R.layout.regular_passenger_edit_layout)
public class RegularPassengerEditActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.regular_passenger_edit_topview)
	private TopView topview;
	@ViewInject(R.id.regular_passenger_edit_name)
	private ClearEditText name_et;
	@ViewInject(R.id.regular_passenger_edit_phone)
	private ClearEditText phone_et;
	@ViewInject(R.id.regular_passenger_edit_zjhm)
	private ClearEditText zjhm_et;
	@ViewInject(R.id.regular_passenger_edit_email)
	private ClearEditText email_et;
	@ViewInject(R.id.regular_passenger_edit_submit)
	private SubmitButton submit;

	/** 0：新增，1：修改 */
	private int type;
	/**
	 * Carries fields the form does not show, lx and empId, into the request. After a successful
	 * save, this same object is updated and returned.
	 */
	private Contact contact;

	@Override
	public void initWidget() {
		type = getIntent().getIntExtra("TYPE", 0);
		contact = (Contact) getIntent().getSerializableExtra("Contact");
		if (contact == null) {
			contact = new Contact();
		}
		// Only lx "2" gets the external-person wording; any other value, null included, gets the
		// frequent-passenger wording.
		String who = "2".equals(contact.getLx()) ? "外部人员" : "常用旅客";
		// For example, TYPE 1 with lx "2" gives "编辑外部人员".
		topview.setTitle((0 == type ? "添加" : "编辑") + who);
		SetViewUtils.setView(name_et, contact.getName());
		SetViewUtils.setView(phone_et, contact.getPhone());
		SetViewUtils.setView(zjhm_et, contact.getZjhm());
		SetViewUtils.setView(email_et, contact.getEml());
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regular_passenger_edit_submit:
			// The trimmed text is checked, so a name made only of spaces counts as empty and
			// nothing is sent.
			if (StringUtils.isBlank(name_et.getTextTrim())) {
				ToastUtils.Toast_default("请输入姓名");
			} else {
				save();
			}
			break;
		}
	}

	private void save() {
		final FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
		// Modify ("M") is sent only in edit mode with a non-blank empId. For example, TYPE 1 with
		// a blank empId still sends "A".
		request.setXglx(0 == type || StringUtils.isBlank(contact.getEmpId()) ? "A" : "M");
		// Sent as is in both modes, so in add mode it may still hold an empId from the passed
		// contact.
		request.setPsgid(contact.getEmpId());
		request.setXm(name_et.getTextTrim());
		request.setSjhm(phone_et.getTextTrim());
		request.setZjhm(zjhm_et.getTextTrim());
		request.setYx(email_et.getTextTrim());
		// lb is "2" for lx "2" and "1" otherwise, matching the category codes described on
		// ClksjdxBen.
		request.setLb("2".equals(contact.getLx()) ? "2" : "1");
		// The request body is built as XML, and the reply is parsed as JSON in onSuccess.
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("保存成功");
					// Values are copied from the request, so the returned Contact holds the
					// trimmed text actually sent. lx and empId are left exactly as they came in.
					contact.setName(request.getXm());
					contact.setPhone(request.getSjhm());
					contact.setZjhm(request.getZjhm());
					contact.setEml(request.getYx());
					setResult(RESULT_OK, new Intent().putExtra("Contact", contact));
					finish();
				} else {
					// On a failed result, the reply's rtp text is shown and the form stays open
					// with its input.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure only shows a toast; the entered data stays in place for
				// another try.
				ToastUtils.Toast_default("保存失败，请检查网络连接");
			}
		});
	}
}

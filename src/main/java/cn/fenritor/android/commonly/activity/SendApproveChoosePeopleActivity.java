/*
 * Lets the user pick one or more approvers from a list fetched from the server. initWidget sets up
 * the top bar, puts the list in multiple-choice mode and requests the approver list. On success,
 * people is replaced by the returned list and an adapter of names is built in the same order, so
 * list position i matches people.get(i). The top-bar button calls confirm, which gathers the
 * checked positions into a new list, refuses an empty choice, and returns that list.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.ApproverPeopleResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 送审时选择审批人：列出可选的审批人，可多选，确定后以"contacts"（ArrayList<Contact>）返回
 */
@ContentView(R.layout.send_approve_choose_people_layout)
public class SendApproveChoosePeopleActivity extends BaseActivity {
	@ViewInject(R.id.send_approve_choose_people_topview)
	TopView topView;
	@ViewInject(R.id.send_approve_choose_people_listview)
	ListView listView;

	/**
	 * Starts empty, so confirm finds nothing to return if pressed before the list loads or after a
	 * failed load.
	 */
	ArrayList<Contact> people = new ArrayList<Contact>();

	@Override
	public void initWidget() {
		topView.setTitle("选择审批人");
		topView.setRighttext("确定");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				confirm();
			}
		});
		// Set before any adapter exists, so the multiple-choice rows toggle their checks when
		// tapped.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApproverList(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				ApproverPeopleResponse response = PraseUtils.parseJson(json, ApproverPeopleResponse.class);
				// A successful reply with a null list is handled like a failure and shows the
				// reply's rtp text.
				if (response.isSuccess() && response.getSprjh() != null) {
					people = response.getSprjh();
					ArrayList<String> names = new ArrayList<String>();
					// names follows the order of people, and confirm relies on that order to map
					// checked positions back to contacts.
					for (Contact contact : people) {
						names.add(contact.getName());
					}
					listView.setAdapter(new ArrayAdapter<String>(SendApproveChoosePeopleActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	private void confirm() {
		ArrayList<Contact> chosen = new ArrayList<Contact>();
		// getCheckedItemPositions can return null, which is why the loop checks for null before
		// reading it.
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		// Loops over people rather than over the sparse array, keeping each position whose check
		// is true. For example, checks at 0 and 2 out of 3 return people 0 and 2, in list order.
		for (int i = 0; i < people.size(); i++) {
			if (checked != null && checked.get(i)) {
				chosen.add(people.get(i));
			}
		}
		if (chosen.isEmpty()) {
			ToastUtils.Toast_default("请选择审批人");
			return;
		}
		Intent data = new Intent();
		// Contact is Serializable, so the whole ArrayList can travel as one extra.
		data.putExtra("contacts", chosen);
		setResult(RESULT_OK, data);
		finish();
	}
}

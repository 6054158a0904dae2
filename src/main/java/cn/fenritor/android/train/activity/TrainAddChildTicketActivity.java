/*
 * Builds a child-ticket Contact that travels on an accompanying adult's identity. initWidget
 * filters the passed passenger list down to entries whose ticket type is not "2", optionally
 * restores an edited child, and preselects an adult. chooseAdult keeps the selected adult and its
 * label in step. onClick either opens a bottom single-choice dialog over that same adults list, or
 * validates the form and returns a new Contact that copies the adult's id, phone and document
 * number.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加/编辑儿童票：儿童用随行成人（取自"people"中的成人）的证件购票，保存后把儿童Contact放在"Contact"返回
 */
@ContentView(R.layout.act_train_add_child_ticket)
public class TrainAddChildTicketActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.act_train_add_child_ticket_topview)
	TopView topView;
	@ViewInject(R.id.act_train_add_child_ticket_name)
	EditText name_et;
	@ViewInject(R.id.act_train_add_child_ticket_birthday)
	EditText birthday_et;
	@ViewInject(R.id.act_train_add_child_ticket_adult)
	TextView adult_tv;
	@ViewInject(R.id.act_train_add_child_ticket_submit)
	SubmitButton submitButton;
	/**
	 * Candidates for the accompanying adult, in the order received; indexes in this list are the
	 * dialog positions used in onClick.
	 */
	private final List<Contact> adults = new ArrayList<Contact>();
	/**
	 * Currently selected adult. It stays null when no adults were passed or an edited child's
	 * adult name matches none, and submit is then blocked.
	 */
	private Contact adult;
	private Contact child;

	@Override
	public void initWidget() {
		boolean isEdites = getIntent().getBooleanExtra("isEdites", false);
		topView.setTitle(isEdites ? "编辑儿童" : "添加儿童");
		List<Contact> people = (List<Contact>) getIntent().getSerializableExtra("people");
		if (people != null) {
			for (Contact contact : people) {
				// Anything not marked "2" counts as an adult, including entries whose ticket type
				// is null.
				if (!"2".equals(contact.getTicketType())) {
					adults.add(contact);
				}
			}
		}
		// The edited child is read only when isEdites is true, so a trainWriteEdite extra in add
		// mode is ignored.
		child = isEdites ? (Contact) getIntent().getSerializableExtra("trainWriteEdite") : null;
		if (child != null) {
			SetViewUtils.setView(name_et, child.getName());
			SetViewUtils.setView(birthday_et, child.getBirthday());
			// There is no break after a match: if two adults share the child's adult name, the
			// last one in the list ends up selected.
			for (Contact contact : adults) {
				if (contact.getName().equals(child.getAdultName())) {
					chooseAdult(contact);
				}
			}
		} else if (!adults.isEmpty()) {
			// New children default to the first adult, so submit works without opening the dialog.
			chooseAdult(adults.get(0));
		}
		adult_tv.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void chooseAdult(Contact contact) {
		adult = contact;
		// defaultString turns a missing document number into an empty string instead of the text
		// "null" in the label.
		SetViewUtils.setView(adult_tv, contact.getName() + "  " + StringUtils.defaultString(contact.getZjhm()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_train_add_child_ticket_adult:
			String[] names = new String[adults.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = adults.get(i).getName();
			}
			final CustomDialog dialog = new CustomDialog(this);
			dialog.setTitle("随行成人");
			dialog.setType(1);
			// indexOf looks up the adult object itself; with no adult chosen it returns -1, which
			// the dialog receives as its preselected index.
			dialog.setSingleItems(names, adults.indexOf(adult), new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					chooseAdult(adults.get(position));
					dialog.dismiss();
				}
			});
			dialog.showDialogBottom();
			break;
		case R.id.act_train_add_child_ticket_submit:
			String name = name_et.getText().toString().trim();
			if (StringUtils.isBlank(name)) {
				ToastUtils.Toast_default("请输入儿童姓名");
			} else if (adult == null) {
				ToastUtils.Toast_default("请选择随行成人");
			} else {
				// A fresh Contact is built even when editing, so fields of the original child
				// other than name and birthday are not carried over.
				Contact contact = new Contact();
				contact.setName(name);
				contact.setBirthday(birthday_et.getText().toString().trim());
				contact.setTicketType("2");
				contact.setAdultName(adult.getName());
				// Id, phone and document number come from the adult because the child ticket is
				// booked under the adult's identity; the birthday is stored as typed, unchecked.
				contact.setEmpId(adult.getEmpId());
				contact.setPhone(adult.getPhone());
				contact.setZjhm(adult.getZjhm());
				setResult(RESULT_OK, new Intent().putExtra("Contact", contact));
				finish();
			}
			break;
		}
	}
}

/*
 * Collects the contact person for an order in three text fields. onCreateView binds the fields
 * and, when the member cache holds a member, prefills name and phone from it. getContact later
 * reads the fields back into a new Contact with whitespace trimmed.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

/**
 * 订单联系人：姓名、手机、邮箱，登录时预填会员的姓名和手机
 */
public class ContactFragment extends BaseFragment {
	private EditText name_et;
	private EditText phone_et;
	private EditText email_et;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_contact_fragment, container, false);
		name_et = (EditText) view.findViewById(R.id.common_contact_fragment_name);
		phone_et = (EditText) view.findViewById(R.id.common_contact_fragment_phone);
		email_et = (EditText) view.findViewById(R.id.common_contact_fragment_email);
		LoginResponse member = CacheLoginMemberInfo.getVipMember();
		// With no cached member the fields start empty; email is never prefilled.
		if (member != null) {
			name_et.setText(member.getXm());
			phone_et.setText(member.getSjh());
		}
		return view;
	}

	public Contact getContact() {
		Contact contact = new Contact();
		// Before onCreateView has run, the method returns a new Contact with no fields set, rather
		// than null.
		if (name_et != null) {
			contact.setName(name_et.getText().toString().trim());
			contact.setPhone(phone_et.getText().toString().trim());
			contact.setEml(email_et.getText().toString().trim());
		}
		return contact;
	}
}

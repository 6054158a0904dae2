/*
 * Lists an order's travelers from a detail response in the arguments and, when the order is
 * editable, lets name and phone be changed. Travelers are converted to Contact objects once;
 * refreshView draws one row per contact in list order, and getContacts reads the edited text back
 * by that same index before returning the list.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 跟团游--订单详情（游客信息）：可修改时姓名和手机号可编辑，getContacts取编辑后的游客
 */
public class TravelVisitorInfoFragment extends BaseFragment {
	@ViewInject(R.id.travel_visitor_info_list)
	LinearLayout list;

	/**
	 * Starts empty, so getContacts returns an empty list rather than null before any load.
	 */
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	/**
	 * Remembered from the last refreshView call and checked by getContacts before reading rows
	 * back.
	 */
	private boolean isEdit;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View vContent = inflater.inflate(R.layout.travel_visitor_info_fragment, container, false);
		x.view().inject(this, vContent);
		return vContent;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
			if (response != null) {
				changeToContacts(response.getLkxxjh());
			}
			// Editing is allowed only when kxg is "1"; with a null response the empty list is
			// drawn read-only.
			refreshView(response != null && "1".equals(response.getKxg()));
		}
	}

	/**
	 * 订单的旅客转为游客
	 */
	public void changeToContacts(ArrayList<PassengerInfo> lkxxjh) {
		// Replaces the list; rows already drawn stay until refreshView runs again.
		contacts = TravelLogic.changeToContacts(lkxxjh);
	}

	/**
	 * 显示游客，isEdit为true时姓名和手机号可修改
	 */
	public void refreshView(boolean isEdit) {
		this.isEdit = isEdit;
		// The flag is stored before this check, so it holds even if the view is not yet injected.
		if (list == null) {
			return;
		}
		list.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (Contact contact : contacts) {
			View row = inflater.inflate(R.layout.travel_visitor_info_item, list, false);
			EditText name_et = (EditText) row.findViewById(R.id.travel_visitor_item_name_et);
			EditText phone_et = (EditText) row.findViewById(R.id.travel_visitor_item_phone_et);
			SetViewUtils.setView(name_et, contact.getName());
			SetViewUtils.setView(phone_et, contact.getPhone());
			SetViewUtils.setView((TextView) row.findViewById(R.id.travel_visitor_item_type_tv), "2".equals(contact.getTicketType()) ? "儿童" : "成人");
			SetViewUtils.setView((TextView) row.findViewById(R.id.travel_visitor_item_zjhm_tv), contact.getZjhm());
			// Only the two EditTexts toggle; type and ID number are always read-only text.
			name_et.setEnabled(isEdit);
			phone_et.setEnabled(isEdit);
			list.addView(row);
		}
	}

	/**
	 * 游客，可修改时带上编辑后的姓名和手机号
	 */
	public ArrayList<Contact> getContacts() {
		if (isEdit && list != null) {
			// Bounded by both sizes, so a list replaced by changeToContacts without a redraw
			// cannot index past either side.
			for (int i = 0; i < list.getChildCount() && i < contacts.size(); i++) {
				View row = list.getChildAt(i);
				// Trimmed text overwrites the Contact in place; the returned list is this
				// fragment's own list.
				contacts.get(i).setName(((EditText) row.findViewById(R.id.travel_visitor_item_name_et)).getText().toString().trim());
				contacts.get(i).setPhone(((EditText) row.findViewById(R.id.travel_visitor_item_phone_et)).getText().toString().trim());
			}
		}
		return contacts;
	}
}

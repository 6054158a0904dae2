/*
 * Passenger picker used by the grab-ticket and normal order-entry screens. It keeps the chosen
 * Contacts in one list, and every add, delete or returned result funnels through changed().
 * changed() recounts adults and children, redraws the rows, asks whichever of those two hosts is
 * attached to refresh its price, and for B2G business travel posts a travel-standard check. That
 * check's result marks each passenger's violation and sets the cached violate flag. Adults come
 * from a frequent-passenger query picked in a bottom dialog, and children and edits return through
 * onActivityResult. calculatenumber, getChoose and getGkfs are exposed for the host.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.request.TrainTravelStandardRequest;
import cn.fenritor.android.train.response.TrainTravelStandardResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 乘车人：从常旅客中添加成人，或添加儿童；点"删除"移除。人数变化后刷新宿主价格，B2G因公时重新匹配差旅标准
 */
public class TrainScrambleSelectPassengerFragment extends BaseFragment implements View.OnClickListener {
	/** 总人数、成人数、儿童数 */
	public int peopleNum;
	/**
	 * Derived by calculate from ticket types; any type other than "2" counts as an adult.
	 */
	public int chengren;
	public int ertong;
	/** 正在编辑的乘客位置，-1为新增 */
	public int editCurrent = -1;
	/**
	 * Order here is display order, and getChoose returns this same list.
	 */
	private ArrayList<Contact> choose = new ArrayList<Contact>();
	/** 管控方式：1提醒 2禁止 */
	private String gkfs;
	/**
	 * Null until onCreateView, so showPassengers skips drawing before then.
	 */
	private LinearLayout passengerLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.train_select_passenger_fragment, container, false);
		passengerLayout = (LinearLayout) view.findViewById(R.id.train_select_passenger_list);
		view.findViewById(R.id.train_select_passenger_add).setOnClickListener(this);
		view.findViewById(R.id.train_select_passenger_add_child).setOnClickListener(this);
		showPassengers();
		return view;
	}

	public List<Contact> getChoose() {
		return choose;
	}

	public String getGkfs() {
		return gkfs;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.train_select_passenger_add:
			loadPassengers();
			break;
		case R.id.train_select_passenger_add_child:
			// chengren only changes in calculate, so a child can be added only after an adult has
			// gone through changed().
			if (chengren == 0) {
				ToastUtils.Toast_default("请先添加成人乘客");
				return;
			}
			// Reset to -1 so the returned child is appended instead of replacing someone.
			editCurrent = -1;
			Intent intent = new Intent(getActivity(), TrainAddChildTicketActivity.class);
			intent.putExtra("people", choose);
			intent.putExtra("isEdites", false);
			startActivityForResult(intent, TrainScrambleForTicketWriteOrderActivity.CHILDCODE);
			break;
		}
	}

	/**
	 * 查询常旅客，单选一位成人加入
	 */
	private void loadPassengers() {
		CommonContactRequest request = new CommonContactRequest();
		request.setStart(0);
		// Fetches at most 100 frequent passengers, starting at 0; anyone beyond that cannot be
		// picked here.
		request.setCount(100);
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).frequentPassengerSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				CommonContactResponse response = PraseUtils.parseJson(json, CommonContactResponse.class);
				// A failed or empty result ends with a toast: the fixed no-passengers text on
				// success, otherwise the server's rtp.
				if (!response.isSuccess() || response.getClksjjh() == null || response.getClksjjh().isEmpty()) {
					ToastUtils.Toast_default(response.isSuccess() ? "暂无常用旅客" : response.getRtp());
					return null;
				}
				final List<ClksjdxBen> people = response.getClksjjh();
				String[] names = new String[people.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = people.get(i).getXm() + "  " + people.get(i).getZjhm();
				}
				final CustomDialog dialog = new CustomDialog(getActivity());
				dialog.setTitle("选择乘车人");
				dialog.setType(1);
				dialog.setSingleItems(names, -1, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						dialog.dismiss();
						// The tapped position indexes people directly, since names[] was built in
						// the same order.
						addPassenger(people.get(position));
					}
				});
				dialog.showDialogBottom();
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("常用旅客查询失败");
			}
		});
	}

	private void addPassenger(ClksjdxBen ben) {
		for (Contact contact : choose) {
			// The duplicate check looks only at adults by employee id, so a child entry with the
			// same id does not block adding that person as an adult.
			if (ben.getClkid().equals(contact.getEmpId()) && !"2".equals(contact.getTicketType())) {
				ToastUtils.Toast_default("该乘客已添加");
				return;
			}
		}
		Contact contact = new Contact();
		contact.setEmpId(ben.getClkid());
		contact.setName(ben.getXm());
		contact.setPhone(ben.getSjhm());
		contact.setZjhm(ben.getZjhm());
		contact.setEml(ben.getYx());
		// Type "1" marks an adult; calculate counts only type "2" as a child.
		contact.setTicketType("1");
		choose.add(contact);
		changed();
	}

	private void changed() {
		// Recounts first, so the public counts are current when the host refreshes its price.
		calculate();
		showPassengers();
		// Only these two host types get a price refresh; any other host is left alone.
		if (getActivity() instanceof TrainScrambleForTicketWriteOrderActivity) {
			((TrainScrambleForTicketWriteOrderActivity) getActivity()).refreshPrice();
		} else if (getActivity() instanceof TrainWriteOrderActivity) {
			((TrainWriteOrderActivity) getActivity()).refreshPrice();
		}
		// Runs on every change, including removals, so violation marks follow the current group.
		getTravelStandar();
	}

	private void calculate() {
		// For example, two adults and one child give peopleNum 3, ertong 1 and chengren 2.
		peopleNum = choose.size();
		ertong = 0;
		for (Contact contact : choose) {
			if ("2".equals(contact.getTicketType())) {
				ertong++;
			}
		}
		chengren = peopleNum - ertong;
	}

	private void showPassengers() {
		if (passengerLayout == null) {
			return;
		}
		// Rebuilds all rows from choose each time, so deletes and edits need no per-row
		// bookkeeping.
		passengerLayout.removeAllViews();
		for (int i = 0; i < choose.size(); i++) {
			final Contact contact = choose.get(i);
			View row = LayoutInflater.from(getActivity()).inflate(R.layout.train_select_passenger_item, passengerLayout, false);
			// A child row names the adult it rides with, and a violation text is appended when the
			// last standard check marked this passenger.
			boolean child = "2".equals(contact.getTicketType());
			((TextView) row.findViewById(R.id.train_select_passenger_item_name)).setText(contact.getName() + (child ? "（儿童，随" + contact.getAdultName() + "）" : "（成人）")
					+ (contact.isContactIsWeibei() ? "  违背：" + contact.getWbsxmc() : ""));
			row.findViewById(R.id.train_select_passenger_item_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the Object overload of remove, so the captured contact is removed even
					// if positions changed after the row was drawn.
					choose.remove(contact);
					changed();
				}
			});
			passengerLayout.addView(row);
		}
	}

	/**
	 * 提交前检查：至少一位乘客，儿童须有成人陪同
	 */
	public boolean calculatenumber() {
		// Recounts first, so the check does not depend on changed() having run.
		calculate();
		if (peopleNum == 0) {
			ToastUtils.Toast_default("请添加乘车人");
			return false;
		}
		// A group of children alone is refused: one child and no adults fails here, while one
		// child with one adult passes.
		if (ertong > 0 && chengren == 0) {
			ToastUtils.Toast_default("儿童须由成人陪同乘车");
			return false;
		}
		return true;
	}

	/**
	 * B2G因公出行时按当前车次和座席重新匹配乘客的差旅标准，结果写到乘客和缓存的违背标记
	 */
	public void getTravelStandar() {
		TrainCcdx ccdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		TrainZwdx zwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
		// In normal order entry, a seat chosen on the train fragment overrides the cached seat.
		if (getActivity() instanceof TrainWriteOrderActivity && ((TrainWriteOrderActivity) getActivity()).traincheciFragment.getChooseTrainZwdx() != null) {
			zwdx = ((TrainWriteOrderActivity) getActivity()).traincheciFragment.getChooseTrainZwdx();
		}
		// Skips the request outside B2G, when searchType is not 1, with no passengers, or without
		// a train and seat; existing violation marks and the cached flag are left unchanged in
		// that case.
		if (!"B2G".equals(apptraveltype) || CacheB2GData.searchType != 1 || choose.isEmpty() || ccdx == null || zwdx == null) {
			return;
		}
		StringBuilder ckids = new StringBuilder();
		for (Contact contact : choose) {
			// Joins employee ids with commas and no trailing separator, so three passengers give
			// "a,b,c".
			ckids.append(ckids.length() > 0 ? "," : "").append(contact.getEmpId());
		}
		TrainTravelStandardRequest request = new TrainTravelStandardRequest();
		request.setCkids(ckids.toString());
		request.setCch(ccdx.getCch());
		request.setZwlx(zwdx.getZwlx());
		request.setCpjg(zwdx.getCpjg());
		new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).matchTrainTravelStandard(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				TrainTravelStandardResponse response = PraseUtils.parseJson(json, TrainTravelStandardResponse.class);
				if (response.isSuccess()) {
					// gkfs changes only on a successful response, so after a failed check it keeps
					// the previous control mode.
					gkfs = response.getGkfs();
					boolean violate = false;
					for (Contact contact : choose) {
						TrainTravelStandardResponse.Wbck wbck = null;
						if (response.getWbckjh() != null) {
							// The loop has no break, so if the response lists the same ckid twice,
							// the last entry wins.
							for (TrainTravelStandardResponse.Wbck item : response.getWbckjh()) {
								if (item.getCkid().equals(contact.getEmpId())) {
									wbck = item;
								}
							}
						}
						// Every passenger is reset, so anyone no longer listed in wbckjh loses an
						// earlier violation mark.
						contact.setContactIsWeibei(wbck != null);
						contact.setWbsx(wbck == null ? null : wbck.getWbsx());
						contact.setWbsxmc(wbck == null ? null : wbck.getWbsxmc());
						// Ends true if at least one passenger violates the standard.
						violate |= wbck != null;
					}
					// Overwrites the cached flag on each successful check.
					CacheTrainB2GData.getInstance().setViolate(violate);
					showPassengers();
				}
				return null;
			}

			// Failures are ignored, so the violation marks, the cached flag and gkfs keep their
			// last values.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	/**
	 * 104添加/编辑儿童、102编辑乘客：返回的Contact替换editCurrent位置的乘客，editCurrent为-1时加在最后
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without a Contact extra are ignored, including a null data intent.
		if ((requestCode == TrainScrambleForTicketWriteOrderActivity.CHILDCODE || requestCode == TrainScrambleForTicketWriteOrderActivity.EDITESSENCODE) && data != null
				&& data.getSerializableExtra("Contact") != null) {
			Contact contact = (Contact) data.getSerializableExtra("Contact");
			// An out-of-range editCurrent also appends instead of throwing.
			if (editCurrent >= 0 && editCurrent < choose.size()) {
				choose.set(editCurrent, contact);
			} else {
				choose.add(contact);
			}
			// Reset so the next result appends unless editCurrent is set again before it.
			editCurrent = -1;
			// Counts, rows, price and the travel-standard check all refresh, as for any other
			// change.
			changed();
		}
	}
}

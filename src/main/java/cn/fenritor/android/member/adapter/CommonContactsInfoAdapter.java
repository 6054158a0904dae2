/*
 * Binds a list of ClksjdxBen rows to common_contacts_info_item views, showing xm, sjhm and zjhm,
 * with edit and delete buttons shown according to the constructor flags. refreshAdapter replaces
 * or extends the backing list. An edit click starts RegularPassengerEditActivity for a result on
 * the hosting activity. A delete click finds the CommonContactsInfoFragment whose view contains
 * the list and hands the row to its daleteRequestForjson. The context must be a FragmentActivity,
 * since both paths cast it.
 */
package cn.fenritor.android.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.fragment.CommonContactsInfoFragment;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常旅客列表：每行显示姓名、手机号、证件号，可编辑（isEdit）、可删除（isDelete）
 */
public class CommonContactsInfoAdapter extends BaseAdapter {
	private Context context;
	private boolean isEdit;
	private boolean isDelete;
	/**
	 * Owned by the adapter; refreshAdapter adds incoming rows to it instead of keeping the
	 * caller's list.
	 */
	private List<ClksjdxBen> list = new ArrayList<ClksjdxBen>();

	public CommonContactsInfoAdapter(Context context, boolean isEdit, boolean isDelete) {
		this.context = context;
		this.isEdit = isEdit;
		this.isDelete = isDelete;
	}

	/**
	 * isAdd为true时追加（上拉加载），否则替换
	 */
	public void refreshAdapter(List<ClksjdxBen> data, boolean isAdd) {
		// Example: with 10 rows, isAdd true plus 10 new rows gives 20; isAdd false gives just the
		// 10 new ones; and isAdd false with null data empties the list.
		if (!isAdd) {
			list.clear();
		}
		if (data != null) {
			list.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ClksjdxBen getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.common_contacts_info_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.common_contacts_info_item_name);
			holder.phone = (TextView) convertView.findViewById(R.id.common_contacts_info_item_phone);
			holder.zjhm = (TextView) convertView.findViewById(R.id.common_contacts_info_item_zjhm);
			holder.edit = (TextView) convertView.findViewById(R.id.common_contacts_info_item_edit);
			holder.delete = (TextView) convertView.findViewById(R.id.common_contacts_info_item_delete);
			// The holder is stored on the row view, so a recycled convertView skips the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ClksjdxBen ben = getItem(position);
		SetViewUtils.setView(holder.name, ben.getXm());
		SetViewUtils.setView(holder.phone, ben.getSjhm());
		SetViewUtils.setView(holder.zjhm, ben.getZjhm());
		SetViewUtils.setVisible(holder.edit, isEdit);
		SetViewUtils.setVisible(holder.delete, isDelete);
		// Listeners are set again on every bind because a recycled row would otherwise still act
		// on the item it showed before.
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toEdit(ben);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host can show two such fragments at once as tabs, so the matching fragment
				// is found through the view tree of this list.
				CommonContactsInfoFragment fragment = findFragment(parent);
				if (fragment != null) {
					fragment.daleteRequestForjson(ben);
				}
			}
		});
		return convertView;
	}

	/**
	 * 打开常旅客编辑界面，结果回到宿主界面（请求码17）
	 */
	private void toEdit(ClksjdxBen ben) {
		Contact contact = new Contact();
		// Any lb other than "2", null included, maps to lx "3".
		contact.setLx("2".equals(ben.getLb()) ? "2" : "3");
		contact.setEmpId(ben.getClkid());
		contact.setName(ben.getXm());
		contact.setPhone(ben.getSjhm());
		contact.setZjhm(ben.getZjhm());
		contact.setEml(ben.getYx());
		Intent intent = new Intent(context, RegularPassengerEditActivity.class);
		intent.putExtra("TYPE", 1);
		// JUMP_CLASS carries the host's simple class name; for a CommonInfoActivity host this is
		// "CommonInfoActivity".
		intent.putExtra("JUMP_CLASS", context.getClass().getSimpleName());
		intent.putExtra("Contact", contact);
		((Activity) context).startActivityForResult(intent, 17);
	}

	/**
	 * 列表所在的常旅客Fragment
	 */
	private CommonContactsInfoFragment findFragment(View listView) {
		// Only fragments with a created view are checked. For each one, the loop walks up from the
		// list's parent, so the fragment's root must be an ancestor of the list; the first match
		// wins.
		for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CommonContactsInfoFragment && fragment.getView() != null) {
				for (ViewParent p = listView.getParent(); p != null; p = p.getParent()) {
					if (p == fragment.getView()) {
						return (CommonContactsInfoFragment) fragment;
					}
				}
			}
		}
		return null;
	}

	static class ViewHolder {
		TextView name;
		TextView phone;
		TextView zjhm;
		TextView edit;
		TextView delete;
	}
}

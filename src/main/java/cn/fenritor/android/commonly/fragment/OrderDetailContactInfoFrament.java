/*
 * Displays an order's contact name, phone and email in text views. xUtils injects the views in
 * onCreateView, and onViewCreated fills them from the arguments when a bundle is present.
 * refreshContactInfoFragmentData can repaint them later.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情的联系人信息：姓名、电话、邮箱（参数LXR_XM、LXR_DH、LXR_YX）
 */
public class OrderDetailContactInfoFrament extends BaseFragment {
	@ViewInject(R.id.order_detail_contact_name_tv)
	TextView name_tv;
	@ViewInject(R.id.order_detail_contact_phone_tv)
	TextView phone_tv;
	@ViewInject(R.id.order_detail_contact_email_tv)
	TextView email_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_detail_contact_info_fragment, container, false);
		// This binds the @ViewInject fields; refreshContactInfoFragmentData would write to null
		// views if it ran first.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			// Keys absent from the bundle come back as null and are passed on unchanged to the
			// setter.
			refreshContactInfoFragmentData(getArguments().getString("LXR_XM"), getArguments().getString("LXR_DH"), getArguments().getString("LXR_YX"));
		}
	}

	/**
	 * Replaces all three values at once; it can be called again any time after the views are
	 * injected.
	 */
	public void refreshContactInfoFragmentData(String xm, String dh, String yx) {
		SetViewUtils.setView(name_tv, xm);
		SetViewUtils.setView(phone_tv, dh);
		SetViewUtils.setView(email_tv, yx);
	}
}

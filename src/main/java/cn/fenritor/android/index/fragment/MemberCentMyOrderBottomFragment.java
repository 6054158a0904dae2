/*
 * Bottom bar for subscription selection, with a summary text, a count and a confirm button.
 * refreshView stores the text and count, and showView draws them once xUtils has injected the
 * views, so values sent before onCreateView appear when the view is built. Confirm acts only for
 * type 1 inside MemberCentAllThemeActivity.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订阅选择的底部栏：已选说明、已选数量和确定按钮。type 1为选择出游主题界面，确定时执行该界面的确定事件
 */
public class MemberCentMyOrderBottomFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.member_cent_myorder_bottom_text)
	TextView text_tv;
	@ViewInject(R.id.member_cent_myorder_bottom_number)
	TextView number_tv;
	@ViewInject(R.id.member_cent_myorder_bottom_confirm)
	Button confirm;

	int type;
	/** 界面建好前收到的内容，建好后显示 */
	String text = "";
	String number = "0";

	public MemberCentMyOrderBottomFragment() {
		this(1);
	}

	public MemberCentMyOrderBottomFragment(int type) {
		this.type = type;
		Bundle bundle = new Bundle();
		// The type also goes into the arguments, which onCreateView reads back, so a restored
		// instance keeps its type instead of the default 1.
		bundle.putInt("TYPE", type);
		setArguments(bundle);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (null != getArguments()) {
			// Falls back to the field value when the key is absent.
			type = getArguments().getInt("TYPE", type);
		}
		View view = inflater.inflate(R.layout.member_cent_myorder_bottom_fragment, container, false);
		x.view().inject(this, view);
		confirm.setOnClickListener(this);
		showView();
		return view;
	}

	/**
	 * 刷新已选说明和数量
	 */
	public void refreshView(String text, String number) {
		this.text = text;
		this.number = number;
		showView();
	}

	private void showView() {
		// All the views are injected together, so a null text view means the view is not built
		// yet.
		if (null == text_tv) {
			return;
		}
		SetViewUtils.setView(text_tv, text);
		SetViewUtils.setView(number_tv, number);
		// 没有选中时不显示数量
		SetViewUtils.setVisible(number_tv, StringUtils.isNotBlank(number) && !"0".equals(number));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.member_cent_myorder_bottom_confirm) {
			// For any other type or host activity the button does nothing.
			if (1 == type && getActivity() instanceof MemberCentAllThemeActivity) {
				((MemberCentAllThemeActivity) getActivity()).implementConfirmEvent();
			}
		}
	}
}

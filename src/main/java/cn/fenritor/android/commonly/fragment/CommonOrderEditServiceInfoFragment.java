/*
 * Shows one service-fee row built from a title, content, extra text and a notice-icon flag. Each
 * of the three public setters stores its values in fields and calls show(). show() copies all four
 * values to the views only once onCreateView has bound them, so values set earlier are applied
 * when onCreateView ends.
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

/**
 * 服务费一行：标题、内容、补充说明、提示图标；界面建好之前设的值先记下
 */
public class CommonOrderEditServiceInfoFragment extends BaseFragment {
	private TextView title_tv;
	private TextView content_tv;
	private TextView other_tv;
	private View notice_img;
	/**
	 * These four fields keep the last values set, so setters called before onCreateView are not
	 * lost.
	 */
	private String title;
	private String content;
	private String other;
	private boolean notice;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_order_edit_service_info_fragment, container, false);
		title_tv = (TextView) view.findViewById(R.id.common_order_edit_service_info_title);
		content_tv = (TextView) view.findViewById(R.id.common_order_edit_service_info_content);
		other_tv = (TextView) view.findViewById(R.id.common_order_edit_service_info_other);
		notice_img = view.findViewById(R.id.common_order_edit_service_info_notice);
		show();
		return view;
	}

	private void show() {
		// title_tv doubles as the marker that the views are bound; before onCreateView every
		// setter only stores its value.
		if (title_tv != null) {
			SetViewUtils.setView(title_tv, title);
			SetViewUtils.setView(content_tv, content);
			SetViewUtils.setView(other_tv, other);
			SetViewUtils.setVisible(notice_img, notice);
		}
	}

	public void refreshServiceInfoTitleShow(String title) {
		this.title = title;
		show();
	}

	public void refreshServiceInfoViewShow(String content, String other) {
		this.content = content;
		this.other = other;
		show();
	}

	public void isVisibleNotice(boolean notice) {
		this.notice = notice;
		show();
	}
}

/*
 * Bottom tab bar whose four text tabs map to indices 1 to 4 in array order. A tap only calls
 * IndexActivity.refreshShow with that index. currentIndex and the unread badge are kept as state.
 * refreshChooseShow and refreshNoticeSignShow can be called before the view exists: they store or
 * skip and return early, and onCreateView applies the state once the views are found.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.vip.ui.wlmqrh.R;

/**
 * 首页底部菜单：1首页、2出行、3订单、4我的。点击页签由IndexActivity.refreshShow切换。
 * 菜单的方法在界面建好之前也可调用，界面建好时按保存的状态显示。
 */
public class IndexBottomMenuFragment extends BaseFragment implements View.OnClickListener {
	private TextView[] tabs;
	private ImageView notice_img;
	/** 当前选中的页签 */
	private int currentIndex = 1;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_bottom_menu_fragment, container, false);
		tabs = new TextView[] { (TextView) view.findViewById(R.id.index_bottom_menu_home_tv), (TextView) view.findViewById(R.id.index_bottom_menu_travel_tv),
				(TextView) view.findViewById(R.id.index_bottom_menu_orders_tv), (TextView) view.findViewById(R.id.index_bottom_menu_member_tv) };
		notice_img = (ImageView) view.findViewById(R.id.index_bottom_menu_notice_img);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		// Applies a selection stored before the view existed.
		refreshChooseShow(currentIndex);
		refreshNoticeSignShow();
		// 界面显示后选中启动时"index"指定的页签（没有时为首页），其余页签隐藏。
		// 先执行尚未执行的显示/隐藏，refreshShow才能按各页签当前的状态切换
		view.post(new Runnable() {

			@Override
			public void run() {
				// getActivity is null once the fragment is detached, so the instanceof test also
				// rejects that case before the cast.
				if (getActivity() instanceof IndexActivity && !getActivity().isFinishing()) {
					getActivity().getSupportFragmentManager().executePendingTransactions();
					((IndexActivity) getActivity()).refreshShow(getActivity().getIntent().getIntExtra("index", currentIndex));
				}
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {
		// Tab i in the array maps to menu index i+1; e.g. the orders tab at array index 2 opens
		// index 3.
		for (int i = 0; i < tabs.length; i++) {
			if (v == tabs[i]) {
				((IndexActivity) getActivity()).refreshShow(i + 1);
			}
		}
	}

	/**
	 * 选中第index个页签（1-4），其它值不改变选中
	 */
	public void refreshChooseShow(int index) {
		// Out-of-range values still repaint the tabs with the previous selection; e.g. 0 keeps
		// currentIndex at its last value.
		if (index >= 1 && index <= 4) {
			currentIndex = index;
		}
		if (tabs == null) {
			return;
		}
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i + 1 == currentIndex);
			// The selected tab takes the topview_bg color, and the other tabs take
			// text_pale_black.
			tabs[i].setTextColor(ContextCompat.getColor(tabs[i].getContext(), i + 1 == currentIndex ? R.color.topview_bg : R.color.text_pale_black));
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * "我的"页签上的未读提示：登录会员有未读消息（wdxx为1）时显示
	 */
	public void refreshNoticeSignShow() {
		if (notice_img == null) {
			return;
		}
		// A null member hides the badge, and only the exact string 1 in wdxx shows it.
		SetViewUtils.setVisible(notice_img, CacheLoginMemberInfo.getVipMember() != null && "1".equals(CacheLoginMemberInfo.getVipMember().getWdxx()));
	}
}

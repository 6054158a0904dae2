/*
 * Loads every theme group from the server, marks themes whose numbers were cached earlier, and
 * draws each group as a titled block of tappable themes, three per row. Selection lives in each
 * HotTheme's flag: the cache pass sets it after loading, taps flip it, and cacheThemeNumber writes
 * the chosen numbers back as one comma-joined preference value. The host screen is told to refresh
 * its bottom count after loading and after each tap, and it can read the current groups through
 * getDatas.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.response.TravelAllThemeResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 全部旅游主题：按主题类型分组列出，点击主题选中或取消。选中的主题编号由cacheThemeNumber保存，下次打开时仍为选中
 */
public class TravelAllThemeFragment extends BaseFragment {
	/** 缓存选中主题的编号（逗号分隔）的键 */
	public static final String THEME_NUMBER = "THEME_NUMBER";
	/** 每行主题个数 */
	private static final int ROW_SIZE = 3;

	/**
	 * Filled by the xUtils injection in onCreateView, so these are null until that runs.
	 */
	@ViewInject(R.id.travel_all_theme_fragment_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.travel_all_theme_fragment_scrollview)
	ScrollView scrollView;
	@ViewInject(R.id.travel_all_theme_fragment_layout)
	LinearLayout data_layout;

	/**
	 * Null until the first successful reply; refreshData and cacheThemeNumber both tolerate that.
	 */
	ArrayList<ThemeType> datas;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_all_theme_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The error layout wraps the scroll view and its buttons are hidden, so a failed load
		// offers no in-page retry.
		errorLayout.init(scrollView, 1);
		errorLayout.setButtonsVisible(false);
		errorLayout.setErrorXianShow(false);
		doRequest();
	}

	private void doRequest() {
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(apptraveltype).getAllTheme(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				TravelAllThemeResponse response = PraseUtils.parseJson(result, TravelAllThemeResponse.class);
				if (response.isSuccess()) {
					// A missing group list becomes empty, so the loops below and later callers
					// need no null check.
					datas = response.getZtlxjh() == null ? new ArrayList<ThemeType>() : response.getZtlxjh();
					// Marking must happen before refreshData, since each theme view reads its flag
					// only once, when it is built.
					chooseCacheTheme();
					if (datas.isEmpty()) {
						errorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂时没有相关内容");
					} else {
						errorLayout.setSuccessViewShow();
						refreshData();
					}
					// Runs for an empty result too, so the host refreshes even when nothing is
					// listed.
					refreshBottomView();
				} else {
					errorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Any transport failure shows the offline picture and message.
				errorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, "哎呀，断网啦~\n\r请检查您的网络连接");
			}
		});
	}

	/**
	 * 把已缓存的主题设为选中
	 */
	private void chooseCacheTheme() {
		// Each theme's flag is set, not just switched on, so a theme absent from the cache is
		// cleared; a cache of "a,b" selects exactly the themes numbered a and b.
		List<String> numbers = Arrays.asList(getCacheThemeNumber().split(","));
		for (ThemeType type : datas) {
			for (HotTheme theme : type.getZtjh()) {
				theme.setChoose(numbers.contains(theme.getZtbh()));
			}
		}
	}

	/**
	 * 按当前数据及选中状态重画列表
	 */
	public void refreshData() {
		// Called before the view exists or before data arrives, this does nothing.
		if (null == data_layout || null == datas) {
			return;
		}
		data_layout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (ThemeType type : datas) {
			View typeView = inflater.inflate(R.layout.travel_all_theme_type_item, data_layout, false);
			SetViewUtils.setView((TextView) typeView.findViewById(R.id.travel_all_theme_type_name), type.getLxmc());
			LinearLayout themes = (LinearLayout) typeView.findViewById(R.id.travel_all_theme_type_layout);
			LinearLayout row = null;
			ArrayList<HotTheme> ztjh = type.getZtjh();
			for (int i = 0; i < ztjh.size(); i++) {
				// A new row starts at indexes 0, 3, 6 and so on; seven themes give rows of 3, 3
				// and 1.
				if (i % ROW_SIZE == 0) {
					row = new LinearLayout(getActivity());
					row.setOrientation(LinearLayout.HORIZONTAL);
					// The weight sum is fixed at ROW_SIZE whether or not the row fills up.
					row.setWeightSum(ROW_SIZE);
					themes.addView(row);
				}
				row.addView(getThemeView(inflater, row, ztjh.get(i)));
			}
			data_layout.addView(typeView);
		}
	}

	private View getThemeView(LayoutInflater inflater, ViewGroup parent, final HotTheme theme) {
		final TextView view = (TextView) inflater.inflate(R.layout.travel_all_theme_item, parent, false);
		SetViewUtils.setView(view, theme.getZtmc());
		showChoose(view, theme.isChoose());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap flips the shared HotTheme, so cacheThemeNumber and getDatas see the
				// change without a redraw.
				theme.setChoose(!theme.isChoose());
				showChoose(view, theme.isChoose());
				refreshBottomView();
			}
		});
		return view;
	}

	private void showChoose(TextView view, boolean choose) {
		view.setSelected(choose);
		view.setBackgroundColor(ContextCompat.getColor(getActivity(), choose ? R.color.memberlists_theme_choose_bg : R.color.memberlists_theme_bg));
		view.setTextColor(ContextCompat.getColor(getActivity(), choose ? R.color.memberlists_theme_choose_text : R.color.memberlists_theme_text));
	}

	/**
	 * 选择变化后刷新所在界面底部的已选数量
	 */
	private void refreshBottomView() {
		// Only a MemberCentAllThemeActivity host is notified; in any other host this does nothing.
		if (getActivity() instanceof MemberCentAllThemeActivity) {
			((MemberCentAllThemeActivity) getActivity()).refreshBottomView();
		}
	}

	/**
	 * 当前数据，加载完成前为null
	 */
	public ArrayList<ThemeType> getDatas() {
		return datas;
	}

	/**
	 * 缓存选中主题的编号，以逗号分隔
	 */
	public void cacheThemeNumber() {
		StringBuilder numbers = new StringBuilder();
		if (null != datas) {
			for (ThemeType type : datas) {
				for (HotTheme theme : type.getZtjh()) {
					if (theme.isChoose()) {
						// The comma goes before every number but the first: chosen numbers 1 and 4
						// give "1,4".
						numbers.append(numbers.length() == 0 ? "" : ",").append(theme.getZtbh());
					}
				}
			}
		}
		// Written even when nothing is chosen or no data has loaded, which clears any earlier
		// selection.
		SharedPreferencesUtils.put(THEME_NUMBER, numbers.toString());
	}

	/**
	 * 已缓存的选中主题编号，逗号分隔，没有时为空串
	 */
	public static String getCacheThemeNumber() {
		String numbers = SharedPreferencesUtils.get(THEME_NUMBER);
		// A never-written key comes back as an empty string, so the split in chooseCacheTheme
		// never sees null.
		return numbers == null ? "" : numbers;
	}
}

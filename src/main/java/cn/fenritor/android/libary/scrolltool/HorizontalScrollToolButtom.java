/*
 * Builds a vertical widget with three parts: a 44dp row of equal-width tabs, a 1px divider, and a
 * pager that ignores swipes. setNoScrollAdapger rebuilds the tabs from the titles, installs the
 * adapter and selects the start page without reporting it. After that, a tab click or
 * setCurrentItem moves the pager. The pager's page listener restyles the tabs through refreshTabs
 * and then reports the old and new positions to OnPageChangeCallBack. tabViews and indicatorViews
 * are parallel lists indexed by page position.
 */
package cn.fenritor.android.libary.scrolltool;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 选项卡加分页：上方一排等宽标签（选中项文字变色、下方有指示条），下方分隔线，再下方是页面。
 * 页面不能左右滑动，只能点标签或setCurrentItem切换；页面变化时回调OnPageChangeCallBack，
 * 点标签时（位置已更新后）再回调setNoScrollAdapger传入的点击监听。
 */
public class HorizontalScrollToolButtom extends LinearLayout {
	private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
	private static final int COLOR_NORMAL = Color.parseColor("#333333");

	private final LinearLayout tabLayout;
	private final View lineView;
	private final NoScrollViewPager viewPager;
	private final ArrayList<TextView> tabViews = new ArrayList<TextView>();
	private final ArrayList<View> indicatorViews = new ArrayList<View>();
	private OnPageChangeCallBack pageChangeCallBack;
	private OnClickListener tabClickListener;

	public HorizontalScrollToolButtom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(HORIZONTAL);
		tabLayout.setBackgroundColor(Color.WHITE);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

		lineView = new View(context);
		lineView.setBackgroundColor(Color.parseColor("#DDDDDD"));
		addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

		viewPager = new NoScrollViewPager(context);
		// The pager gets a generated unique id because fragment-based pager adapters and saved
		// view state locate the pager by its id.
		viewPager.setId(View.generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			private int lastPosition;

			@Override
			public void onPageSelected(int position) {
				int oldPosition = lastPosition;
				lastPosition = position;
				refreshTabs(position);
				if (pageChangeCallBack != null) {
					pageChangeCallBack.onChange(oldPosition, position);
				}
			}
		});
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.625, dp(2) gives
	 * 5.25 + 0.5 = 5.75, so 5 px, and dp(44) gives 115.5 + 0.5 = 116 px.
	 */
	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setNoScrollAdapger(ArrayList<String> titles, PagerAdapter adapter) {
		setNoScrollAdapger(titles, adapter, 0, null);
	}

	/**
	 * titles与adapter的页面按位置对应；position为开始显示的页；listener在点标签时回调
	 */
	public void setNoScrollAdapger(ArrayList<String> titles, PagerAdapter adapter, int position, OnClickListener listener) {
		this.tabClickListener = listener;
		// Clearing the row and both lists lets a repeated call replace the tabs instead of
		// appending to them.
		tabLayout.removeAllViews();
		tabViews.clear();
		indicatorViews.clear();
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			LinearLayout tab = new LinearLayout(getContext());
			tab.setOrientation(VERTICAL);
			TextView title = new TextView(getContext());
			title.setText(titles.get(i));
			title.setGravity(Gravity.CENTER);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
			View indicator = new View(getContext());
			indicator.setBackgroundColor(COLOR_SELECTED);
			LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(2));
			indicatorParams.setMargins(dp(16), 0, dp(16), 0);
			tab.addView(indicator, indicatorParams);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pager moves before the external listener runs, so that listener already
					// sees the new page through getCurrentPosition.
					viewPager.setCurrentItem(index, false);
					if (tabClickListener != null) {
						tabClickListener.onClick(v);
					}
				}
			});
			tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			tabViews.add(title);
			indicatorViews.add(indicator);
		}
		// Keeps every page alive: 3 titles give a limit of 2, so both other pages stay created.
		// Math.max keeps the limit at 1 or more when there are one or zero titles.
		viewPager.setOffscreenPageLimit(Math.max(1, titles.size() - 1));
		viewPager.setAdapter(adapter);
		// 开始页不算页面变化
		OnPageChangeCallBack callBack = pageChangeCallBack;
		// A non-zero start page still triggers onPageSelected, which updates lastPosition and the
		// tabs, but no callback fires while the field is null; the field is restored right after.
		pageChangeCallBack = null;
		viewPager.setCurrentItem(position, false);
		pageChangeCallBack = callBack;
		// Called directly because the pager reports only real changes, so start page 0 on a fresh
		// pager fires no selection.
		refreshTabs(position);
	}

	private void refreshTabs(int position) {
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
			// INVISIBLE keeps the indicator's space, so titles do not shift between selected and
			// unselected tabs.
			indicatorViews.get(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
		}
	}

	public int getCurrentPosition() {
		return viewPager.getCurrentItem();
	}

	/**
	 * 切换到指定页（页面变化时回调OnPageChangeCallBack）
	 */
	public void setCurrentItem(int position) {
		viewPager.setCurrentItem(position, false);
	}

	/**
	 * 标签下方的分隔线
	 */
	public void setLineShow(boolean isShow) {
		lineView.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void setPageChangeCallBack(OnPageChangeCallBack pageChangeCallBack) {
		this.pageChangeCallBack = pageChangeCallBack;
	}

	public interface OnPageChangeCallBack {
		void onChange(int oldPos, int newPos);
	}

	/**
	 * 不响应左右滑动的ViewPager
	 */
	private static class NoScrollViewPager extends ViewPager {

		NoScrollViewPager(Context context) {
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// Returning false from both touch hooks means the pager never intercepts or consumes
			// drags, so swiping never changes pages.
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return false;
		}
	}
}

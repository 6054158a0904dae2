/*
 * Wraps a ScrollView around a vertical LinearLayout and reports that layout as the content
 * container, so children declared in XML stack inside the scrolling content.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView；布局中写在它里面的子View依次竖排在滚动内容里
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
	/**
	 * Assigned from createRefreshableView during the base constructor; it must keep no
	 * initializer, or Java would reset it to null after super() returns.
	 */
	private LinearLayout contentLayout;

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(contentLayout, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
				ScrollView.LayoutParams.WRAP_CONTENT));
		return scrollView;
	}

	@Override
	protected ViewGroup getContentContainer() {
		return contentLayout;
	}
}

/*
 * Widens the allowed overscroll while a finger drags and halves each drag step once the view is
 * already past an edge. The listener hears every scroll change, including the negative positions
 * seen while stretched.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.fenritor.android.libary.inter.ScrollViewListener;

/**
 * 可拉伸的ScrollView：到顶继续下拉（或到底继续上拉）时内容随手指拉开，松手回弹；
 * 拉开时滚动位置为负数，每次滚动变化都回调ScrollViewListener
 */
public class ScrollViewForStretchingView extends ScrollView {
	/** 最大拉伸距离（dp） */
	private static final int MAX_STRETCH_DP = 100;
	private final int maxStretch;
	private ScrollViewListener scrollViewListener;

	public ScrollViewForStretchingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 100 dp in pixels, truncated, for example 300 at density 3.0 or 275 at density 2.75.
		maxStretch = (int) (MAX_STRETCH_DP * context.getResources().getDisplayMetrics().density);
		// 内容不满一屏时也允许拉伸
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// 拖动时放开越界距离，形成拉伸（已拉开时阻力加倍）；松手后由ScrollView回弹
		if (isTouchEvent && (scrollY < 0 || scrollY > scrollRangeY)) {
			// Integer division rounds toward zero, so a drag of -7 becomes -3 and a 1-pixel step
			// becomes 0.
			deltaY = deltaY / 2;
		}
		// Only touch drags get maxStretch as the vertical limit; flings and other non-touch
		// scrolls keep the limit passed in.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, isTouchEvent ? maxStretch : maxOverScrollY, isTouchEvent);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}

/*
 * Vertical container holding a hidden header, the subclass's scrollable view and a "load more"
 * footer, which becomes a list footer when the view is a ListView. onInterceptTouchEvent claims a
 * drag once the view sits at its top or bottom edge and the mode allows that direction.
 * onTouchEvent then updates header or footer text and, on release past the threshold, calls
 * startRefresh. startRefresh sets isRefreshing, which blocks new drags and footer clicks until the
 * caller runs onRefreshComplete, and notifies one listener. After construction, children added to
 * this layout are forwarded into getContentContainer().
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.ui.wlmqrh.R;

/**
 * 下拉刷新/上拉加载的外壳：上方刷新头、中间可刷新的View（T）、末尾"加载更多"。
 * 在顶部下拉松手（或setRefreshing()）执行下拉刷新；在末尾上拉松手、或点击列表末尾的"加载更多"执行上拉加载。
 * Mode决定允许哪个方向；刷新中再拉动不会重复触发，onRefreshComplete()结束刷新状态。
 * 布局中的子View放进可刷新的View里（ScrollView形式）。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final int PULL_NONE = 0;
	private static final int PULL_START = 1;
	private static final int PULL_END = 2;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final TextView footerView;
	private final int touchSlop;
	/**
	 * Pull threshold of 60dp in pixels, compared against half the finger travel in onTouchEvent.
	 */
	private final int refreshDistance;
	/**
	 * False while the constructor adds its own views; addView uses it to decide where children go.
	 */
	private boolean isInitialized;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean isRefreshing;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	/**
	 * Direction of the drag this layout has claimed; PULL_NONE lets touches pass through to the
	 * child.
	 */
	private int pullState = PULL_NONE;
	private float initialY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			int value = a.getInt(R.styleable.PullToRefresh_ptrMode, 1);
			// ptrMode 3 maps to BOTH, 2 to PULL_FROM_END, and any other value, including the
			// default 1, to PULL_FROM_START.
			mode = value == 3 ? Mode.BOTH : value == 2 ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
			a.recycle();
		}

		headerLayout = new LoadingLayout(context);
		headerLayout.setVisibility(GONE);
		super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Called from this constructor, so it runs before the subclass's own constructor body and
		// field initializers.
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		// 列表放在最后一行，其它放在下方；外包一层，隐藏时不占高度
		FrameLayout footerLayout = new FrameLayout(context);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setTextColor(Color.GRAY);
		footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int pad = (int) (14 * getResources().getDisplayMetrics().density);
		footerView.setPadding(0, pad, 0, pad);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isRefreshing && mode.permitsPullFromEnd()) {
					startRefresh(false);
				}
			}
		});
		footerLayout.addView(footerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		// Added as a non-selectable list footer, so it scrolls with the rows.
		if (refreshableView instanceof ListView) {
			((ListView) refreshableView).addFooterView(footerLayout, null, false);
		} else {
			super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		isInitialized = true;
		// Sets the initial footer text and hides the footer when the mode forbids pulling from the
		// end.
		resetViews();
	}

	/**
	 * 创建可刷新的View
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 布局中的子View放入的容器
	 */
	protected ViewGroup getContentContainer() {
		return (ViewGroup) refreshableView;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (isInitialized) {
			// Children inflated from XML land here, inside the refreshable view rather than beside
			// it.
			getContentContainer().addView(child, index, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
		// While refreshing, the visible header or footer is left as it is until onRefreshComplete.
		if (!isRefreshing) {
			resetViews();
		}
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.onRefreshListener = listener;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.onRefreshListener2 = listener;
	}

	/**
	 * 进入刷新状态并执行刷新（下拉方向；只允许上拉时为上拉方向）
	 */
	public final void setRefreshing() {
		// In PULL_FROM_END mode there is no header direction, so the footer shows the loading text
		// instead.
		startRefresh(mode.permitsPullFromStart());
	}

	/**
	 * 结束刷新状态，收起刷新头、恢复"加载更多"
	 */
	public final void onRefreshComplete() {
		isRefreshing = false;
		resetViews();
	}

	/**
	 * 刷新头的文字设置（最后更新时间等）
	 */
	public final LoadingLayout getLoadingLayoutProxy() {
		return headerLayout;
	}

	private void startRefresh(boolean fromStart) {
		isRefreshing = true;
		if (fromStart) {
			headerLayout.setVisibility(VISIBLE);
			headerLayout.setStateText("正在刷新...");
		} else {
			footerView.setVisibility(VISIBLE);
			footerView.setText("正在加载...");
		}
		// onRefreshListener wins when both are set; onRefreshListener2 then receives nothing.
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private void resetViews() {
		headerLayout.setVisibility(GONE);
		footerView.setText("点击或上拉加载更多");
		footerView.setVisibility(mode.permitsPullFromEnd() ? VISIBLE : GONE);
	}

	private boolean isReadyForPullStart() {
		// canScrollVertically(-1) is false once content is at its top, so a downward drag may
		// start a refresh.
		return !refreshableView.canScrollVertically(-1);
	}

	private boolean isReadyForPullEnd() {
		return !refreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// No drag can be claimed during a refresh, so pulling cannot trigger a second one.
		if (isRefreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - initialY;
			// Movement must exceed touch slop: with slop 16px at the top, a 20px downward move
			// claims PULL_START.
			if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
				pullState = PULL_START;
			} else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				pullState = PULL_END;
			}
			// Once true, the rest of the gesture goes to onTouchEvent; pullState is cleared only
			// by the next ACTION_DOWN or by the release.
			return pullState != PULL_NONE;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pullState == PULL_NONE || isRefreshing) {
			return false;
		}
		// 拉动距离按手指移动的一半计
		boolean release = Math.abs(event.getY() - initialY) / 2 >= refreshDistance;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (pullState == PULL_START) {
				headerLayout.setVisibility(VISIBLE);
				headerLayout.setStateText(release ? "松开立即刷新" : "下拉刷新");
			} else {
				footerView.setText(release ? "松开加载更多" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean fromStart = pullState == PULL_START;
			pullState = PULL_NONE;
			// ACTION_CANCEL never refreshes, even past the threshold; it only restores the views.
			if (release && event.getActionMasked() == MotionEvent.ACTION_UP) {
				startRefresh(fromStart);
			} else {
				resetViews();
			}
			return true;
		default:
			return true;
		}
	}

	/**
	 * 允许的拉动方向
	 */
	public enum Mode {
		/** 只可下拉刷新 */
		PULL_FROM_START,
		/** 只可上拉加载 */
		PULL_FROM_END,
		/** 两个方向都可以 */
		BOTH;

		/**
		 * Each single-direction mode excludes only the opposite one, so BOTH permits either
		 * direction.
		 */
		boolean permitsPullFromStart() {
			return this != PULL_FROM_END;
		}

		boolean permitsPullFromEnd() {
			return this != PULL_FROM_START;
		}
	}

	/**
	 * 刷新监听：两个方向都回调onRefresh
	 */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * 刷新监听：分别回调下拉刷新和上拉加载
	 */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * 刷新头：状态文字和最后更新时间
	 */
	public static class LoadingLayout extends LinearLayout {
		private final TextView stateView;
		private final TextView lastUpdatedView;

		public LoadingLayout(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			int pad = (int) (10 * getResources().getDisplayMetrics().density);
			setPadding(0, pad, 0, pad);
			stateView = new TextView(context);
			stateView.setTextColor(Color.GRAY);
			stateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			addView(stateView);
			lastUpdatedView = new TextView(context);
			lastUpdatedView.setTextColor(Color.GRAY);
			lastUpdatedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			lastUpdatedView.setVisibility(GONE);
			addView(lastUpdatedView);
		}

		void setStateText(CharSequence text) {
			stateView.setText(text);
		}

		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedView.setText(label);
			// A null or empty label hides the line, leaving only the state text in the header.
			lastUpdatedView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
		}
	}
}

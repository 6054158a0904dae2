/*
 * Base for screens. onCreate registers the activity with VeApplication, copies the travel type,
 * injects the @ContentView layout and views, creates the swipe-back handler and only then calls
 * initWidget, so subclasses can use the injected views there. Touch events pass through the swipe
 * handler first, and onDestroy unregisters the activity.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.fenritor.android.index.VeApplication;

import org.xutils.x;

/**
 * 界面基类：注入@ContentView布局后调用initWidget()；从左边缘右滑关闭界面
 */
public abstract class BaseActivity extends FragmentActivity {
	protected String apptraveltype;
	protected SwipeBackLayout mSwipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VeApplication.addActivity(this);
		apptraveltype = VeApplication.getAppTravelType();
		x.view().inject(this);
		mSwipeBackLayout = new SwipeBackLayout(this);
		initWidget();
	}

	public abstract void initWidget();

	public void setSwipeBackEnable(boolean enable) {
		mSwipeBackLayout.setEnableGesture(enable);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mSwipeBackLayout != null && mSwipeBackLayout.onTouch(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		VeApplication.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 右滑返回：从屏幕左边缘向右滑过屏幕宽度的三分之一时关闭界面
	 */
	public class SwipeBackLayout {
		private final int edge;
		private final int slop;
		private boolean enableGesture = true;
		private float downX = -1;

		SwipeBackLayout(Context context) {
			// 20 dp converted to pixels; on a screen with density 3.0 the start zone is the
			// leftmost 60 px.
			edge = (int) (20 * context.getResources().getDisplayMetrics().density);
			slop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		public void setEnableGesture(boolean enable) {
			enableGesture = enable;
		}

		boolean onTouch(MotionEvent ev) {
			if (!enableGesture) {
				return false;
			}
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A down outside the edge zone stores -1, which disables the gesture until the
				// next down.
				downX = ev.getX() <= edge ? ev.getX() : -1;
				return false;
			case MotionEvent.ACTION_UP:
				// Example: a 1080 px wide window needs more than 360 px of rightward travel; the
				// slop decides only on very narrow windows.
				if (downX >= 0 && ev.getX() - downX > Math.max(slop, getWindow().getDecorView().getWidth() / 3)) {
					downX = -1;
					// Returning true stops the up event from reaching the views, so whatever is
					// under the finger is not triggered as the screen closes.
					finish();
					return true;
				}
				downX = -1;
				return false;
			default:
				return false;
			}
		}
	}
}

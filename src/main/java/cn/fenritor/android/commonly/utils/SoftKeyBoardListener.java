/*
 * Detects the soft keyboard by watching the window's visible height on every global layout of the
 * decor view. The first layout only records a baseline. Later changes of more than 200 px report
 * show or hide with the difference and become the new baseline, while smaller changes are ignored
 * and leave the baseline as it is. setListener builds a new instance on each call, and each
 * instance adds its own layout listener.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：界面可见高度变小超过200px视为键盘弹出
 */
public class SoftKeyBoardListener {
	private static final int KEYBOARD_MIN_HEIGHT = 200;
	private View rootView;
	/** 上次记录的可见高度 */
	private int rootViewVisibleHeight;
	private OnSoftKeyBoardChangeListener listener;

	public SoftKeyBoardListener(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int visibleHeight = r.height();
				// Zero means there is no baseline yet, so the first layout never fires a callback.
				if (rootViewVisibleHeight == 0) {
					rootViewVisibleHeight = visibleHeight;
					return;
				}
				if (rootViewVisibleHeight == visibleHeight) {
					return;
				}
				// Example: a baseline of 1800 and a visible height of 1000 give keyBoardShow(800)
				// and a new baseline of 1000; a later height of 1800 gives keyBoardHide(800).
				if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
					if (listener != null) {
						listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				} else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
					if (listener != null) {
						listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				}
			}
		});
	}

	private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
		this.listener = listener;
	}

	public interface OnSoftKeyBoardChangeListener {
		/** 键盘弹出，height为键盘高度 */
		void keyBoardShow(int height);

		/** 键盘收起，height为键盘高度 */
		void keyBoardHide(int height);
	}

	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
	}
}

/*
 * Callback that receives a scrolled view together with its new and previous x and y scroll
 * offsets.
 */
package cn.fenritor.android.libary.inter;

import android.view.View;

/**
 * 滚动监听：滚动位置每次变化时回调
 */
public interface ScrollViewListener {
	void onScrollChanged(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}

/*
 * Declares the callback that a dialog button click hands its own dialog to.
 */
package cn.fenritor.android.hotel.inter;

import cn.fenritor.android.libary.customview.dialog.CustomDialog;

/**
 * 酒店模块及公用提示框的回调
 */
public interface HotelInter {

	/**
	 * 提示框按钮点击，dialog为该按钮所在的提示框
	 */
	interface SimpleDialogCallBack {
		void execut(CustomDialog dialog);
	}
}

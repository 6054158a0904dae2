/*
 * Builds a two-button CustomDialog and shows it. The message can be plain text or text with two
 * highlighted spans. All three public methods end in the same order of calls: title, message,
 * setButtons, then showDialog. The short form delegates with a fixed title and left text.
 * setButtons wires each button to dismiss the dialog first and then run its callback when one was
 * given.
 */
package cn.fenritor.android.hotel.logic;

import android.content.Context;
import android.view.View;

import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;

/**
 * 酒店模块的公用逻辑：简单提示框
 */
public class HotelLogic {

	/**
	 * 标题"提示"，左边"取消"，右边按钮文字为confirmText
	 */
	public static void callSimplePormoDialog(Context context, String message, String confirmText, HotelInter.SimpleDialogCallBack callBack) {
		// Reaches the six-argument form, which passes a null left callback, so here the left
		// button only closes the dialog.
		callSimplePormoDialog(context, "提示", message, "取消", confirmText, callBack);
	}

	/**
	 * 标题、内容、左边（取消）和右边（确定）按钮文字；点右边按钮回调
	 */
	public static void callSimplePormoDialog(Context context, String title, String message, String leftText, String rightText, HotelInter.SimpleDialogCallBack callBack) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		// A null left callback here means only the right button ever reaches callBack.
		setButtons(dialog, leftText, rightText, null, callBack);
		dialog.showDialog();
	}

	/**
	 * 内容中highlight1、highlight2两处用highlightColor（颜色值）突出显示；leftCallBack为null时左边按钮只关闭提示框。
	 * leftColor、rightColor为左右按钮文字的颜色资源（CustomDialog的按钮颜色固定，未用上）
	 */
	public static void callSimplePormoDialog(Context context, String title, String message, String highlight1, String highlight2, int highlightColor, int leftColor, int rightColor, String leftText, String rightText, HotelInter.SimpleDialogCallBack leftCallBack, HotelInter.SimpleDialogCallBack rightCallBack) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(title);
		dialog.formatShow(message, highlight1, highlight2, highlightColor);
		setButtons(dialog, leftText, rightText, leftCallBack, rightCallBack);
		dialog.showDialog();
	}

	/**
	 * 点任一按钮都先关闭提示框，再执行该按钮的回调
	 */
	private static void setButtons(final CustomDialog dialog, String leftText, String rightText, final HotelInter.SimpleDialogCallBack leftCallBack, final HotelInter.SimpleDialogCallBack rightCallBack) {
		// dialog is final so both anonymous listeners can capture it and close that same instance.
		dialog.setLeftButton(leftText, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissing before the callback means the callback always receives a dialog that
				// is already closed. A null callback leaves dismissal as the only effect.
				dialog.dismiss();
				if (leftCallBack != null) {
					leftCallBack.execut(dialog);
				}
			}
		});
		dialog.setRightButton(rightText, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (rightCallBack != null) {
					rightCallBack.execut(dialog);
				}
			}
		});
	}
}

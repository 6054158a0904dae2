/*
 * A Button subclass with only the context-and-attributes constructor, meant for use from layouts.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 提交按钮
 */
public class SubmitButton extends Button {

	public SubmitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

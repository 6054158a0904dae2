/*
 * An EditText that shows a clear icon in its right compound drawable slot only while it has focus
 * and holds text. An ACTION_UP inside that icon's horizontal band empties the field. The text
 * watcher and onFocusChanged both recompute visibility, so the icon follows typing, setText calls
 * and focus moves. It also offers a trimmed-text getter and a password/plain toggle.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import cn.fenritor.vip.ui.wlmqrh.R;

/**
 * 带清除图标的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends EditText {
	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Index 2 is the right drawable, so an icon set in XML is kept; otherwise the library
		// resource is used.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = ContextCompat.getDrawable(context, R.mipmap.libary_edit_clear);
		}
		// Square icon 1.2 times the text size: 40px text gives a 48px icon.
		int size = (int) (getTextSize() * 1.2f);
		clearDrawable.setBounds(0, 0, size, size);
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// hasFocus() keeps the icon hidden when text is set from code on an unfocused
				// field.
				setClearIconVisible(hasFocus() && s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null && isEnabled()) {
			// The band lies between the start of the total right padding and the plain right
			// padding, which is the column taken by the right drawable.
			boolean touchIcon = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchIcon) {
				// Clearing fires the text watcher, which hides the icon; the event still reaches
				// super below so normal touch handling continues.
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Left, top and bottom drawables are passed through unchanged; only the right slot
		// toggles.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	/**
	 * 去掉首尾空白后的内容，不会为null
	 */
	public String getTextTrim() {
		return getText() == null ? "" : getText().toString().trim();
	}

	/**
	 * true：密码模式（内容以圆点显示）；false：明文显示
	 */
	public void setPasswordModel(boolean isPassword) {
		setTransformationMethod(isPassword ? PasswordTransformationMethod.getInstance()
				: HideReturnsTransformationMethod.getInstance());
		// Puts the cursor at the end after the transformation changes.
		setSelection(length());
	}
}

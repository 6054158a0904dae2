/*
 * Builds its error page entirely in code: a divider, an image, a message and two bordered text
 * buttons, hidden until a failure is shown. The error page is attached once, after inflation or on
 * init, and sits after any children from XML. Button visibility is worked out again from
 * buttonsVisible and each button's text whenever either changes. Clicks go through the stored
 * ContentErrorLayoutInterface fields, so callbacks can be swapped without registering new
 * listeners.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;

/**
 * 内容/错误页切换布局（竖排）。init登记内容View（可在本布局内，也可在布局别处）；
 * setFailViewShowMesage隐藏内容、显示错误页（图片、提示文字、最多两个按钮），setSuccessViewShow反之。
 * 内容不在本布局内时，显示内容期间本布局整体隐藏。
 */
public class ContentErrorLayout extends LinearLayout {
	private static final String DEFAULT_LEFT_TEXT = "重新加载";
	private static final String DEFAULT_RIGHT_TEXT = "返回";

	/**
	 * Not owned by this layout and may live anywhere in the hierarchy; while it is null, the show
	 * methods only toggle the error page.
	 */
	private View contentView;
	private final LinearLayout errorView;
	private final View errorXian;
	private final ImageView errorImg;
	private final TextView errorMessage;
	private final LinearLayout buttonLayout;
	private final TextView leftButton;
	private final TextView rightButton;
	private ContentErrorLayoutInterface leftInterface;
	private ContentErrorLayoutInterface rightInterface;
	/**
	 * Master switch for both buttons; a button also needs non-empty text before it shows.
	 */
	private boolean buttonsVisible = true;

	public ContentErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		errorView = new LinearLayout(context);
		errorView.setOrientation(VERTICAL);
		errorView.setGravity(Gravity.CENTER_HORIZONTAL);
		// Hidden at start so the content shows until a failure is reported.
		errorView.setVisibility(GONE);

		errorXian = new View(context);
		errorXian.setBackgroundColor(Color.parseColor("#DDDDDD"));
		// The divider height of 1 is in raw pixels, not dp.
		errorView.addView(errorXian, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

		errorImg = new ImageView(context);
		// A 120 dp square, for example 360 px at density 3.0.
		LayoutParams imgParams = new LayoutParams(dp(120), dp(120));
		imgParams.topMargin = dp(60);
		errorView.addView(errorImg, imgParams);

		errorMessage = new TextView(context);
		errorMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		errorMessage.setTextColor(Color.GRAY);
		errorMessage.setGravity(Gravity.CENTER);
		errorMessage.setPadding(dp(20), dp(16), dp(20), dp(16));
		errorView.addView(errorMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER);
		leftButton = createButton(Color.parseColor("#FF8800"));
		rightButton = createButton(Color.parseColor("#1E88E5"));
		buttonLayout.addView(leftButton);
		buttonLayout.addView(rightButton);
		errorView.addView(buttonLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The listeners read the interface fields at click time, so later setters take effect at
		// once; a null interface makes the click do nothing.
		leftButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftInterface != null) {
					leftInterface.doButtonOnclick();
				}
			}
		});
		rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightInterface != null) {
					rightInterface.doButtonOnclick();
				}
			}
		});
	}

	private TextView createButton(int color) {
		TextView button = new TextView(getContext());
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		button.setTextColor(color);
		button.setGravity(Gravity.CENTER);
		button.setPadding(dp(16), dp(8), dp(16), dp(8));
		GradientDrawable border = new GradientDrawable();
		border.setCornerRadius(dp(4));
		border.setStroke(dp(1), color);
		button.setBackground(border);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(dp(10), 0, dp(10), dp(10));
		button.setLayoutParams(params);
		// Buttons start hidden because their text stays empty until a setter runs.
		button.setVisibility(GONE);
		return button;
	}

	private int dp(int value) {
		// Adding 0.5 before truncating rounds to the nearest pixel, for example 1 dp at density
		// 2.75 gives 3.25, which becomes 3.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 错误页放在布局里原有子View之后
		addErrorView();
	}

	private void addErrorView() {
		// The parent check lets onFinishInflate and init both call this, since addView throws when
		// the view already has a parent.
		if (errorView.getParent() == null) {
			addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * 登记内容View，先显示内容。type目前只有1：错误页替换内容显示
	 */
	public void init(View content, int type) {
		this.contentView = content;
		addErrorView();
		// Starts in the content state, which hides this whole layout when the content lives
		// outside it.
		setSuccessViewShow();
	}

	/**
	 * 显示内容，隐藏错误页
	 */
	public void setSuccessViewShow() {
		errorView.setVisibility(GONE);
		if (contentView != null) {
			contentView.setVisibility(VISIBLE);
			// With the content outside, this layout holds only the error page, so it is hidden
			// entirely to give up its space; content inside keeps the layout visible.
			if (!isContentInside()) {
				setVisibility(GONE);
			}
		}
	}

	/**
	 * 隐藏内容，显示错误页的图片和提示文字（message为null时不显示文字）
	 */
	public void setFailViewShowMesage(int imgRes, String message) {
		// With no content registered, only the error page is toggled.
		if (contentView != null) {
			contentView.setVisibility(GONE);
		}
		errorImg.setImageResource(imgRes);
		errorMessage.setText(message == null ? "" : message);
		// Recomputed here so buttons whose text was set while the page was hidden now appear.
		refreshButtons();
		errorView.setVisibility(VISIBLE);
		// Needed because setSuccessViewShow may have hidden the whole layout.
		setVisibility(VISIBLE);
	}

	/**
	 * 错误页顶部的分隔线
	 */
	public void setErrorXianShow(boolean isShow) {
		errorXian.setVisibility(isShow ? VISIBLE : GONE);
	}

	/**
	 * 错误页的按钮是否显示（有文字的按钮才显示）
	 */
	public void setButtonsVisible(boolean isVisible) {
		buttonsVisible = isVisible;
		refreshButtons();
	}

	/**
	 * 左按钮（默认文字"重新加载"）；text为null时保留原文字，textColor形如"#RRGGBB"，为null时保留原颜色
	 */
	public void setLeftButtonOnclickListener(String text, String textColor, ContentErrorLayoutInterface inter) {
		leftInterface = inter;
		// A null text sets DEFAULT_LEFT_TEXT and replaces any earlier label.
		setButtonText(leftButton, text != null ? text : DEFAULT_LEFT_TEXT, textColor);
	}

	/**
	 * 右按钮（默认文字"返回"）；参数同左按钮
	 */
	public void setRightButtonOnclickListener(String text, String textColor, ContentErrorLayoutInterface inter) {
		rightInterface = inter;
		// Same rule: a null text becomes DEFAULT_RIGHT_TEXT.
		setButtonText(rightButton, text != null ? text : DEFAULT_RIGHT_TEXT, textColor);
	}

	/**
	 * 设置两个按钮的文字和点击；rightText为null时只有左按钮
	 */
	public void setCommonLeftButtonLayout(String leftText, String rightText, ContentErrorLayoutInterface leftInter,
			ContentErrorLayoutInterface rightInter) {
		leftInterface = leftInter;
		rightInterface = rightInter;
		// Unlike the single-button setters there is no default here: a null text leaves that
		// button empty and so hidden, and both colors are kept.
		setButtonText(leftButton, leftText, null);
		setButtonText(rightButton, rightText, null);
	}

	private void setButtonText(TextView button, String text, String textColor) {
		button.setText(text);
		if (textColor != null) {
			// Color.parseColor throws IllegalArgumentException on a malformed string, for example
			// one without the leading #.
			button.setTextColor(Color.parseColor(textColor));
		}
		refreshButtons();
	}

	private void refreshButtons() {
		// length() counts the button's text characters; with buttonsVisible true, left text set
		// and right text empty, only the left button shows.
		leftButton.setVisibility(buttonsVisible && leftButton.length() > 0 ? VISIBLE : GONE);
		rightButton.setVisibility(buttonsVisible && rightButton.length() > 0 ? VISIBLE : GONE);
	}

	private boolean isContentInside() {
		// Walks up the parent chain; a content view with no parent counts as outside.
		ViewParent parent = contentView.getParent();
		while (parent != null) {
			if (parent == this) {
				return true;
			}
			parent = parent.getParent();
		}
		return false;
	}
}

/*
 * Builds a title bar in code on a fixed blue background. It has a back label at left and a
 * single-line centered title. At right, a frame holds either plain text or a bordered button, plus
 * an optional red dot. Both right views share one click listener that runs the Dobutton from
 * setDobutton. The back label runs goBackbutton when set and otherwise finishes the hosting
 * Activity. setRighttext and setRightButtontext each hide the other view, so after either call at
 * most one right view shows.
 */
package cn.fenritor.android.libary.customview.topview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回（默认关闭所在Activity）、居中标题、右侧文字或按钮（带提示红点），右侧点击执行Dobutton
 */
public class TopView extends RelativeLayout {
	private final TextView backView;
	private final TextView titleView;
	private final TextView rightTextView;
	private final TextView rightButtonView;
	private final View noticeView;
	/**
	 * When null, the back label falls back to closing the Activity.
	 */
	private Dobutton goBackbutton;
	private Dobutton dobutton;

	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.parseColor("#1E88E5"));
		setMinimumHeight(dp(48));

		backView = new TextView(context);
		backView.setText("< 返回");
		backView.setTextColor(Color.WHITE);
		backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		backView.setGravity(Gravity.CENTER_VERTICAL);
		backView.setPadding(dp(12), 0, dp(12), 0);
		LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
		backParams.addRule(ALIGN_PARENT_LEFT);
		backParams.addRule(CENTER_VERTICAL);
		addView(backView, backParams);
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the context is not an Activity and no action is set, the click does nothing.
				if (goBackbutton != null) {
					goBackbutton.execute();
				} else if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});

		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		// Long titles stop at 220dp and end with an ellipsis.
		titleView.setMaxWidth(dp(220));
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleView, titleParams);

		// 右侧：文字与按钮二选一，红点压在右上角
		FrameLayout rightLayout = new FrameLayout(context);
		LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		rightParams.addRule(CENTER_VERTICAL);
		addView(rightLayout, rightParams);

		// Shared by text and button so the same Dobutton fires whichever is visible; with no
		// Dobutton set, taps do nothing.
		OnClickListener rightClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dobutton != null) {
					dobutton.execute();
				}
			}
		};
		rightTextView = new TextView(context);
		rightTextView.setTextColor(Color.WHITE);
		rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		rightTextView.setGravity(Gravity.CENTER);
		rightTextView.setPadding(dp(12), 0, dp(12), 0);
		rightTextView.setVisibility(GONE);
		rightTextView.setOnClickListener(rightClick);
		rightLayout.addView(rightTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		rightButtonView = new TextView(context);
		rightButtonView.setTextColor(Color.WHITE);
		rightButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		rightButtonView.setGravity(Gravity.CENTER);
		rightButtonView.setPadding(dp(10), dp(3), dp(10), dp(3));
		GradientDrawable border = new GradientDrawable();
		border.setCornerRadius(dp(4));
		border.setStroke(dp(1), Color.WHITE);
		rightButtonView.setBackground(border);
		rightButtonView.setVisibility(GONE);
		rightButtonView.setOnClickListener(rightClick);
		FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
		buttonParams.setMargins(dp(8), 0, dp(10), 0);
		rightLayout.addView(rightButtonView, buttonParams);

		noticeView = new View(context);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		noticeView.setBackground(dot);
		noticeView.setVisibility(GONE);
		// 8dp oval pinned to the frame's top-right corner; added last, so FrameLayout draws it
		// above the text or button.
		FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.RIGHT);
		dotParams.setMargins(0, dp(8), dp(6), 0);
		rightLayout.addView(noticeView, dotParams);
	}

	private int dp(int value) {
		// dp to pixels rounded to nearest: at density 1.5, dp(1) = 1.5 + 0.5 → 2 instead of a
		// truncated 1.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 右侧显示为按钮样式（带边框）
	 */
	public void setRightButtontext(String text) {
		rightButtonView.setText(text);
		// Null or empty text hides the button; the Dobutton stays set either way.
		rightButtonView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
		rightTextView.setVisibility(GONE);
	}

	/**
	 * 右侧显示为文字；空文字时隐藏右侧（已设置的Dobutton保留）
	 */
	public void setRighttext(String text) {
		rightTextView.setText(text);
		rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
		rightButtonView.setVisibility(GONE);
	}

	/**
	 * 右侧文字或按钮被点击时执行
	 */
	public void setDobutton(Dobutton dobutton) {
		this.dobutton = dobutton;
	}

	/**
	 * 替换左侧返回的默认动作（关闭所在Activity）
	 */
	public void setGoBackbutton(Dobutton goBackbutton) {
		this.goBackbutton = goBackbutton;
	}

	/**
	 * 右侧文字或按钮上的提示红点
	 */
	public void setRighttextNoticeShow(boolean isShow) {
		// The dot shows regardless of which right view is visible.
		noticeView.setVisibility(isShow ? VISIBLE : GONE);
	}

	/**
	 * 隐藏左侧返回
	 */
	public void setLeftImgGone() {
		backView.setVisibility(GONE);
	}

	public interface Dobutton {
		void execute();
	}
}

/*
 * Builds a dialog in code: a centered title, a scrollable message and a button that dismisses it,
 * stacked in a white vertical layout at least 280dp wide. showDialog refills both text views
 * before each show, so one instance can be shown again with new text.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 提示框：标题、可多行的说明文字和"我知道了"按钮；同一个实例可反复显示不同内容
 */
public class PromotDialog extends Dialog {
	private final TextView titleView;
	private final TextView messageView;

	public PromotDialog(Context context) {
		super(context);
		// Must come before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = dp(16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth(dp(280));

		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(pad, pad, pad, dp(8));
		root.addView(titleView);

		ScrollView scrollView = new ScrollView(context);
		messageView = new TextView(context);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(pad, 0, pad, pad);
		scrollView.addView(messageView);
		// Zero height with weight 1 gives the message whatever height is left between title and
		// button, so long text scrolls there.
		root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		TextView sureView = new TextView(context);
		sureView.setText("我知道了");
		sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		sureView.setTextColor(Color.parseColor("#1E88E5"));
		sureView.setGravity(Gravity.CENTER);
		sureView.setPadding(0, dp(12), 0, dp(12));
		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes the dialog; no listener is told the button was pressed.
				dismiss();
			}
		});
		root.addView(sureView);
		setContentView(root);
	}

	private int dp(int value) {
		// Converts dp to pixels rounded to nearest: at density 1.33, dp(8) = 10.64 + 0.5 → 11,
		// where plain truncation would give 10.
		return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 以新的标题和内容显示
	 */
	public void showDialog(String title, String message) {
		titleView.setText(title);
		messageView.setText(message);
		show();
	}
}

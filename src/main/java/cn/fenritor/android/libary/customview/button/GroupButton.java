/*
 * Rebuilds a row of equal-width buttons from a list of ButtonConfig each time setButtons is
 * called, and writes each generated view id back into its config. The click listeners read the
 * shared onItemsClickListener at click time, so it may be set before or after the buttons are
 * built.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 一排按钮：按ButtonConfig的顺序从左到右排列，点击某个按钮时回调OnItemsClickListener并带上它的配置
 */
public class GroupButton extends LinearLayout {
	private OnItemsClickListener onItemsClickListener;

	public GroupButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	}

	/**
	 * 按配置重建按钮，每个按钮的id记入其配置（getViewId）
	 */
	public void setButtons(List<ButtonConfig> configs) {
		// Old buttons are removed first, so a null list leaves the row empty.
		removeAllViews();
		if (configs == null) {
			return;
		}
		for (final ButtonConfig config : configs) {
			Button button = new Button(getContext());
			// View.generateViewId needs API 17; a config reused in a later setButtons call gets a
			// new id.
			config.viewId = View.generateViewId();
			button.setId(config.viewId);
			button.setText(config.getTitle());
			button.setTextColor(Color.WHITE);
			button.setBackgroundColor(Color.parseColor("#FF8800"));
			// Width 0 with weight 1 splits the row evenly among the buttons.
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
			// 2 is in raw pixels, not dp.
			params.leftMargin = 2;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemsClickListener != null) {
						// Passes the config captured for this button, so callers tell buttons
						// apart by config rather than by view.
						onItemsClickListener.onClick(v, config);
					}
				}
			});
			addView(button, params);
		}
	}

	public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
		this.onItemsClickListener = onItemsClickListener;
	}

	/**
	 * 一个按钮的配置：标题（点击时按标题区分）和生成的按钮id
	 */
	public static class ButtonConfig {
		private final String title;
		private int viewId;

		public ButtonConfig(String title) {
			this.title = title;
		}

		public String getTitle() {
			return title;
		}

		public int getViewId() {
			return viewId;
		}
	}

	public interface OnItemsClickListener {
		void onClick(View v, ButtonConfig config);
	}
}

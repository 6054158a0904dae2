/*
 * Assembles a default layout in the constructor but attaches it to the window only when showDialog
 * or showDialogBottom runs, and only if the caller never called setContentView. Every content
 * setter goes through showInContent, so the latest message, custom view or list replaces the
 * previous one in the single content slot. Buttons start hidden, each setter makes one visible,
 * and a click dismisses the dialog unless a listener is given. type is read at show time to decide
 * the window width.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 通用对话框：标题栏（可带关闭图标）、内容区（文字、自定义View或单选列表）、底部按钮。
 * 内容可在显示之后再设置；调用方用setContentView放入整块布局时，显示的就是那块布局。
 * showDialog()居中显示，showDialogBottom()贴底显示。
 */
public class CustomDialog extends Dialog {
	private final LinearLayout rootView;
	private final LinearLayout titleLayout;
	private final TextView titleView;
	private final TextView closeView;
	private final FrameLayout contentLayout;
	private final TextView messageView;
	private final LinearLayout buttonLayout;
	private final TextView leftButton;
	private final TextView rightButton;
	private final TextView cancleButton;
	/** 调用方自行setContentView后不再使用内置布局 */
	private boolean isOwnContent;
	/**
	 * Read only when showing: 1 makes the window full width, and any other value wraps the
	 * content.
	 */
	private int type;

	public CustomDialog(Context context) {
		super(context);
		// Must run before any content view is set, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setBackgroundColor(Color.WHITE);
		// A minimum width of 280 dp, for example 840 px at density 3.0.
		rootView.setMinimumWidth(dp(280));

		titleLayout = new LinearLayout(context);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		// Stays hidden until setTitle or showCloseIcon shows it.
		titleLayout.setVisibility(View.GONE);
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(dp(16), dp(14), dp(16), dp(14));
		titleLayout.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		closeView = new TextView(context);
		closeView.setText("关闭");
		closeView.setTextColor(Color.GRAY);
		closeView.setPadding(dp(12), dp(8), dp(16), dp(8));
		closeView.setVisibility(View.GONE);
		closeView.setOnClickListener(dismissListener());
		titleLayout.addView(closeView);
		rootView.addView(titleLayout);

		contentLayout = new FrameLayout(context);
		// Built but not added; showInContent places it only once a message is set.
		messageView = new TextView(context);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(dp(16), dp(16), dp(16), dp(16));
		rootView.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		leftButton = createButton(Color.GRAY);
		rightButton = createButton(Color.parseColor("#1E88E5"));
		cancleButton = createButton(Color.parseColor("#1E88E5"));
		buttonLayout.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttonLayout.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttonLayout.addView(cancleButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		rootView.addView(buttonLayout);
	}

	private TextView createButton(int textColor) {
		TextView button = new TextView(getContext());
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setTextColor(textColor);
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, dp(12), 0, dp(12));
		// Hidden until a setter gives the button text.
		button.setVisibility(View.GONE);
		return button;
	}

	private View.OnClickListener dismissListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
	}

	private int dp(int value) {
		return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void setContentView(View view) {
		// Marks the dialog so showAt keeps the caller's layout instead of attaching rootView.
		isOwnContent = true;
		super.setContentView(view);
	}

	@Override
	public void setTitle(CharSequence title) {
		// super keeps the window title in step, but the title on screen is titleView, since the
		// platform title bar is removed.
		super.setTitle(title);
		titleView.setText(title);
		titleLayout.setVisibility(View.VISIBLE);
	}

	public void setTitleGone() {
		titleLayout.setVisibility(View.GONE);
	}

	/**
	 * 标题栏右侧显示关闭，点击关闭对话框
	 */
	public void showCloseIcon() {
		closeView.setVisibility(View.VISIBLE);
		titleLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 1：窗口宽度铺满屏幕
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setMessage(String message) {
		messageView.setText(message);
		showInContent(messageView);
	}

	/**
	 * 显示文字，并把其中的两段值用指定颜色标出
	 */
	public void formatShow(String text, String highlight1, String highlight2, int color) {
		SpannableString spannable = new SpannableString(text);
		// from starts the second search after the first match, so two equal highlights mark
		// different places. For example, in "a1b1" with highlights "1" and "1", the first match is
		// at 1, from becomes 2, and the second match is at 3.
		int from = 0;
		for (String highlight : new String[] { highlight1, highlight2 }) {
			// Null or empty highlights are skipped.
			if (TextUtils.isEmpty(highlight)) {
				continue;
			}
			int start = text.indexOf(highlight, from);
			if (start < 0) {
				// When nothing matches after from, the search restarts at 0, so in "a1b" both
				// highlights color the same span.
				start = text.indexOf(highlight);
			}
			if (start >= 0) {
				spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				from = start + highlight.length();
			}
		}
		messageView.setText(spannable);
		showInContent(messageView);
	}

	public void setCustomView(View view) {
		showInContent(view);
	}

	/**
	 * 单选列表，selected为当前选中项；showCheck为true时选中项带勾选标记
	 */
	public void setSingleItems(String[] items, int selected, boolean showCheck, AdapterView.OnItemClickListener listener) {
		ListView listView = new ListView(getContext());
		// single_choice rows show a check mark on the checked item; simple_list_item_1 shows plain
		// text.
		listView.setAdapter(new ArrayAdapter<String>(getContext(), showCheck
				? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, items));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// An out-of-range selected, such as -1, leaves nothing checked.
		if (selected >= 0 && selected < items.length) {
			listView.setItemChecked(selected, true);
			// Also scrolls the list so the checked row is in view.
			listView.setSelection(selected);
		}
		listView.setOnItemClickListener(listener);
		showInContent(listView);
	}

	public void setSingleItems(String[] items, int selected, AdapterView.OnItemClickListener listener) {
		setSingleItems(items, selected, true, listener);
	}

	/**
	 * 左按钮；listener为null时点击只关闭对话框
	 */
	public void setLeftButton(String text, View.OnClickListener listener) {
		setButton(leftButton, text, listener);
	}

	/**
	 * 右按钮；listener为null时点击只关闭对话框
	 */
	public void setRightButton(String text, View.OnClickListener listener) {
		setButton(rightButton, text, listener);
	}

	/**
	 * 唯一的关闭按钮
	 */
	public void setCancleButton(String text) {
		// Hides the other two so the cancel button alone fills the row, since GONE views take no
		// space; its click only dismisses.
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		setButton(cancleButton, text, null);
	}

	private void setButton(TextView button, String text, View.OnClickListener listener) {
		button.setText(text);
		// A non-null listener replaces dismissal, so it must call dismiss itself if the dialog
		// should close.
		button.setOnClickListener(listener != null ? listener : dismissListener());
		button.setVisibility(View.VISIBLE);
	}

	private void showInContent(View view) {
		// Clears the slot so only one content view shows at a time.
		contentLayout.removeAllViews();
		// Detaching first keeps addView from throwing when the view already belongs to another
		// layout.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		contentLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 居中显示
	 */
	public void showDialog() {
		showAt(Gravity.CENTER);
	}

	/**
	 * 贴屏幕底部显示
	 */
	public void showDialogBottom() {
		showAt(Gravity.BOTTOM);
	}

	private void showAt(int gravity) {
		// rootView is attached on the first show and reused after that; a caller's own content
		// view is left in place.
		if (!isOwnContent && rootView.getParent() == null) {
			super.setContentView(rootView);
		}
		Window window = getWindow();
		// Gravity and size are applied before show, and the height always wraps the content.
		if (window != null) {
			window.setGravity(gravity);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = type == 1 ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
		show();
	}
}

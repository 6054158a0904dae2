/*
 * Null-tolerant setters for common view properties; each does nothing when the view is null, and
 * each shows null text or hints as empty.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.vip.ui.wlmqrh.R;

/**
 * 设置控件内容；控件为null时不处理，文字为null时显示为空
 */
public class SetViewUtils {

	public static void setView(TextView view, String text) {
		if (view != null) {
			view.setText(text == null ? "" : text);
		}
	}

	/**
	 * true显示，false隐藏（不占位置）
	 */
	public static void setVisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public static void setHint(TextView view, String hint) {
		if (view != null) {
			view.setHint(hint == null ? "" : hint);
		}
	}

	/**
	 * colorId为颜色资源
	 */
	public static void setTextColor(Context context, TextView view, int colorId) {
		if (view != null) {
			// colorId must be a color resource id; ContextCompat resolves it against the context,
			// so a raw ARGB value would fail as a missing resource.
			view.setTextColor(ContextCompat.getColor(context, colorId));
		}
	}

	/**
	 * 会员头像：已登录为会员头像，未登录为默认头像
	 */
	public static void setHeadBg(ImageView view) {
		if (view != null) {
			// The login state is read at call time, so call this again after logging in or out to
			// refresh the picture.
			view.setImageResource(CacheLoginMemberInfo.isLogin() ? R.mipmap.member_head_login : R.mipmap.member_head_default);
		}
	}
}

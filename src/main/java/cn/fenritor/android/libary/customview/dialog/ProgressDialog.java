/*
 * Wraps an xUtils POST request with an optional progress dialog. startNetWork shows a dialog
 * holding a ProgressBar and fires the request. The dialog is closed on success, error or
 * cancellation before the result goes to the caller's HpptRequestCallBackImpl. The dialog field is
 * shared state that show() replaces on each call.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import cn.fenritor.android.commonly.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求及加载框：请求进行时显示加载框（isShow为true时），回调在主线程执行
 */
public class ProgressDialog {
	private final Context context;
	private final boolean isShow;
	private final boolean cancelable;
	private Dialog dialog;

	public ProgressDialog(Context context) {
		this(context, true, true);
	}

	public ProgressDialog(Context context, boolean isShow) {
		this(context, isShow, true);
	}

	public ProgressDialog(Context context, boolean isShow, boolean cancelable) {
		this.context = context;
		this.isShow = isShow;
		this.cancelable = cancelable;
	}

	/**
	 * Returns the xUtils handle so the caller can cancel; a cancelled request only dismisses the
	 * dialog and calls neither callback method.
	 */
	public Callback.Cancelable startNetWork(RequestParams params, final HpptRequestCallBackImpl callBack) {
		show();
		return x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				dismiss();
				callBack.onSuccess(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				dismiss();
				LogUtils.e("startNetWork", String.valueOf(ex));
				if (isOnCallback) {
					// An error thrown from inside the caller's own callback is rethrown rather
					// than reported again through onFailure.
					throw new RuntimeException(ex);
				}
				// Errors that are not HttpException are wrapped with code 0, so onFailure always
				// receives an HttpException plus the message text.
				HttpException error = ex instanceof HttpException ? (HttpException) ex : new HttpException(0, String.valueOf(ex));
				callBack.onFailure(error, String.valueOf(ex.getMessage()), ProgressDialog.this);
			}

			@Override
			public void onCancelled(CancelledException cex) {
				dismiss();
			}

			@Override
			public void onFinished() {
			}
		});
	}

	private void show() {
		// No dialog is created when isShow is false or the Activity is already finishing;
		// dismiss() then finds a null field and does nothing.
		if (!isShow || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		dialog = new Dialog(context);
		dialog.setContentView(new ProgressBar(context));
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared so a later dismiss() is a no-op and the next show() starts fresh.
		dialog = null;
	}

	/**
	 * 请求结果回调
	 */
	public interface HpptRequestCallBackImpl {
		String onSuccess(String json);

		void onFailure(HttpException error, String msg, ProgressDialog dialog);
	}
}

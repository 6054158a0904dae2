/*
 * Hosts the online payment page in a WebView. initWidget reads URL, postparameter, backpress and
 * PayActivityJumpModel from the intent and loads the page. Both the top bar back button and the
 * back key end in leave. leave opens PayActivity with the jump model's data when one was passed,
 * and then finishes.
 */
package cn.fenritor.android.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.alipay.PayActivityJumpModel;
import cn.fenritor.vip.ui.wlmqrh.R;
import cn.fenritor.vip.ui.wlmqrh.wxapi.WXPayEntryActivity;

import java.nio.charset.Charset;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页支付：有postparameter时以POST提交到URL，否则打开URL。backpress为true时返回键直接离开，
 * 为false时先在网页内后退；离开时带PayActivityJumpModel的进入支付结果界面
 */
@ContentView(R.layout.mango_pay_webview_activity)
public class MangoPayWebViewActivity extends BaseActivity {
	@ViewInject(R.id.mango_pay_topview)
	private TopView topView;
	@ViewInject(R.id.mango_pay_webview)
	private WebView webView;
	private boolean backpress;
	private PayActivityJumpModel jumpModel;

	@Override
	public void initWidget() {
		topView.setTitle("在线支付");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				leave();
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		Intent intent = getIntent();
		String url = intent.getStringExtra("URL");
		String postparameter = intent.getStringExtra("postparameter");
		// Defaults to true, so without the extra the back key leaves at once.
		backpress = intent.getBooleanExtra("backpress", true);
		jumpModel = (PayActivityJumpModel) intent.getSerializableExtra("PayActivityJumpModel");
		if (url != null) {
			if (postparameter != null) {
				// The body is sent as the UTF-8 bytes of postparameter; with no URL, nothing is
				// loaded.
				webView.postUrl(url, postparameter.getBytes(Charset.forName("UTF-8")));
			} else {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// With backpress false, the back key first walks back through the page history and only
		// leaves once no history is left.
		if (!backpress && webView.canGoBack()) {
			webView.goBack();
		} else {
			leave();
		}
	}

	/**
	 * 离开支付网页
	 */
	private void leave() {
		if (jumpModel != null) {
			Intent intent = new Intent(this, PayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("SceneType", jumpModel.getSceneType());
			bundle.putString("OrderId", jumpModel.getOrderId());
			bundle.putString("LSH", jumpModel.getLSH());
			bundle.putInt("PAY_RESULT", jumpModel.getPAY_RESULT());
			intent.putExtras(bundle);
			startActivity(intent);
			// Asks VeApplication to remove WXPayEntryActivity by its simple name after the result
			// screen starts; without a jump model, only this screen finishes.
			VeApplication.removeActivityByName(WXPayEntryActivity.class.getSimpleName());
		}
		finish();
	}
}

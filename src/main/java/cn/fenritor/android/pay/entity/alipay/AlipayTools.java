/*
 * Pays through the Alipay SDK. The constructor captures the screen, product, payment method,
 * notify address and callback. toPay builds the order string, runs the blocking SDK call on a new
 * thread and hands a success flag back on the main thread. The callback fires at most once, and
 * not at all if the screen is finishing by then.
 */
package cn.fenritor.android.pay.entity.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.alipay.sdk.app.PayTask;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * 支付宝支付：按商品和回调地址拼订单信息，在子线程调起支付宝，结果（9000为成功）在主线程回调
 */
public class AlipayTools {
	private static final String PAY_SUCCESS = "9000";
	private final Activity activity;
	private final Product product;
	private final PayTypeBean type;
	private final String hddz;
	private final ResultImpl result;

	public AlipayTools(Activity activity, Product product, PayTypeBean type, String hddz, ResultImpl result) {
		this.activity = activity;
		this.product = product;
		this.type = type;
		this.hddz = hddz;
		this.result = result;
	}

	public void toPay() {
		// Built before the thread starts, so the order string reflects the product as it stands at
		// the call.
		final String orderInfo = getOrderInfo();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until the Alipay screen returns, so it must stay off the main
				// thread; true asks the SDK to show its loading indicator.
				Map<String, String> payResult = new PayTask(activity).payV2(orderInfo, true);
				final String status = payResult.get("resultStatus");
				LogUtils.e("alipay resultStatus " + status + " memo " + payResult.get("memo"));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!activity.isFinishing()) {
							// Only resultStatus 9000 counts as success; any other value, including
							// a missing one, reports false.
							result.onResult(PAY_SUCCESS.equals(status));
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 订单信息：商户（支付账户id）、商户订单号、商品名称和描述、金额、回调地址
	 */
	private String getOrderInfo() {
		StringBuilder info = new StringBuilder();
		info.append("partner=\"").append(type.getZfid()).append("\"");
		info.append("&seller_id=\"").append(type.getZfid()).append("\"");
		info.append("&out_trade_no=\"").append(product.getOut_trade_no()).append("\"");
		info.append("&subject=\"").append(product.getSubject()).append("\"");
		info.append("&body=\"").append(product.getBody()).append("\"");
		// A price of 99.995 becomes "99.995" and rounds half up to "100.00"; 12.5 becomes "12.50".
		info.append("&total_fee=\"").append(new BigDecimal(String.valueOf(product.getPrice())).setScale(2, RoundingMode.HALF_UP).toPlainString()).append("\"");
		info.append("&notify_url=\"").append(hddz).append("\"");
		info.append("&service=\"mobile.securitypay.pay\"");
		info.append("&payment_type=\"1\"");
		info.append("&_input_charset=\"utf-8\"");
		return info.toString();
	}
}

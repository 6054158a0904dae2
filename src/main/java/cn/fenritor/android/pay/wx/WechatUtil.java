/*
 * Builds a WeChat Pay request from the chosen method's account and the product's prepay id.
 */
package cn.fenritor.android.pay.wx;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.UUID;

/**
 * 微信支付请求
 */
public class WechatUtil {

	/**
	 * 按支付方式（商户号）和商品（预支付交易号为创建支付单返回的第三方流水号）生成微信支付请求
	 */
	public static PayReq genPayReq(PayTypeBean type, Product product) {
		PayReq req = new PayReq();
		// The app id comes from stored preferences under WX_APP_ID, not from the payment method.
		req.appId = SharedPreferencesUtils.get("WX_APP_ID");
		req.partnerId = type.getZfid();
		req.prepayId = product.getOut_trade_no();
		req.packageValue = "Sign=WXPay";
		// A UUID with its dashes removed gives a 32-character hex nonce.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// The timestamp is in seconds, not milliseconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		return req;
	}
}

/*
 * Base screen for choosing a payment method: a subclass supplies the PayRequest, and onCreate
 * turns it into the Product handed to the payment channels while showing the total and the order
 * numbers. The static scene, vehicle type, module and function codes are shared with other
 * screens. For example, PayCardEditActivity reads them when an account payment is submitted, so
 * they must be set before those screens act.
 */
package cn.fenritor.android.pay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 支付界面基类：子类在initWidget()中读取跳转数据并放入内容Fragment，之后由getPayRequest()得到支付请求，
 * 并按订单生成支付的商品（名称、描述、金额、订单号）
 */
@ContentView(R.layout.pay_base_activity)
public abstract class PayBaseActivity extends BaseActivity {
	/** 支付场景 */
	public static String sceneType;
	/** 用车类型 */
	public static int yclx;
	/** 模块编号 */
	public static String mkbh;
	/** 功能编号 */
	public static String gnbh;
	/** 支付说明 */
	protected String introduce;
	/** 差旅类型 */
	protected String cllx;
	/**
	 * Must be non-null by the time onCreate calls getPayRequest, because its getters are then
	 * called without a null check.
	 */
	public PayRequest payRequest;
	public Product product;

	@ViewInject(R.id.pay_base_topview)
	private TopView topView;
	@ViewInject(R.id.pay_base_price)
	private TextView priceView;
	@ViewInject(R.id.pay_base_order)
	private TextView orderView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payRequest = getPayRequest();
		product = new Product();
		product.setSubject(PayLogic.getSceneName(sceneType));
		// Without an explanation the body is the scene name plus the order numbers, e.g. "租车订单"
		// and "A1,B2" give "租车订单A1,B2".
		product.setBody(StringUtils.isNotBlank(introduce) ? introduce : product.getSubject() + payRequest.getOrderNumber());
		product.setPrice(payRequest.getPrice());
		product.setOut_trade_no(payRequest.getOrderNumber());
		topView.setTitle("选择支付方式");
		// String.valueOf keeps the short decimal form of the double before rounding, so 120.5
		// shows as ¥120.50 rather than as binary noise.
		SetViewUtils.setView(priceView, "¥" + new BigDecimal(String.valueOf(product.getPrice())).setScale(2, RoundingMode.HALF_UP).toPlainString());
		SetViewUtils.setView(orderView, "订单号：" + payRequest.getOrderNumber());
	}

	/**
	 * 放入内容Fragment
	 */
	protected void bindContentFragment(Fragment fragment) {
		// replace removes any fragment already in the container, so a second call leaves only the
		// newest content.
		getSupportFragmentManager().beginTransaction().replace(R.id.pay_base_content, fragment).commit();
	}

	/**
	 * 子类的支付请求（在initWidget()中填好）
	 */
	public abstract PayRequest getPayRequest();
}

/*
 * Holds the payment rules and server calls shared by the payment screens. A fixed table maps each
 * scene code to a display name and to module and function codes. createPayment and paySuccessLogic
 * send a PayRequest as XML and clear CacheData.jylshIsCanUse so the serial number is fetched
 * again. jumpPayResult then picks the next screen by scene and outcome, going through autoCarPay
 * for some car orders, and closes the payment screens.
 */
package cn.fenritor.android.pay.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.vip.ui.wlmqrh.wxapi.WXPayEntryActivity;

import com.google.gson.JsonObject;

import org.xutils.ex.HttpException;

/**
 * 支付相关的规则和请求
 */
public class PayLogic {
	/**
	 * 支付方式代码。按djdm比较：0支付宝 1微信 2银联 6芒果网页支付 7在线支付 8龙支付；
	 * 按zffs比较：3预存款 4信用账户 5储值卡
	 */
	public static String[] payListArr = {"ZFB", "WX", "YL", "YCK", "XYZH", "CZK", "MGZF", "ZXZF", "LZF"};
	/** 银联支付环境 00：正式，01：测试 */
	public static String payMode = "01";

	/**
	 * 支付场景：场景号、名称、模块编号、功能编号
	 */
	private static final String[][] SCENES = {
			{"9", "跟团游订单", "0600", "060001"},
			{"12", "租车订单", "0700", "070001"},
			{"23", "专车订单", "0700", "070002"}};
	/**
	 * Returned for any unknown or null scene, so a lookup never yields null; e.g.
	 * getSceneName("99") gives "订单" and changeMkbh("99") gives "0000".
	 */
	private static final String[] DEFAULT_SCENE = {"", "订单", "0000", "000001"};

	private static String[] scene(String sceneType) {
		// Linear search; the table entry is on the calling side of equals, so a null scene just
		// matches nothing and falls through to the default.
		for (String[] scene : SCENES) {
			if (scene[0].equals(sceneType)) {
				return scene;
			}
		}
		return DEFAULT_SCENE;
	}

	/**
	 * 场景对应的模块编号
	 */
	public static String changeMkbh(String sceneType) {
		// "12" and "23" both give "0700"; only the function codes, "070001" and "070002", tell
		// them apart.
		return scene(sceneType)[2];
	}

	/**
	 * 场景对应的功能编号
	 */
	public static String changeGnbh(String sceneType) {
		return scene(sceneType)[3];
	}

	/**
	 * 场景名称，作为支付的商品名称
	 */
	public static String getSceneName(String sceneType) {
		return scene(sceneType)[1];
	}

	/**
	 * 支付方式分组的标题：1、2银行卡，3账户，4第三方
	 */
	public static String getTitleValue(int model) {
		// 1 and 2 share a title because both are bank cards (debit and credit); unknown models get
		// an empty title.
		switch (model) {
			case 1:
			case 2:
				return "银行卡支付";
			case 3:
				return "账户支付";
			case 4:
				return "第三方支付";
			default:
				return "";
		}
	}

	/**
	 * 创建支付单，服务器返回的JSON交给callBack；创建成功后交易流水号已占用，回到支付界面时重新获取
	 */
	public static void createPayment(Activity activity, String mkbh, String gnbh, PayRequest payRequest, final DataCallBack callBack) {
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createPayment(payRequest.toXML(), mkbh, gnbh), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// Only a successful creation uses up the serial number; a rejected one leaves the
				// flag as it was.
				if (PraseUtils.parseJson(json, BaseResponse.class).isSuccess()) {
					CacheData.jylshIsCanUse = false;
				}
				// The callback gets the raw JSON whether or not creation succeeded, and on network
				// failure it gets a built failure JSON, so callers always handle a JSON string.
				callBack.execute(json);
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				callBack.execute(failJson("网络异常，支付单创建失败"));
			}
		});
	}

	/**
	 * 账户支付（预存款、信用账户等）：服务器扣款成功后跳转支付结果
	 */
	public static void paySuccessLogic(final Activity activity, String mkbh, String gnbh, final String sceneType, final int yclx, final PayRequest payRequest) {
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).accountPayment(payRequest.toXML(), mkbh, gnbh), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// 不论成败余额都可能已变化，回到支付列表时重新获取
				CacheData.jylshIsCanUse = false;
				// The flag is cleared before this check, so a screen that has already closed still
				// forces a refetch.
				if (activity.isFinishing()) {
					return null;
				}
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					// The order numbers and serial number come from the request just sent, so the
					// result screen can query the same transaction.
					jumpPayResult(activity, sceneType, yclx, payRequest.getOrderNumber(), payRequest.getJylsh(), true);
				} else {
					// On rejection the user stays on the current screen and sees the server's
					// message.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，支付失败");
			}
		});
	}

	/**
	 * 专车订单支付成功后开通自动扣款：成功进入预约成功界面，失败提示并进入支付结果
	 */
	public static void autoCarPay(final Activity activity, final CarAutoPayRequest request, final int yclx, final String sceneType, final ResultImpl result) {
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).carAutoPay(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					openReserved(activity, request.getDdbh(), yclx);
				} else {
					ToastUtils.Toast_default(response.getRtp());
					// The payment itself has already gone through, so the result screen opens as a
					// success with no serial number, and PayActivity then confirms it by order
					// number alone.
					openPayActivity(activity, sceneType, request.getDdbh(), null, true);
				}
				// Runs on both branches, after the next screen has been started; jumpPayResult
				// uses it to close the payment screens.
				result.onResult(response.isSuccess());
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，自动扣款开通失败");
				openPayActivity(activity, sceneType, request.getDdbh(), null, true);
				result.onResult(false);
			}
		});
	}

	/**
	 * 支付完成后的去向：租车成功进预约成功界面，专车成功且自动扣款时开通自动扣款，其它进支付结果界面；支付界面随之关闭
	 */
	public static void jumpPayResult(final Activity activity, String sceneType, int yclx, String orderId, String lsh, boolean isSuccess) {
		// The branches are checked in order. A successful rental (scene 12) goes straight to the
		// reservation screen. A successful car order (scene 23) goes through autoCarPay only when
		// SpecialCache's sfzddk is "1". Everything else, including every failure, opens
		// PayActivity.
		if (isSuccess && "12".equals(sceneType)) {
			openReserved(activity, orderId, yclx);
		} else if (isSuccess && "23".equals(sceneType) && "1".equals(SpecialCache.getInstance().sfzddk)) {
			CarAutoPayRequest autoPayRequest = new CarAutoPayRequest();
			autoPayRequest.setDdbh(orderId);
			autoCarPay(activity, autoPayRequest, yclx, sceneType, new ResultImpl() {
				@Override
				public void onResult(boolean isSuccess) {
					// Closing waits for the auto-debit reply, whichever way it went.
					closePayScreens(activity);
				}
			});
		} else {
			openPayActivity(activity, sceneType, orderId, lsh, isSuccess);
			// The result screen is started before the current one finishes.
			closePayScreens(activity);
		}
	}

	private static void openReserved(Activity activity, String orderId, int yclx) {
		Intent intent = new Intent(activity, RentCarReservedAvtivity.class);
		intent.putExtra("OrderID", orderId);
		// These keys match what RentCarReservedAvtivity reads: OrderID and TYPE.
		intent.putExtra("TYPE", yclx);
		activity.startActivity(intent);
		VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
	}

	private static void openPayActivity(Activity activity, String sceneType, String orderId, String lsh, boolean isSuccess) {
		Intent intent = new Intent(activity, PayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SceneType", sceneType);
		bundle.putString("OrderId", orderId);
		bundle.putString("LSH", lsh);
		// PayActivity reads 0 as success and defaults to 1, so this mapping must stay in step with
		// it.
		bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 关闭当前界面和支付方式列表
	 */
	private static void closePayScreens(Activity activity) {
		activity.finish();
		VeApplication.removeActivityByName(WXPayEntryActivity.class.getSimpleName());
	}

	private static String failJson(String rtp) {
		JsonObject json = new JsonObject();
		// Carries a false success flag and the message under rtp, so it can go to the same
		// callback as a server reply.
		json.addProperty("success", false);
		json.addProperty("rtp", rtp);
		return json.toString();
	}
}

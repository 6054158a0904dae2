/*
 * Drives a payment screen that also receives WeChat SDK callbacks. It reads the order list and
 * scene from the launching intent and shows a PayListSubjectFragment for choosing a payment
 * method. On createPayment it asks PayLogic to create a payment record, then hands off to the
 * channel that matches the chosen method: AlipayTools, the UnionPay plugin, a WeChat pay request,
 * or MangoPayWebViewActivity pages. Results come back through the AlipayTools callback or onResp,
 * and both lead to jumpPayResultActivity, which picks the next screen by sceneType. initJumpData
 * sets sceneType, yclx, mkbh and gnbh, and later steps read them.
 */
package cn.fenritor.vip.ui.wlmqrh.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.pay.activity.MangoPayWebViewActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.alipay.AlipayTools;
import cn.fenritor.android.pay.entity.alipay.PayActivityJumpModel;
import cn.fenritor.android.pay.fragment.PayListSubjectFragment;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.wx.WechatUtil;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Implements IWXAPIEventHandler so the WeChat SDK can deliver requests and responses to onReq and
 * onResp whenever handleIntent is called in initWidget or onNewIntent.
 */
public class WXPayEntryActivity extends PayBaseActivity implements IWXAPIEventHandler {
    private String czlx;                                          //充值类型
    /**
     * Serialized into the fragment's arguments in initWidget, so initJumpData must fill it before
     * that point.
     */
    private PaySubjectRequest subjectRequest = new PaySubjectRequest();       //支付相关的类
    /**
     * The request returned by getPayRequest; initJumpData sets its charge type, order list and
     * total from the intent extras.
     */
    private PayRequest payrequest = new PayRequest();
    /**
     * Supplies the serial number for each payment; it is refreshed on several failure paths and
     * after returning from web payment pages.
     */
    public PayListSubjectFragment subjectFragment;
    /**
     * Set only when a web payment page is launched, so that the next onResume refreshes the
     * payment list once and then clears it.
     */
    private boolean isNeedRefreshRequest = false;


    /**
     * Order matters: the intent data is loaded and the fragment attached before the SDK parses the
     * intent, so an onResp callback that calls refreshView finds subjectFragment already created.
     */
    @Override
    public void initWidget() {

        // The WeChat app id is read from SharedPreferences, so it must have been stored there
        // before this screen opens.
        IWXAPI api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID"));
        api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
        initJumpData();
        subjectFragment = new PayListSubjectFragment();
        Bundle bundle = new Bundle();
        // Runs after initJumpData, so the serialized request already carries the charge type and
        // order list.
        bundle.putSerializable("PaySubjectRequest", subjectRequest);
        subjectFragment.setArguments(bundle);
        bindContentFragment(subjectFragment);
        api.handleIntent(getIntent(), this);
    }

    /**
     * 初始化界面数据
     */
    private void initJumpData() {
        // With no extras nothing is read, and every field keeps its initial value.
        Bundle bunder = getIntent().getExtras();
        if (bunder != null) {
            // Falls back to the given default code when the PAY_TYPE extra is missing.
            czlx = bunder.getString("PAY_TYPE", "81053405");
            sceneType = bunder.getString("SceneType");
            introduce = bunder.getString("Introduce");
            cllx = bunder.getString("CLLX");
            // Bundle.getInt returns 0 when YCLX is absent.
            yclx = bunder.getInt("YCLX");

            //B2G需要区分差旅类型
            subjectRequest.formatB2GCLLX(cllx);

            payrequest.setCzlx(czlx);
            // mkbh and gnbh are derived from the scene type and later passed to
            // PayLogic.createPayment.
            mkbh = PayLogic.changeMkbh(sceneType);
            gnbh = PayLogic.changeGnbh(sceneType);
            ArrayList<OrderInfo> orderList = (ArrayList<OrderInfo>) bunder.getSerializable("OrderInfos");
            payrequest.setDdlist(orderList);

            // Read after setDdlist, so the total is taken once the orders are attached to the
            // request.
            payrequest.setZfzje(String.valueOf(payrequest.getPrice()));
            subjectRequest.setCzlx(czlx);
            subjectRequest.setDdlist(orderList);
            SharedPreferencesUtils.put("PAY_ORDER_ID", payrequest.getOrderNumber());
            SharedPreferencesUtils.put("PAY_TYPE", sceneType);
        }
    }

    @Override
    public PayRequest getPayRequest() {
        return payrequest;
    }

    /**
     * 创建支付单并按支付方式发起支付
     */
    public void createPayment(final PayTypeBean type, final String payType) {
        // Fills the shared payRequest with the chosen method id, the fragment's serial number and
        // the product's subject and body before the payment record is created.
        payRequest.setZffsid(type.getZffsid());
        payRequest.setJylsh(subjectFragment.getJylsh());
        payRequest.setSpmc(product.getSubject());
        payRequest.setSpms(product.getBody());
        // Entry 6 of payListArr needs extra page fields; for every other method they are set to
        // null, so values from an earlier entry-6 attempt are not sent again.
        if (PayLogic.payListArr[6].equals(type.getDjdm())) {
            CacheLoginMemberInfo.getVipMember();
            payRequest.setMethodName("toPrePage");
            payRequest.setViewName("paymentInterface");
            payRequest.setChannel("ANDROID");
        } else {
            payRequest.setMethodName(null);
            payRequest.setViewName(null);
            payRequest.setMemberCode(null);
            payRequest.setMembershipCode(null);
            payRequest.setChannel(null);
        }
            // The callback does nothing once the activity is finishing. On success it stores the
            // returned serial (getDsflsh) as the product's trade number, and only when payType is
            // "2" does it launch the channel whose code matches type.getDjdm().
            PayLogic.createPayment(this, mkbh, gnbh, payRequest, new DataCallBack() {
                @Override
                public void execute(String json) {
                    if (WXPayEntryActivity.this != null && !WXPayEntryActivity.this.isFinishing()) {
                        PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
                        if (response.isSuccess()) {
                            product.setOut_trade_no(response.getDsflsh());
                            if ("2".equals(payType)) {
                                if (PayLogic.payListArr[0].equals(type.getDjdm())) {
                                    AlipayTools at = new AlipayTools(WXPayEntryActivity.this, product, type, response.getHddz(), new ResultImpl() {
                                        @Override
                                        public void onResult(boolean isSuccess) {
                                            jumpPayResultActivity(isSuccess);
                                        }
                                    });
                                    at.toPay();
                                } else if (PayLogic.payListArr[2].equals(type.getDjdm())) {
                                    // The UnionPay plugin starts only when a non-blank serial came
                                    // back; otherwise nothing visible happens.
                                    if (StringUtils.isNotBlank(response.getDsflsh())) {
                                        UPPayAssistEx.startPayByJAR(WXPayEntryActivity.this, PayActivity.class, null, null, response.getDsflsh(), PayLogic.payMode);
                                    }
                                } else if (PayLogic.payListArr[1].equals(type.getDjdm())) {
                                    // sendReq only reports whether the request was handed to
                                    // WeChat; the payment outcome arrives later through onResp.
                                    IWXAPI msgApi = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, SharedPreferencesUtils.get("WX_APP_ID"));
                                    msgApi.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
                                    boolean result =msgApi.sendReq(WechatUtil.genPayReq(type, product));
                                    LogUtils.e("sendReq"+result);
                                } else if (PayLogic.payListArr[6].equals(type.getDjdm())) {

                                    // The serial is split at every '?'. The first piece becomes
                                    // URL and the rest are rejoined with '?' as post data, e.g.
                                    // "a?b?c" gives URL "a" and post data "b?c". An empty serial
                                    // or one with no '?' opens no page.
                                    String mango = response.getDsflsh();
                                    Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);
                                    if (!TextUtils.isEmpty(mango)) {
                                        String[] mangocontent = mango.split("\\?");
                                        if (mangocontent.length > 1) {
                                            StringBuffer badycontent = new StringBuffer();
                                            for (int i = 0; i < mangocontent.length; i++) {
                                                if (i == 0) {
                                                    continue;
                                                } else {
                                                    if (i != mangocontent.length - 1) {
                                                        badycontent.append(mangocontent[i] + "?");
                                                    } else {
                                                        badycontent.append(mangocontent[i]);
                                                    }
                                                }
                                            }
                                            // Set only here, inside the branch that actually
                                            // launches the page.
                                            isNeedRefreshRequest = true;
                                            intent.putExtra("postparameter", badycontent.toString());
                                            intent.putExtra("URL", mangocontent[0]);
                                            intent.putExtra("backpress", false);
                                            startActivity(intent);
                                        }
                                    }
                                } else if(PayLogic.payListArr[7].equals(type.getDjdm())) {
                                    // Here the whole serial is the URL, with no post data, and the
                                    // page allows back presses.
                                    String mango = response.getDsflsh();
                                    Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);
                                    intent.putExtra("backpress", true);
                                    intent.putExtra("URL",mango);
                                    isNeedRefreshRequest = true;
                                    startActivity(intent);
                                }else if(PayLogic.payListArr[8].equals(type.getDjdm())){
                                    // The jump model carries the scene, order number and serial to
                                    // the web page, with PAY_RESULT preset to 0.
                                    PayActivityJumpModel payActivityJumpModel = new PayActivityJumpModel();
                                    payActivityJumpModel.setSceneType(sceneType);
                                    payActivityJumpModel.setOrderId(payRequest.getOrderNumber());
                                    payActivityJumpModel.setLSH(payRequest.getJylsh());
                                    payActivityJumpModel.setPAY_RESULT(0);
                                    Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);
                                    String mango =  response.getDsflsh();
                                    // For "a?b" this gives URL "a" and post data "b"; with no '?',
                                    // reading split[1] throws, the catch swallows it, and no page
                                    // opens.
                                    String[] split = mango.split("\\?");//返回有拼？
                                    try
                                    {
                                        String url=split[0];
                                        String postparameter=split[1];
                                        isNeedRefreshRequest = true;
                                        intent.putExtra("postparameter",postparameter);
                                        intent.putExtra("URL",url);
                                        intent.putExtra("backpress", true);
                                        intent.putExtra("PayActivityJumpModel", payActivityJumpModel);
                                        startActivity(intent);
                                    }
                                    catch (Exception e){

                                    }
                                }
                            }
                        } else {
                            // When creation fails, scenes "12" and "23" go straight to the failure
                            // result while other scenes refresh the list; in every case the
                            // server's message is shown as a toast.
                            if("12".equals(sceneType)||"23".equals(sceneType)){
                                jumpPayResultActivity(false);
                            }else {
                                subjectFragment.refreshView();
                            }
                            ToastUtils.Toast_default(response.getRtp());
                        }
                    }
                }
            });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, which the SDK then parses
        // so a returning WeChat result reaches onResp.
        setIntent(intent);
        IWXAPI api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID"));
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.e("WX_RES errCode 响应错误代码 ERR_AUTH_DENIED 认证被否决 ERR_COMM 一般错误 ERR_OK 正确返回=====" + baseResp.errCode);
        LogUtils.e("WX_RES type" + baseResp.getType());
        LogUtils.e("WX_RES errStr" + baseResp.errStr);
        // 5: 微信支付结果
        if (5 == baseResp.getType()) {
            paseWxPayResult(baseResp.errCode);
        } else {
            // Any other response type only refreshes the payment list.
            subjectFragment.refreshView();
        }
    }

    /**
     * 解析微信支付结果
     */
    private void paseWxPayResult(int code) {
        // Cancel and general error both count as failure and ERR_OK as success; any other code
        // leaves the user on the list and refreshes it.
        switch (code) {
            // 用户取消
            case -2:
                jumpPayResultActivity(false);
                break;
            // 一般错误
            case -1:
                jumpPayResultActivity(false);
                break;
            // 正确返回
            case BaseResp.ErrCode.ERR_OK:
                jumpPayResultActivity(true);
                break;
            // 其他错误
            default:
                subjectFragment.refreshView();
                break;
        }
    }

    /**
     * 跳转支付结果界面
     */
    private void jumpPayResultActivity(boolean isSuccess) {
        // Maps the outcome to the next screen by scene. Every path that opens PayActivity passes
        // PAY_RESULT as 1 for failure and 0 for success, then finishes this activity.
        if ("12".equals(sceneType)) {
            if (isSuccess) {
                // Scene "12" success opens RentCarReservedAvtivity with the order number and yclx,
                // then calls VeApplication.clean_acitivitys with that class; this activity is not
                // finished on this path.
                Intent intent = new Intent(this, RentCarReservedAvtivity.class);
                intent.putExtra("OrderID", payRequest.getOrderNumber());
                intent.putExtra("TYPE", yclx);
                startActivity(intent);
                VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
            } else {
                Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("SceneType", sceneType);
                bundle.putString("OrderId", payRequest.getOrderNumber());
                bundle.putString("LSH", payRequest.getJylsh());
                bundle.putInt("PAY_RESULT", !isSuccess?1:0);
                bundle.putString("SceneType", sceneType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else if ("23".equals(sceneType)) {
            if (isSuccess) {
                // When SpecialCache's sfzddk is "1", a CarAutoPayRequest for the order is sent and
                // this activity finishes when its callback fires, whatever the result.
                if ("1".equals(SpecialCache.getInstance().sfzddk)) {
                    CarAutoPayRequest autoPayRequest = new CarAutoPayRequest();
                    autoPayRequest.setDdbh(payRequest.getOrderNumber());
                    PayLogic.autoCarPay(this, autoPayRequest, yclx, sceneType, new ResultImpl() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            finish();
                        }
                    });
                } else {
                    Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SceneType", sceneType);
                    bundle.putString("OrderId", payRequest.getOrderNumber());
                    bundle.putString("LSH", payRequest.getJylsh());
                    bundle.putInt("PAY_RESULT", !isSuccess?1:0);
                    bundle.putString("SceneType", sceneType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SceneType", sceneType);
                bundle.putString("OrderId", payRequest.getOrderNumber());
                bundle.putString("LSH", payRequest.getJylsh());
                bundle.putInt("PAY_RESULT", !isSuccess?1:0);
                bundle.putString("SceneType", sceneType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else {
            // Every scene other than "12" and "23" goes to PayActivity for both outcomes.
            Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SceneType", sceneType);
            bundle.putString("OrderId", payRequest.getOrderNumber());
            bundle.putString("LSH", payRequest.getJylsh());
            bundle.putInt("PAY_RESULT", !isSuccess?1:0);
            bundle.putString("SceneType", sceneType);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Refreshes at most once per launched web page, and does so before the base class resumes.
        if (isNeedRefreshRequest) {
            subjectFragment.refreshView();
            isNeedRefreshRequest = false;
        }
        super.onResume();
    }
}

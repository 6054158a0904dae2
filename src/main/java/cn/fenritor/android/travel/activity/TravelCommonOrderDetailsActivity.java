/*
 * Shows one trip order's details, fetched by the ddbh intent extra, and lets the user act on it.
 * refreshView requests the order detail, keeps the parsed result in the shared response field and
 * in TravelCache, then hands it to baseInfoFragment and the inherited initView.
 * refreshBootomPriceView turns response fields into the price list in dataList and the bottom bar,
 * and the insurance callback later appends an insurance entry to that same list. The bottom
 * buttons depend on model and the response flags, and every click goes through oscl. Each
 * successful cancel, modify, approve or return from request 171 calls refreshView again.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.fragment.TravelOrderDetailsBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelCancelTripOrderRequest;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.request.TravelUpdateTripOrderRequest;
import cn.fenritor.android.travel.response.TravelCancelTripOrderResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.travel.response.TravelUpdateTripOrderResponse;
import cn.fenritor.vip.ui.wlmqrh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelCommonOrderDetailsActivity extends OrderDetailActivity {
    /**
     * Order number read from the "ddbh" extra in initWidget; the detail, cancel, update and
     * approve requests all send it.
     */
    String ddbh;
    /**
     * Latest parsed detail response, replaced on each refreshView success; the price, button and
     * click code read it, so they need a finished load first.
     */
    public TravelGetTripOrdersDetailResponse response;
    TravelUpdateTripOrderRequest updateTripOrderRequest;
    /**
     * Created once and reused, so the first load passes data through arguments and later loads
     * call its refreshView instead.
     */
    public TravelOrderDetailsBaseInfoFragment baseInfoFragment = new TravelOrderDetailsBaseInfoFragment();
    TravelGetTripOrdersDetailRequest request;
    BottomPriceInfo bottomPriceInfo;
    PriceDetailedLayout priceDetailedLayout;
    PriceDetailedBen priceDetailedBen;
    /**
     * Rebuilt from scratch by refreshBootomPriceView; refreshInsurancePriceView appends to it, so
     * it must exist before insurance data arrives.
     */
    ArrayList<PriceInfo> dataList;
    ArrayList<GroupButton.ButtonConfig> buttons;
    /**
     * Stays true until the first successful detail load, and decides both whether onResume fetches
     * and how the fragment receives data.
     */
    boolean isFirst = true;
    String bpmId;
    /**
     * Read from the "MODEL" extra with default 0; only the value 2 is tested, which also reads
     * BPMID and IS_PEND and swaps the buttons for pass and reject.
     */
    int model = 0;// 2 审批类型
    /**
     * Pass and reject buttons appear only in model 2 while this is true; it comes from IS_PEND
     * (default false) and is cleared after a successful approve or reject.
     */
    private boolean isShowSp = true;

    @Override
    public String getDDLX() {
        return "07001";
    }

    @Override
    public String getDDBH() {
        return getIntent().getStringExtra("ddbh");
    }

    @Override
    public void initWidget() {
        // The request is built once here and reused by every refreshView, since the order number
        // never changes for this screen.
        request = new TravelGetTripOrdersDetailRequest();
        ddbh = getIntent().getStringExtra("ddbh");
        model = getIntent().getIntExtra("MODEL",0);
        if (2 == model) {
            bpmId = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        }
        request.setDdbh(ddbh);
        // Insurance data delivered to this callback goes straight into the price list through
        // refreshInsurancePriceView.
        this.setOrderDetailInsuranceInter(new OrderDetailInsuranceInter() {
            @Override
            public void refreshInsuranceData(ArrayList<OrderDetailInsurance> insurances) {
                refreshInsurancePriceView(insurances);
            }
        });
    }

    @Override
    public void onResume() {
        // After one successful load, returning to this screen no longer refetches; if the load
        // fails isFirst stays true and the next onResume retries.
        if (isFirst) {
            refreshView();
        }
        super.onResume();
    }

    public void refreshView() {
        // Sends the detail request as XML for the app's travel type; the callback below runs with
        // the raw JSON reply.
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Drops the reply when the activity is already finishing, so no fragment or view
                // work happens on a closing screen.
                if (TravelCommonOrderDetailsActivity.this != null && !TravelCommonOrderDetailsActivity.this.isFinishing()) {
                    response = PraseUtils.parseJson(json, TravelGetTripOrdersDetailResponse.class);
                    if (response.isSuccess()) {
                        // Also publishes the response through the TravelCache singleton, where
                        // other screens can read it.
                        TravelCache.getInstance().travelOrdersDetailResponse = response;

                        if (isFirst) {
                            isFirst = false;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
                            baseInfoFragment.setArguments(bundle);
                        } else {
                            baseInfoFragment.refreshView(response);
                        }
                        // The second argument is true only when getJgzcjh has more than one entry;
                        // the last is true when getClxx is "1" and getSpzt is not "4", e.g. clxx
                        // "1" with spzt "4" gives false.
                        initView(baseInfoFragment, response.getJgzcjh() != null && response.getJgzcjh().size() > 1, response.formateFpxx(), response.formateTravelInfo(), // 线路
                                "1".equals(response.getClxx()) && !"4".equals(response.getSpzt())); // 是否审批
                    } else {
                        // Even an unsuccessful reply reaches the fragment as arguments, and
                        // initView is still called, just without the extra sections or approval
                        // flag.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
                        baseInfoFragment.setArguments(bundle);
                        initView(baseInfoFragment, false, null, null,// 线路
                                false); // 是否审批
                    }

                }


                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }


    /**
     * Blank fields count as zero, but a non-blank value that is not a number makes parseDouble or
     * parseInt throw NumberFormatException.
     */
    public void refreshBootomPriceView() {
        bottomPriceInfo = new BottomPriceInfo();
        priceDetailedBen = new PriceDetailedBen();
        buttons = new ArrayList<GroupButton.ButtonConfig>();
        double crdj = 0.0d;
        if (StringUtils.isNotBlank(response.getCrdj()))
            crdj = Double.parseDouble(response.getCrdj());

        double etdj = 0.0d;
        if (StringUtils.isNotBlank(response.getEtdj()))
            etdj = Double.parseDouble(response.getEtdj());
        int crrs = 0;
        if (StringUtils.isNotBlank(response.getCrrs()))
            crrs = Integer.parseInt(response.getCrrs());
        int etrs = 0;
        if (StringUtils.isNotBlank(response.getEtrs()))
            etrs = Integer.parseInt(response.getEtrs());
        double zjzbxje = 0.0d;// 总基准保险金额
        if (StringUtils.isNotBlank(response.getBxf()))
            zjzbxje = Double.parseDouble(response.getBxf());
        int zjzbxfs = 0;
        if (StringUtils.isNotBlank(response.getBxfs()))
            zjzbxfs = Integer.parseInt(response.getBxfs());

        double psf = 0.0;
        if (StringUtils.isNotBlank(response.getPsf()))
            psf = Double.parseDouble(response.getPsf());
        dataList = new ArrayList<PriceInfo>();
        // Example: crdj 100.0 with crrs 2 and etdj 50.0 with etrs 1 gives 250.0; the basic entry
        // is added only when this total is positive.
        double basic_total_price = crdj * crrs + etdj * etrs;
        if (basic_total_price > 0) {
            PriceInfo basic_price_info = new PriceInfo();
            basic_price_info.setName("基本团费");
            basic_price_info.setTotoalPrice(basic_total_price);
            ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
            // Adult and child sub-items are added only for positive counts; the unit price string
            // comes from concatenation, so 100.0 shows as "100.0".
            if (crrs > 0) {
                PriceItem adult_price_item = new PriceItem();
                adult_price_item.setName("成人");
                adult_price_item.setTitle(false);
                adult_price_item.setUnitPrice(crdj + "");
                adult_price_item.setNumber(crrs);
                fjjh.add(adult_price_item);
            }
            if (etrs > 0) {
                PriceItem child_price_item = new PriceItem();
                child_price_item.setName("儿童");
                child_price_item.setTitle(false);
                child_price_item.setUnitPrice(etdj + "");
                child_price_item.setNumber(etrs);
                fjjh.add(child_price_item);
            }
            basic_price_info.setFjjh(fjjh);
            dataList.add(basic_price_info);

        }

        // The delivery fee entry is added only when positive and has no sub-items.
        if (psf > 0) {
            PriceInfo basic_price_songInfo = new PriceInfo();
            basic_price_songInfo.setName("配送费");
            basic_price_songInfo.setTotoalPrice(psf);
            dataList.add(basic_price_songInfo);
        }

        bottomPriceInfo.setIsviewheightmatch_parent(true);
        // The bottom total shows the formatted getYsje value, not a sum of the dataList entries.
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));

        // buttons was recreated empty at the start of this method, so it must be filled here
        // before being handed to the bottom bar.
        setBottomBUttons();
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(oscl);

        // Two overloads: the first shows the itemised list, the second the bottom bar with total
        // and buttons.
        this.refreshBootomPriceViewShow(dataList);
        this.refreshBootomPriceViewShow(bottomPriceInfo);

    }

    /**
     * Builds one item per insured entry across all policies. Example: bxjg "30", bxfs "2", xm
     * "A,B" gives number 2, two persons and adds 30*2*2 = 120 to the total. A null or empty list
     * changes nothing.
     */
    public void refreshInsurancePriceView(ArrayList<OrderDetailInsurance> bxjh){ // 保险费
        if (bxjh!=null&&!bxjh.isEmpty()){

            PriceInfo prictinsurance = new PriceInfo();
            prictinsurance.setName("保险费");
            ArrayList<PriceItem> pricelist = new ArrayList<PriceItem>();
            double insurancemoney =0;
            for (int i=0;i<bxjh.size();i++){
                OrderDetailInsurance orderDetailInsurance =bxjh.get(i);
                for (int k=0;k<orderDetailInsurance.getBbrjh().size();k++){
                    OrderDetailInsuranceBBRinfos orderDetailInsuranceBBRinfos =orderDetailInsurance.getBbrjh().get(k);
                    PriceItem persioninsurance = new PriceItem();
                    persioninsurance.setUnitPrice(orderDetailInsuranceBBRinfos.getBxjg());
                    // bxfs is parsed as a double and cut to an int for display, while the total
                    // below uses the full parsed value.
                    persioninsurance.setNumber((int) Double.parseDouble(orderDetailInsuranceBBRinfos.getBxfs()));
                    persioninsurance.setName(orderDetailInsurance.getBxmc());

                    // The person count is the number of comma-separated names in xm; a name string
                    // with no comma counts as one person.
                    String nameArr []= orderDetailInsuranceBBRinfos.getXm().split(",");

                    persioninsurance.setPersionNum(nameArr.length);
                    pricelist.add(persioninsurance);

                    insurancemoney = Arith.add(insurancemoney,Double.parseDouble(orderDetailInsuranceBBRinfos.getBxjg())*Double.parseDouble(orderDetailInsuranceBBRinfos.getBxfs())*nameArr.length);

                }

            }

            prictinsurance.setFjjh(pricelist);
            prictinsurance.setTotoalPrice(insurancemoney);
            // Appends to the existing list, so each call adds one more insurance entry until
            // refreshBootomPriceView rebuilds the list.
            dataList.add(prictinsurance);

            this.refreshBootomPriceViewShow(dataList);
        }

    }

    private void setBottomBUttons() {
        // In model 2 only pass and reject can appear; otherwise each response flag equal to "1"
        // adds its button in the fixed order cancel, modify, submit for approval, pay, withdraw.
        if (2 == model) {
            if (isShowSp) {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
            }
        } else {
            if ("1".equals(response.getKqx())) {
                buttons.add(new GroupButton.ButtonConfig("取消"));
            }
            if ("1".equals(response.getKxg())) {
                buttons.add(new GroupButton.ButtonConfig("修改"));
            }
            if ("1".equals(response.getSfxyss())) {
                buttons.add(new GroupButton.ButtonConfig("送审"));
            }

            if ("1".equals(response.getKzf())) {
                buttons.add(new GroupButton.ButtonConfig("支付"));
            }
            if ("1".equals(response.getKtt())) {
                buttons.add(new GroupButton.ButtonConfig("退团"));
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 171 reloads the order; any other code is ignored here.
        switch (requestCode) {
            case 171:
                refreshView();
                break;

            default:
                break;
        }
    }

    /**
     * Dispatches on the button title, so these strings must match the titles set in
     * setBottomBUttons exactly.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View arg0, GroupButton.ButtonConfig buttonConfig) {
            if ("取消".equals(buttonConfig.getTitle())) {
                showCustomDialog(0);
            } else if ("修改".equals(buttonConfig.getTitle())) {
                showCustomDialog(1);
            } else if ("送审".equals(buttonConfig.getTitle())) {
                goArrroval();
            } else if ("支付".equals(buttonConfig.getTitle())) {
                // Payment opens the pay screen with scene type "9", adds CLLX only for the B2G
                // travel type, and converts each getJgzcjh entry to an OrderInfo; a null list
                // sends an empty list.
                Intent intent = new Intent(TravelCommonOrderDetailsActivity.this, WXPayEntryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SceneType", "9");
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    bundle.putString("CLLX", response.getCllx());
                }
                ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                ArrayList<TravelOrderInfo> travelOrderInfos = response.getJgzcjh();
                if (travelOrderInfos != null) {
                    for (int i = 0; i < travelOrderInfos.size(); i++) {
                        orderInfos.add(travelOrderInfos.get(i).changeToOrderInfo());
                    }
                }
                bundle.putSerializable("OrderInfos", orderInfos);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ("退团".equals(buttonConfig.getTitle())) {
                // Passes the whole current response to the refund screen, which needs the last
                // successful load.
                Intent intent = new Intent(TravelCommonOrderDetailsActivity.this, TravelApplyRefundActivity.class);
                intent.putExtra("TravelGetTripOrdersDetailResponse", response);
                startActivity(intent);
            } else if ("通过".equals(buttonConfig.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(buttonConfig.getTitle())) {
                checkApprove(false);
            }

        }
    };

    protected void checkApprove(boolean isApprove) {
        // On success the approval buttons are hidden before reloading, so the rebuilt bottom bar
        // no longer offers them; on failure nothing changes.
        TravelLogic.approveOrder(this, isApprove, new ResultImpl() {

            @Override
            public void onResult(boolean success) {
                if (success) {
                    isShowSp = false;
                    refreshView();
                }
            }
        }, "1", ddbh, bpmId);
    }

    public void goArrroval() {
        // Sends this order's type code, number and amount as the single related order; with no
        // response loaded the list is empty.
        List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
        if (response != null) {
            RelatedOrderInfo ri = new RelatedOrderInfo();
            ri.setOtp("07001");
            ri.setOno(response.getDdbh());
            ri.setPri(response.getYsje());
            roc.add(ri);
        }
        CommonlyLogic.showApprovalViewShow(this, "9", "1", false, roc, null, null, new OrderDetailInterface() {

            @Override
            public void refreshViewRequest() {
                // The approval view calls back here to reload the order once it has acted.
                refreshView();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {

            }
        });
    }

    /**
     * Type 0 asks about cancelling and 1 about modifying; any other type shows no message and its
     * confirm button does nothing.
     */
    private void showCustomDialog(final int type) {
        final CustomDialog dialog = new CustomDialog(this);
        if (type == 0) {
            dialog.setMessage("您确定要取消该订单吗");
        } else if (1 == type) {
            dialog.setMessage("您确定要修改该订单吗");
        }
        dialog.setLeftButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the progress dialog is not
                // stacked on it.
                dialog.dismiss();
                if (type == 0) {
                    cancleTripOrder();
                } else if (1 == type) {
                    updateTripOrder();
                }

            }
        });

        dialog.showDialog();
    }

    private void cancleTripOrder() {
        TravelCancelTripOrderRequest travelCancelTripOrderRequest = new TravelCancelTripOrderRequest();
        travelCancelTripOrderRequest.setDdbh(ddbh);
        // A successful cancel reloads the order; an unsuccessful reply or network failure leaves
        // the screen as it was.
        new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelTripOrder(travelCancelTripOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                Log.i("json", json);
                TravelCancelTripOrderResponse travelCancelTripOrderResponse = PraseUtils.parseJson(json, TravelCancelTripOrderResponse.class);
                if (travelCancelTripOrderResponse.isSuccess()) {
                    refreshView();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    private void updateTripOrder() {
        updateTripOrderRequest = new TravelUpdateTripOrderRequest();
        updateTripOrderRequest.setDdbh(ddbh);
        // Passenger data comes from the contacts in the base fragment's visitorInfoFragment, so
        // that fragment and its child must already be created; 2 is passed through to
        // changeToPassengerInfos.
        updateTripOrderRequest.setLkxxjh(cn.fenritor.android.travel.logic.TravelLogic.changeToPassengerInfos(baseInfoFragment.visitorInfoFragment.getContacts(), 2));
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).updateTripOrder(updateTripOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // This local response hides the field of the same name; the field is updated only
                // by the refreshView that follows a success.
                TravelUpdateTripOrderResponse response = PraseUtils.parseJson(json, TravelUpdateTripOrderResponse.class);
                if (response.isSuccess()) {
                    refreshView();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Unlike the other requests here, a network failure on update shows a toast asking
                // the user to retry.
                ToastUtils.Toast_default("网络异常,请重试!");
            }
        });
    }

}

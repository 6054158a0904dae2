/*
 * Collects passengers, contact, travel info and grab-ticket choices for a scramble ticket order,
 * shows a running price total, and submits an AutoOrderServiceRequest through
 * TrainLogic.trainOrderRequest. On startup initWidget reads the ScrambleForTicketInfo extra and
 * the cached TrainCcdx, mounts the child fragments into their containers in one transaction, shows
 * the saved 12306 account state and draws the first price bar. refreshPrice rebuilds the price
 * rows from the ticket result list, the fwf value and the chosen insurance; it runs at startup and
 * from the insurance callback. Pressing 提交订单 runs passenger-count, travel-info and violation
 * checks. executeJump then fills the shared request object from the fragments and this activity's
 * fields. Leaving asks for confirmation and resets the cached select_int to 0, which onDestroy
 * also does.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketsInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleSelectPassengerFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AutoOrderServiceRequest;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView annotation, and the ViewInject fields below
 * are filled from its ids, so every id used here must exist in that layout.
 */
@ContentView(R.layout.activity_train_write_order)
public class TrainScrambleForTicketWriteOrderActivity extends BaseActivity {
    /**
     * Each fragment below is created along with the activity and mounted by initView. The
     * insurance and service fragments are swapped for new instances there, so a reference taken
     * before initView is not the mounted one.
     */
    public TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
    TrainScrambleForTicketsInfoFragment ticketsInfoFragment = new TrainScrambleForTicketsInfoFragment();
    /**
     * Source of the chosen passengers and of the peopleNum, chengren and ertong counts used in the
     * price rows. It also receives the passenger editor results that yzclxx starts through it.
     */
    public TrainScrambleSelectPassengerFragment trainSelectPassengerFragment = new TrainScrambleSelectPassengerFragment();
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    // 服务费
    public CommonOrderEditServiceInfoFragment serviceFragment = new CommonOrderEditServiceInfoFragment();
    public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();
    public ContactFragment contactFragment = new ContactFragment();
    /**
     * Bottom bar that shows the price breakdown and the 提交订单 button; refreshPrice pushes both the
     * rows and the oscl listener into it.
     */
    public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
    /**
     * Request codes passed to the passenger fragment's startActivityForResult in yzclxx: 102 for
     * the adult passenger editor and 104 for the child ticket editor. The account screen uses the
     * literal 100 in ll_12306.
     */
    public static final int EDITESSENCODE = 102;
    public static final int CHILDCODE = 104;
    @ViewInject(R.id.orderEditTopView)
    TopView orderEditTopView;
    @ViewInject(R.id.ll_again_seat)
    LinearLayout ll_again_seat;
    @ViewInject(R.id.ll_insurance_services)
    LinearLayout ll_insurance_services;
    @ViewInject(R.id.ll_services_layout)
    LinearLayout ll_services_layout;
    @ViewInject(R.id.ll_chailvzhongxin)
    LinearLayout ll_chailvzhongxin;
    @ViewInject(R.id.name_12306)
    TextView name_12306;
    @ViewInject(R.id.change_account_tv)
    TextView change_account_tv;
    @ViewInject(R.id.name_12306_tip_tv)
    TextView name_12306_tip_tv;
    @ViewInject(R.id.ll_contacts)
    LinearLayout ll_contacts;
    @ViewInject(R.id.ll_scramble_choose_info)
    LinearLayout ll_scramble_choose_info;
    @ViewInject(R.id.rl_place_order)
    RelativeLayout rl_place_order;

    /**
     * Order choices passed in the intent extra ScrambleForTicketInfo. initDate reads them and
     * pricing and request building use them, so initDate must run before initView and
     * refreshPrice.
     */
    ScrambleForTicketInfo ticketInfo;
    @ViewInject(R.id.ll_checixinxi)
    LinearLayout ll_checixinxi;
    @ViewInject(R.id.jieshouwuzuo_layout)
    RelativeLayout jieshouwuzuo_layout;
    /**
     * Whether the order accepts a no-seat ticket, sent as sfwz 1 or 0. It starts true, is forced
     * to false by refreshNoSeat when the no-seat row is hidden, and is flipped by
     * isAcceptNOTicket.
     */
    public boolean sfjswz = true;
    @ViewInject(R.id.iv_no_seat)
    ImageView iv_no_seat;
    public boolean isHaveInsurance;
    /**
     * Last insurance list handed over by the insurance callback, or null when none;
     * formatPriceData adds an insurance row only while it is non-null.
     */
    ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
    /**
     * Per-person price taken from the grab speed option in setFwf and multiplied by peopleNum in
     * formatPriceData. A blank value means no speed row and a hidden service container.
     */
    public String fwf;
    /**
     * Train read from CacheTrainB2GData at startup. Its cch leads the train list, and its cfzd and
     * ddzd fill the request.
     */
    public TrainCcdx trainCcdx;
    /**
     * The button is matched by its title text, so this string must equal the title of the button
     * added in refreshPrice.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            if (config.getTitle().equals("提交订单")) {
                submitfragment.dissPopWindow();

                // calculatenumber gates the whole submission; when it returns false nothing is
                // sent.
                if (trainSelectPassengerFragment.calculatenumber()) {
                    if ("B2G".equals(apptraveltype)) {
                        // For searchType 1, yzclxx must pass first. When it fails it has already
                        // opened the screen to complete the missing data, so nothing more happens
                        // here. A B2G order whose searchType is neither 1 nor 2 also submits
                        // nothing.
                        if (CacheB2GData.searchType == 1
                                && yzclxx()) {

                            // When the cache flags a travel-standard violation, gkfs decides the
                            // outcome: 1 asks for confirmation and submits on OK, 2 blocks with a
                            // dialog, and any other value shows a toast and stops.
                            if (CacheTrainB2GData.getInstance().isViolate()) {

                                if ("1"
                                        .equals(trainSelectPassengerFragment
                                                .getGkfs())) {

                                    TrainLogic
                                            .TextDialog(
                                                    TrainScrambleForTicketWriteOrderActivity.this,
                                                    "违背提醒",
                                                    "违背事项:\n"
                                                            + "您的当前订单中有乘客违背了差旅标准,请确认是否继续预订？",
                                                    new DialogInterface() {

                                                        @Override
                                                        public void execute() {
                                                            executeJump();
                                                        }
                                                    });

                                } else if ("2"
                                        .equals(trainSelectPassengerFragment
                                                .getGkfs())) {
                                    TrainLogic
                                            .travleViolationPromotDialog(
                                                    TrainScrambleForTicketWriteOrderActivity.this,
                                                    "违背提醒",
                                                    "由于管控方式设定不允许预订，请重新选择车次座席");
                                } else {
                                    ToastUtils
                                            .Toast_default("匹配差旅标准失败，请重新查询");
                                }

                            } else {
                                executeJump();
                            }

                        } else if (CacheB2GData.searchType == 2) {
                            executeJump();
                        }
                    } else if ("B2C".equals(apptraveltype)) {
                        executeJump();
                    }

                }

            }
        }
    };
    /**
     * One request object is kept for the whole screen. The insurance callback writes bxjh into it
     * and request() writes the rest at submit time, so any field not set again keeps its value
     * from an earlier call.
     */
    AutoOrderServiceRequest request = new AutoOrderServiceRequest();

    @Override
    public void initWidget() {
        initDate();
        initView();
        init12306View();
        refreshPrice();
        setSwipeBackEnable(false);
    }

    private void initDate() {
        ticketInfo = (ScrambleForTicketInfo) getIntent().getSerializableExtra(
                "ScrambleForTicketInfo");
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        // Also decides whether the no-seat row shows, from the joined seat types of the default
        // seat and the result list.
        refreshNoSeat(formatZwxx(ticketInfo.getResult()));
    }

    private void initView() {
        orderEditTopView.setTitle("填写订单");
        orderEditTopView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                onfinish();

            }
        });
        // Arguments for the travel info fragment: TYPE 1, the current searchType and the cached
        // violation flag.
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", 1);
        arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);
        arguments.putBoolean("ISWEIBEI", CacheTrainB2GData.getInstance()
                .isViolate());
        commonOrderEditTravelinfoFragment.setArguments(arguments);
        // All fragments go into this one transaction, committed once below. Each replace first
        // clears leftover child views so the container holds only the fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager
                .beginTransaction();
        // The isAdded checks keep an already attached fragment from being replaced again.
        if (!traincheciFragment.isAdded()) {
            if (ll_checixinxi.getChildCount() > 0) {
                ll_checixinxi.removeAllViews();
            }

            beginTransaction.replace(R.id.ll_checixinxi, traincheciFragment);
        }

        // The insurance container starts hidden, although its fragment is still attached below.
        SetViewUtils.setVisible(ll_insurance_services, false);
        insuranceFragment = new CommonOrderEditInsuranceFragment();
        Bundle insurancebundle = new Bundle();
        insurancebundle.putInt("TYPE", 1);
        // A non-null list is stored and turned into bxjh on the shared request; null clears both.
        // Either way the price bar is rebuilt.
        insuranceFragment
                .setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {

                    @Override
                    public void refreshhasChooseInsuranceInfoList(
                            ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {

                        if (insuranceinsos != null) {

                            commonInsuranceTypeInfos = insuranceinsos;
                            isHaveInsurance = true;
                            request.setBxjh(TrainLogic.formatInsuranceInfo(
                                    insuranceinsos));
                            refreshPrice();
                        } else {
                            commonInsuranceTypeInfos = null;
                            isHaveInsurance = false;
                            request.setBxjh(null);
                            refreshPrice();
                        }
                    }
                });
        insuranceFragment.setArguments(insurancebundle);
        if (!insuranceFragment.isAdded()) {
            if (ll_insurance_services.getChildCount() > 0) {
                ll_insurance_services.removeAllViews();
            }

            beginTransaction.replace(R.id.ll_insurance_services,
                    insuranceFragment);
        }
        // A fresh service fragment is created here, so the isAdded check below is false and the
        // replace always runs; setFwf at the end of initView fills it.
        serviceFragment = new CommonOrderEditServiceInfoFragment();
        if (!serviceFragment.isAdded()) {
            if (ll_services_layout.getChildCount() > 0) {
                ll_services_layout.removeAllViews();
            }

            beginTransaction.replace(R.id.ll_services_layout, serviceFragment);
        }
        // The tickets info fragment gets the order choices, the cached train and Model 2.
        Bundle bundle = new Bundle();
        bundle.putSerializable(
                "ScrambleForTicketInfo", ticketInfo);
        bundle.putSerializable("TrainCcdx", trainCcdx);
        bundle.putSerializable("Model", 2);
        ticketsInfoFragment.setArguments(bundle);
        SetViewUtils.setVisible(ll_scramble_choose_info, true);
        if (!ticketsInfoFragment.isAdded()) {
            if (ll_scramble_choose_info.getChildCount() > 0) {
                ll_scramble_choose_info.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_scramble_choose_info,
                    ticketsInfoFragment);
        }
        if (!trainSelectPassengerFragment.isAdded()) {
            if (ll_again_seat.getChildCount() > 0) {
                ll_again_seat.removeAllViews();
            }

            beginTransaction.replace(R.id.ll_again_seat,
                    trainSelectPassengerFragment);
        }
        if (!contactFragment.isAdded()) {
            if (ll_contacts.getChildCount() > 0) {
                ll_contacts.removeAllViews();
            }

            beginTransaction.replace(R.id.ll_contacts, contactFragment);
        }
        if (!submitfragment.isAdded()) {
            if (rl_place_order.getChildCount() > 0) {
                rl_place_order.removeAllViews();
            }

            beginTransaction.replace(R.id.rl_place_order, submitfragment);
        }
        // The travel info fragment is attached only for B2G, and its container is shown only when
        // searchType is also 1.
        if (!commonOrderEditTravelinfoFragment.isAdded()) {
            if (ll_chailvzhongxin.getChildCount() > 0) {
                ll_chailvzhongxin.removeAllViews();
            }
            if (apptraveltype.equals("B2G")) {

                beginTransaction.replace(R.id.ll_chailvzhongxin,
                        commonOrderEditTravelinfoFragment);
            }
        }
        beginTransaction.commit();
        if (apptraveltype.equals("B2G")) {
            if (CacheB2GData.searchType == 1) {
                SetViewUtils.setVisible(ll_chailvzhongxin, true);
            } else {
                SetViewUtils.setVisible(ll_chailvzhongxin, false);
            }
        } else {
            SetViewUtils.setVisible(ll_chailvzhongxin, false);
        }
        // Sets fwf here, before refreshPrice in initWidget reads it for the first price bar.
        setFwf(ticketInfo.getGrabTicketSpeed());
    }

    /**
     * The no-seat row is shown when the joined seat types contain O or 1. Otherwise it is hidden
     * and sfjswz is forced to false, so the request sends sfwz 0. Example: 'O,3' shows the row and
     * leaves sfjswz as it is; '3,4' hides it.
     */
    public void refreshNoSeat(String formatZwxx) {

        if (StringUtils.isNotBlank(formatZwxx)
                && (formatZwxx.contains("O") || formatZwxx.contains("1"))) {
            SetViewUtils.setVisible(jieshouwuzuo_layout, true);

        } else {
            SetViewUtils.setVisible(jieshouwuzuo_layout, false);
            sfjswz = false;

        }
    }

    /**
     * 组装价格
     */

    private ArrayList<PriceInfo> formatPriceData() {

        // Builds up to three rows in order: ticket price, grab speed fee, insurance. Example: cpjg
        // 100.5 with two adults and no children, fwf 10, and insurance that
        // TrainLogic.getInsurancePrice totals as 30 gives rows of 201.0, 20.0 and 60.0.
        ArrayList<PriceInfo> formatPriceList = new ArrayList<PriceInfo>();
        // Uses the higher priced of the default seat and the first sorted result seat, keeps it in
        // zwdxlt, and parses its cpjg as a number.
        zwdxlt = getPeakPrice(ticketInfo.getResult());
        if (zwdxlt != null) {
            double price = Double.parseDouble(zwdxlt.getCpjg());
            double priceAllChoose = price
                    * trainSelectPassengerFragment.peopleNum;

            List<Contact> contacts = trainSelectPassengerFragment.getChoose();
            // The ticket row appears only once at least one passenger is chosen; the adult and
            // child lines share the same unit price.
            if (contacts != null && !contacts.isEmpty()) {
                PriceInfo pi = new PriceInfo();
                pi.setName("票价");
                pi.setTotoalPrice(priceAllChoose);
                ArrayList<PriceItem> fjjhPrice = new ArrayList<PriceItem>();
                if (trainSelectPassengerFragment.chengren > 0) {
                    PriceItem yonghu = new PriceItem();
                    yonghu.setType(3);
                    yonghu.setName("成人");
                    yonghu.setUnitPrice(String.valueOf(price));
                    yonghu.setNumber(trainSelectPassengerFragment.chengren);
                    fjjhPrice.add(yonghu);
                }
                if (trainSelectPassengerFragment.ertong > 0) {
                    PriceItem yonghu = new PriceItem();
                    yonghu.setType(3);
                    yonghu.setName("儿童");
                    yonghu.setUnitPrice(String.valueOf(price));
                    yonghu.setNumber(trainSelectPassengerFragment.ertong);
                    fjjhPrice.add(yonghu);
                }
                pi.setFjjh(fjjhPrice);
                formatPriceList.add(pi);
            }

        }

        // fwf is parsed with Double.parseDouble, so it must hold a plain number.
        if (StringUtils.isNotBlank(this.fwf)) {
            PriceInfo pi = new PriceInfo();
            pi.setName("抢票速度");
            pi.setTotoalPrice(Double.parseDouble(this.fwf)
                    * trainSelectPassengerFragment.peopleNum);
            ArrayList<PriceItem> fjjhPrice = new ArrayList<PriceItem>();
            PriceItem yonghu = new PriceItem();
            yonghu.setType(3);
            yonghu.setUnitPrice(String.valueOf(Double.parseDouble(
                    this.fwf)));
            yonghu.setNumber(trainSelectPassengerFragment.peopleNum);
            fjjhPrice.add(yonghu);
            pi.setFjjh(fjjhPrice);
            formatPriceList.add(pi);

        }

        // The insurance row is skipped when the summed price is 0. Each line keeps its own unit
        // price and choose count, with peopleNum as its person count.
        if (commonInsuranceTypeInfos != null) {
            String insurancePrice = String.valueOf(TrainLogic
                    .getInsurancePrice(commonInsuranceTypeInfos));
            if (0 != Double.parseDouble(insurancePrice)) {
                PriceInfo yajindanjia = new PriceInfo();
                yajindanjia.setName("保险费");
                yajindanjia.setTotoalPrice(Double.parseDouble(insurancePrice)
                        * trainSelectPassengerFragment.peopleNum);
                ArrayList<PriceItem> insuranceList = new ArrayList<PriceItem>();

                for (int i = 0; i < commonInsuranceTypeInfos.size(); i++) {
                    PriceItem zhuyaoshiyong2 = new PriceItem();
                    zhuyaoshiyong2.setType(3);
                    zhuyaoshiyong2.setName(commonInsuranceTypeInfos.get(i)
                            .getBxmc());
                    zhuyaoshiyong2.setUnitPrice(commonInsuranceTypeInfos.get(
                            i).getBxjg());
                    zhuyaoshiyong2
                            .setPersionNum(trainSelectPassengerFragment.peopleNum);
                    zhuyaoshiyong2.setNumber(commonInsuranceTypeInfos.get(i)
                            .getInsurancechooseCount());
                    insuranceList.add(zhuyaoshiyong2);
                }

                yajindanjia.setFjjh(insuranceList);
                formatPriceList.add(yajindanjia);
            }
        }

        return formatPriceList;
    }

    /**
     * 提交费用组装
     */
    public void refreshPrice() {

        BottomPriceInfo bpi = new BottomPriceInfo();
        ArrayList<PriceInfo> refreshPrice = formatPriceData();

        double totoalAllPrice = 0.0;
        for (PriceInfo priceInfo : refreshPrice) {
            if (priceInfo != null) {
                totoalAllPrice = new BigDecimal(String.valueOf(totoalAllPrice)).add(new BigDecimal(
                        String.valueOf(priceInfo.getTotoalPrice()))).doubleValue();

            }

        }

        bpi.setPrice(FormatUtils.formatPrice(totoalAllPrice));
        submitfragment.refreshPriceData(refreshPrice);
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        buttons.add(new GroupButton.ButtonConfig("提交订单"));
        bpi.setButtons(buttons);
        bpi.setOscl(oscl);
        bpi.setIsviewheightmatch_parent(true);
        submitfragment.refreshBootomPriceViewShow(bpi);
    }

    /**
     * Builds the request from the current screen state and hands it, with this activity, to
     * TrainLogic.trainOrderRequest.
     */
    public void executeJump() {
        TrainLogic.trainOrderRequest(request(), this);

    }

    /**
     * Fills the train, date and seat lists, each led by the selected item, then the speed type and
     * way, the no-seat flag, stations, contact and passengers. For B2G it adds cllx. For
     * searchType 1 with travel info present it also adds the travel items and apn, the project bh
     * when a project is chosen, and the violation reason only when the cache flags a violation.
     */
    private AutoOrderServiceRequest request() {
        // The contact is read below without a null check, so the contact fragment must hold one at
        // submit time.
        Contact contact = contactFragment.getContact();
        request.setQpcch(formatCci(ticketInfo.getChooseList()));
        request.setQpcfrq(formatDate(ticketInfo.getChooseDate()));
        request.setQpzwlx(formatZwxx(ticketInfo.getResult()));
        request.setQpfs(ticketInfo.getGrabTicketSpeed().getType());
        request.setYxfs(ticketInfo.getGrabTicketWay());

        request.setSfwz(sfjswz ? "1" : "0");
        request.setCfzd(trainCcdx.getCfzd());
        request.setDdzd(trainCcdx.getDdzd());

        request.setLxr(contact.getName());
        request.setLxsj(contact.getPhone());
        request.setLxyx(contact.getEml());
        request.setCkjh(transformation());
        if ("B2G".equals(apptraveltype)) {
            request.setCllx(String.valueOf(CacheB2GData.searchType));
            if (1 == CacheB2GData.searchType
                    && commonOrderEditTravelinfoFragment.getCurrentTravelInfo() != null) {

                request.setClsx(commonOrderEditTravelinfoFragment
                        .getCurrentTravelInfo().getTravelitems());
                request.setCcsqdh(commonOrderEditTravelinfoFragment
                        .getCurrentTravelInfo().getApn());

                if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx() != null) {

                    request.setXmdh(commonOrderEditTravelinfoFragment
                            .getCurrentTravelInfo().getCurrentProjectMx()
                            .getBh());
                }
                if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo()
                        .getReason() != null
                        && CacheTrainB2GData.getInstance().isViolate()) {
                    request.setWbyybh(commonOrderEditTravelinfoFragment
                            .getCurrentTravelInfo().getReason().getBh());
                    request.setWbyysm(commonOrderEditTravelinfoFragment
                            .getCurrentTravelInfo().getReason().getYy());
                }

            }
        }
        return request;
    }

    /**
     * Joins the default seat's zwlx and each result seat's zwlx with commas, then drops the final
     * comma. Example: default A with results B and C gives A,B,C; a null or empty list gives just
     * A.
     */
    private String formatZwxx(List<TrainZwdx> zwlxs) {
        StringBuilder sb = new StringBuilder();
        sb.append(ticketInfo.getDefaultChooseZw().getZwlx());
        sb.append(",");
        if (zwlxs != null && !zwlxs.isEmpty()) {
            for (TrainZwdx trainZwdx : zwlxs) {
                sb.append(trainZwdx.getZwlx());
                sb.append(",");

            }

        }
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * Puts the cached query time first, then each chosen date. Example: query time Q with dates D1
     * and D2 gives Q,D1,D2; with no dates the trailing comma stays, giving Q,.
     */
    private String formatDate(List<String> strings) {
        StringBuilder sb = new StringBuilder();
        sb.append(CacheTrainB2GData.getInstance().getQueryTime());
        sb.append(",");
        if (strings != null && !strings.isEmpty()) {
            for (String date : strings) {
                sb.append(date);
                sb.append(",");

            }
            return sb.toString().substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }

    }

    /**
     * Same pattern as formatDate, using the cached train's cch first and then each chosen train's
     * cch; with no chosen trains the result keeps a trailing comma.
     */
    private String formatCci(List<TrainCcdx> strings) {
        StringBuilder sb = new StringBuilder();

        sb.append(trainCcdx.getCch());
        sb.append(",");
        if (strings != null && !strings.isEmpty()) {
            for (TrainCcdx ccdx : strings) {
                sb.append(ccdx.getCch());
                sb.append(",");

            }
            return sb.toString().substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }

    }

    /**
     * Seat picked by getPeakPrice during the latest price build.
     */
    private TrainZwdx zwdxlt;

    /**
     * Sorts the list in place with SortUtils mode 2, then compares the first entry's cpjg with the
     * default seat's. Example: 150 against 100 returns the first entry; 100 against 100 returns
     * the default. An empty list, or a cpjg that fails to parse, falls back to the default seat.
     */
    private TrainZwdx getPeakPrice(ArrayList<TrainZwdx> result) {

        SortUtils.sortTrainByList(result, 2);
        if (result != null && !result.isEmpty()) {

            TrainZwdx zwdx = result.get(0);
            try {
                if (Double.parseDouble(zwdx.getCpjg()) > Double
                        .parseDouble(ticketInfo.getDefaultChooseZw()
                                .getCpjg())) {
                    return zwdx;
                } else {
                    return ticketInfo.getDefaultChooseZw();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ticketInfo.getDefaultChooseZw();
    }

    /**
     * Public access to the same joined seat string that is sent as qpzwlx.
     */
    public String getAllZwlx() {

        return formatZwxx(ticketInfo.getResult());
    }

    /**
     * 传递成员为TrainCkdx的List对象
     *
     * @return jsp
     */
    public List<TrainCkdx> transformation() {
        // Builds one TrainCkdx per chosen passenger, all carrying the same joined seat string.
        List<TrainCkdx> jsp = new ArrayList<TrainCkdx>();
        List<Contact> contacts = trainSelectPassengerFragment.getChoose();
        String zwbm = formatZwxx(ticketInfo.getResult());
        if (contacts != null && !contacts.isEmpty()) {
            for (Contact c : contacts) {
                TrainCkdx tc = new TrainCkdx();
                tc.setCkid(c.getEmpId());
                tc.setCplx(c.getTicketType());
                tc.setCksj(c.getPhone());
                // A ticket type 2 passenger with an adult name is booked under the adult's name,
                // with the passenger's own name kept in etmc; otherwise the passenger's name is
                // used.
                if ("2".equals(c.getTicketType()) && (StringUtils.isNotBlank(c.getAdultName()))) {
                    tc.setCkmc(c.getAdultName());
                    tc.setEtmc(c.getName());
                } else {
                    tc.setCkmc(c.getName());
                }
                tc.setCsrq(c.getBirthday());
                // Cost centre and violation fields are sent only for B2G with searchType 1, and
                // the violation pair only for passengers flagged as violating.
                if ("B2G".equals(apptraveltype)) {
                    if (1 == CacheB2GData.searchType) {
                        tc.setCbzx(c.getCct());
                        if (c.isContactIsWeibei()) {

                            tc.setWbsxdh(c.getWbsx());
                            tc.setWbsxsm(c.getWbsxmc());
                        }
                    }
                }
                // Document type and number come from TrainLogic.getUseZJDX; when it returns null,
                // neither is set.
                ZJDX showZjdx = TrainLogic
                        .getUseZJDX(c);
                if (showZjdx != null) {
                    String zjhm = showZjdx.getZjhm();
                    String zjlx = OrderLogic
                            .formatCardTypeByNew(showZjdx.getZjlx());
                    tc.setZjlx(zjlx);
                    tc.setZjhm(zjhm);
                }
                // When a 12306 account is saved, its account name and the DesEncode.encryptBase64
                // form of its password go on every passenger.
                if (SharedPreferencesUtils
                        .getObject("12306ACCOUNT", Account.class) != null) {
                    Account acc = SharedPreferencesUtils.getObject(
                            "12306ACCOUNT", Account.class);
                    tc.setGwzh(acc.getAccount());
                    String password = acc.getPassword();
                    tc.setGwmm(DesEncode.encryptBase64(password));
                }

                tc.setZwlx(zwbm);
                jsp.add(tc);

            }
        }
        return jsp;
    }

    /**
     * Returns true only when CommonlyLogic.booleanBookOrderIsComplete returns null. Type 0 opens
     * the travel info supplement screen. Any other type opens an editor for the returned contact
     * and records its index in editCurrent. Both cases return false.
     */
    public boolean yzclxx() {
        BookOrderTravelInfoIsCompleteResault okTypeByEc12306 = CommonlyLogic
                .booleanBookOrderIsComplete(
                        3,
                        trainSelectPassengerFragment.getChoose(),
                        CacheB2GData.searchType,
                        commonOrderEditTravelinfoFragment
                                .getCurrentTravelInfo(), this,
                        CacheTrainB2GData.getInstance().isViolate());
        if (okTypeByEc12306 != null) {
            if (okTypeByEc12306.getType() == 0) {
                commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();

            } else {

                Contact contact = okTypeByEc12306.getContact();
                trainSelectPassengerFragment.editCurrent = okTypeByEc12306.getIndex();

                Intent intent = new Intent();
                if (contact != null) {
                    // Child tickets open the child ticket editor with the full passenger list. The
                    // passenger fragment starts the activity, so the result returns to that
                    // fragment.
                    if ("2".equals(contact.getTicketType())) {// 儿童
                        intent.setClass(
                                this, TrainAddChildTicketActivity.class);
                        intent.putExtra("people", (Serializable) trainSelectPassengerFragment
                                .getChoose());
                        intent.putExtra("isEdites", true);
                        intent.putExtra("trainWriteEdite", contact);
                        trainSelectPassengerFragment.startActivityForResult(intent,
                                CHILDCODE);
                        ToastUtils.Toast_default("请用成人证件订票");
                    } else {
                        // Other passengers open the regular passenger editor with the train
                        // document list from OrderLogic.getTrainZjjh.
                        intent.setClass(this, RegularPassengerEditActivity.class);
                        intent.putExtra("YYCJ", 3);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
                        intent.putExtra("Contact", contact);
                        trainSelectPassengerFragment.startActivityForResult(intent,
                                EDITESSENCODE);
                    }

                }
            }

            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes only after the user confirms in the dialog, resetting the cached select_int to 0
     * first.
     */
    public void onfinish() {

        TrainLogic.TextDialog(this, "提示", "您的订单尚未完成，是否确定要离开当前页面？",
                new DialogInterface() {

                    @Override
                    public void execute() {
                        CacheTrainB2GData.getInstance().setSelect_int(0);
                        finish();
                    }
                });

    }

    /**
     * Toggles sfjswz and swaps the switch icon to match; the clicked view is not used.
     */
    public void isAcceptNOTicket(View view) {
        if (!sfjswz) {
            iv_no_seat.setImageResource(R.mipmap.table_on);
            sfjswz = true;

        } else {
            iv_no_seat.setImageResource(R.mipmap.table_off);
            sfjswz = false;

        }

    }

    /**
     * Opens the account screen with request code 100 and the current registerState;
     * onActivityResult reads the outcome.
     */
    public void ll_12306(View view) {
        startActivityForResult(new Intent(
                        this,
                        TrainAdd12306AccountActivity.class).putExtra("RegisterState",
                registerState), 100);
    }

    /**
     * 1 when a usable 12306 account is shown and 0 otherwise. It is set by register12306 and
     * unRegister12306 and by the State returned from the account screen.
     */
    int registerState;

    /**
     * An account counts as logged in only when it is saved with a non-blank account and password;
     * anything else shows the logged-out texts.
     */
    private void init12306View() {
        if (SharedPreferencesUtils
                .getObject("12306ACCOUNT", Account.class) != null) {
            Account acc = SharedPreferencesUtils.getObject(
                    "12306ACCOUNT", Account.class);
            String account = acc.getAccount();
            String password = acc.getPassword();
            if (StringUtils.isNotBlank(account) && StringUtils.isNotBlank(password)) {
                register12306(acc.getName());
                return;
            }
            unRegister12306();

        } else {
            unRegister12306();
        }
    }

    /**
     * Shows the account name with the switch link and sets registerState to 1.
     */
    private void register12306(String name) {
        this.registerState = 1;
        SetViewUtils.setView(name_12306, name);
        SetViewUtils.setView(change_account_tv, "切换账号");
        SetViewUtils.setView(name_12306_tip_tv, "优先使用12306账号购票");

    }

    /**
     * Shows the login prompt in the pale text colour, clears the switch link and sets
     * registerState to 0.
     */
    private void unRegister12306() {
        this.registerState = 0;
        SetViewUtils.setView(name_12306, "登录12306账号(未登录)");
        SetViewUtils.setTextColor(this, name_12306, R.color.text_pale_black);
        SetViewUtils.setView(change_account_tv, "");
        SetViewUtils.setView(name_12306_tip_tv, "出票更快，成功率更高");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode) {
            if (data != null) {
                registerState = data.getIntExtra("State", 0);
                if (registerState == 0) {
                    unRegister12306();
                } else {
                    if (1 == registerState
                            && SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
                        String registerName = SharedPreferencesUtils
                                .getObject(
                                        "12306ACCOUNT",
                                        Account.class).getName();
                        register12306(registerName);

                    }
                }

            }

        }
    }

    /**
     * A null option leaves fwf unchanged. A non-blank fwf shows the service container titled 抢票速度
     * with the option title and the per-person price; for example, title T with fwf 10 shows 'T
     * ￥10/人'. A blank fwf hides the container.
     */
    public void setFwf(TrainGrabTicketSelect grabTicketSpeed) {
        if (grabTicketSpeed != null) {
            this.fwf = grabTicketSpeed.getPrice();
        }
        if (StringUtils.isNotBlank(fwf)) {
            SetViewUtils.setVisible(ll_services_layout, true);
            serviceFragment
                    .refreshServiceInfoTitleShow("抢票速度");
            serviceFragment.refreshServiceInfoViewShow(grabTicketSpeed.getTitle()
                            + "  " + "￥" + fwf + "/人",
                    "");
            serviceFragment.isVisibleNotice(false);
        } else {
            SetViewUtils.setVisible(ll_services_layout, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheTrainB2GData.getInstance().setSelect_int(0);
    }
}

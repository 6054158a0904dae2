/*
 * Builds one group of payment-method rows inside the pay screen and turns a tap on a row into the
 * next payment step. The mode given to the constructor picks the row icons and the tap behaviour.
 * Modes 1 and 2 treat items as bank cards, and mode 3 as balance accounts with a balance line.
 * Other modes match items by code against PayLogic.payListArr. Rows are built once in onCreateView
 * from the constructor's list. A tap fills the PayRequest kept by the hosting WXPayEntryActivity
 * from its Product and subject fragment, then opens a card screen, a confirm screen or a dialog,
 * or calls the host's createPayment.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.wlmqrh.R;
import cn.fenritor.vip.ui.wlmqrh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * The lint suppression covers the argument constructor; a fragment re-created through the empty
 * constructor has model 0 and a null listData, so refreshView draws no rows.
 */
@SuppressLint("ValidFragment")
public class PayFagment extends BaseFragment {
    /**
     * Container that each inflated row is appended to, in list order.
     */
    private LinearLayout contact_layout;
    /**
     * Group mode: 1 or 2 for cards, 3 for balance accounts, and anything else for code-matched
     * methods; PayListSubjectFragment passes 1, 3 and 4.
     */
    private int model;
    private ArrayList<PayTypeBean> listData;
    private TextView          title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_layout, container, false);
        contact_layout = (LinearLayout) view.findViewById(R.id.pay_fragment_contact_layout);
        title = (TextView) view.findViewById(R.id.pay_fragment_title);
        // Runs after both views are looked up, because refreshView writes into title and
        // contact_layout and inflates rows with getActivity().
        refreshView(PayLogic.getTitleValue(model), listData);
        return view;
    }

    public PayFagment() {
    }

    /**
     * Stores the arguments only; rows are built later, when onCreateView runs.
     */
    public PayFagment(int model, ArrayList<PayTypeBean> listData) {
        this.model = model;
        this.listData = listData;
    }

    /**
     * A null or empty list returns before the title is set, so the group shows no title text and
     * no rows.
     */
    private void refreshView(String value, ArrayList<PayTypeBean> listData) {
        if (listData == null || listData.isEmpty()) {
            return;
        }
        SetViewUtils.setView(title, value);
        int len = listData.size();
        for (int i = 0; i < len; i++) {
            final PayTypeBean item = listData.get(i);
            // Inflated without a parent; the row gets its layout params when
            // contact_layout.addView adds it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_item, null);
            SetViewUtils.setView((TextView) view.findViewById(R.id.pay_fragment_item_name), item.getZffsmc());
            ImageView icon = (ImageView) view.findViewById(R.id.pay_fragment_item_icon);
            TextView explan = (TextView) view.findViewById(R.id.pay_fragment_item_explan);
            // The recommend badge shows only for items whose own model is 2.
            SetViewUtils.setVisible(view.findViewById(R.id.pay_fragment_item_recommend), 2 == item.getModel());
            if (1 == model || 2 == model) {
                // In card modes the icon depends only on the item's model: 1 gives the bank icon,
                // and any other value gives the credit-card icon.
                icon.setBackgroundResource(1 == item.getModel() ? R.mipmap.pay_bank : R.mipmap.pay_credit_card);
            } else if (3 == model) {
                // In mode 3, zffs equal to payListArr[4] selects both the credit icon and the
                // credit-limit label; every other item gets the balance icon and label.
                icon.setBackgroundResource(PayLogic.payListArr[4].equals(item.getZffs()) ? R.mipmap.pay_qk : R.mipmap.pay_yu);
                StringBuilder explanStr = new StringBuilder();
                if (PayLogic.payListArr[4].equals(item.getZffs())) {
                    explanStr.append("信用额度:");
                } else {
                    explanStr.append("余额:");
                }
                // The amount is added and set as the hint only when sfxsye is "1". The literal
                // "9999999999" shows a fixed word instead of a number. Otherwise "¥" plus kyye is
                // shown, so kyye "120.5" gives the label followed by "¥120.5".
                if ("1".equals(item.getSfxsye())) {
                    explanStr.append("9999999999".equals(item.getKyye()) ? "不限" : "¥" + item.getKyye());
                    SetViewUtils.setHint(explan, explanStr.toString());
                }
            } else if (PayLogic.payListArr[0].equals(item.getDjdm())) {
                icon.setBackgroundResource(R.mipmap.pay_z);
            } else if (PayLogic.payListArr[1].equals(item.getDjdm())) {
                icon.setBackgroundResource(R.mipmap.pay_w);
            } else if (PayLogic.payListArr[2].equals(item.getDjdm())) {
                icon.setBackgroundResource(R.mipmap.pay_yl);
            } else if (PayLogic.payListArr[6].equals(item.getDjdm())) {
                icon.setBackgroundResource(R.mipmap.mangguopng);
            } else if (PayLogic.payListArr[7].equals(item.getDjdm())) {
                icon.setBackgroundResource(R.mipmap.zxzfpay);
            } else if (PayLogic.payListArr[8].equals(item.getDjdm())) {
                icon.setBackgroundResource(R.mipmap.longzhifu);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Card flow: the request, product name, description and jylsh go into the
                    // bundle only when the host is WXPayEntryActivity; otherwise the card screen
                    // gets only MODEL.
                    if (1 == model || 2 == model) {
                        Intent intent = new Intent(getActivity(), PayCardNumberActivity.class);
                        Bundle bundel = new Bundle();
                        if (getActivity() instanceof WXPayEntryActivity) {
                            PayRequest payRequest = ((WXPayEntryActivity) getActivity()).payRequest;
                            Product product = ((WXPayEntryActivity) getActivity()).product;
                            payRequest.setSpmc(product.getSubject());
                            payRequest.setSpms(product.getBody());
                            payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
                            bundel.putSerializable("PayRequest", payRequest);
                            bundel.putString("ZFID", item.getZfid());
                        }
                        // MODEL is 1 for items whose lb is "1007501", and 2 for any other lb.
                        bundel.putInt("MODEL", "1007501".equals(item.getLb()) ? 1 : 2);
                        intent.putExtras(bundel);
                        startActivity(intent);
                    } else if (PayLogic.payListArr[3].equals(item.getZffs())) {
                        // A blank kyye counts as 0, so any positive price fails the check below; a
                        // non-numeric kyye makes Double.parseDouble throw NumberFormatException.
                        double kyye = StringUtils.isNotBlank(item.getKyye()) ? Double.parseDouble(item.getKyye()) : 0;
                        Product product = ((WXPayEntryActivity) getActivity()).product;
                        final double price = product.getPrice();
                        // With kyye 100 a price of 80 goes on to pay, while a price of 120 shows
                        // the shortage dialog; an equal price is allowed.
                        if (price <= kyye) {
                            // Fills the host's shared PayRequest in place before it is used or
                            // passed on.
                            PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
                            payRequest.setZffsid(item.getZffsid());
                            payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
                            payRequest.setSpmc(product.getSubject());
                            payRequest.setSpms(product.getBody());
                            String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
                            // Pays at once through paySuccessLogic only when the travel type is
                            // "B2G" and the cached flag is "0"; any other combination opens
                            // PayCardEditActivity to confirm.
                            if ("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay)) {
                                PayLogic.paySuccessLogic(getActivity(), WXPayEntryActivity.mkbh, WXPayEntryActivity.gnbh, WXPayEntryActivity.sceneType, WXPayEntryActivity.yclx, payRequest);
                            } else {
                                Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
                                Bundle bundle = new Bundle();
                                // MODEL is 4 only when zffs also equals payListArr[4]; otherwise
                                // it is 3.
                                bundle.putInt("MODEL", PayLogic.payListArr[4].equals(item.getZffs()) ? 4 : 3);
                                bundle.putSerializable("PayRequest", payRequest);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            StringBuilder promot = new StringBuilder();
                            promot.append("可用预存款额度为¥").append(kyye).append("，您本次需支付¥").append(price).append("，您的额度不足!");
                            // The dialog colours the kyye and price substrings with the price
                            // colour. Its confirm button opens the pre-deposit screen with YYCJ 2
                            // and then dismisses the dialog.
                            HotelLogic.callSimplePormoDialog(getActivity(), "支付提醒", promot.toString(), String.valueOf(kyye), String.valueOf(price), ContextCompat.getColor(getActivity(), R.color.price_color), R.color.topview_bg, R.color.topview_bg, "取消", "去充值", null, new HotelInter.SimpleDialogCallBack() {
                                @Override
                                public void execut(CustomDialog dialog) {
                                    Intent intent = new Intent(getActivity(), MemberCentPreDepositActivity.class);
                                    intent.putExtra("YYCJ", 2);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else if (PayLogic.payListArr[4].equals(item.getZffs()) || PayLogic.payListArr[5].equals(item.getZffs())) {
                        double kyye = StringUtils.isNotBlank(item.getKyye()) ? Double.parseDouble(item.getKyye()) : 0;
                        Product product = ((WXPayEntryActivity) getActivity()).product;
                        final double price = product.getPrice();
                        if (price <= kyye) {
                            PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
                            payRequest.setZffsid(item.getZffsid());
                            payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
                            payRequest.setSpmc(product.getSubject());
                            payRequest.setSpms(product.getBody());
                            String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
                            if ("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay)) {
                                PayLogic.paySuccessLogic(getActivity(), WXPayEntryActivity.mkbh, WXPayEntryActivity.gnbh, WXPayEntryActivity.sceneType, WXPayEntryActivity.yclx, payRequest);
                            } else {
                                Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
                                Bundle bundle = new Bundle();
                                // MODEL is 4 for payListArr[4] items and 3 for payListArr[5]
                                // items.
                                bundle.putInt("MODEL", PayLogic.payListArr[4].equals(item.getZffs()) ? 4 : 3);
                                bundle.putSerializable("PayRequest", payRequest);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            StringBuilder promot = new StringBuilder();
                            promot.append("可用").append(item.getZffsmc()).append("额度为¥").append(kyye).append(",您本次需支付¥").append(price).append("，您的额度不足!");
                            CustomDialog dialog = new CustomDialog(getActivity());
                            dialog.setTitle("支付提醒");
                            dialog.setMessage(promot.toString());
                            // Receives the same colour-highlighting arguments as the top-up dialog
                            // above, so both amounts stand out in the message.
                            dialog.formatShow(promot.toString(), String.valueOf(kyye), String.valueOf(price), ContextCompat.getColor(getActivity(), R.color.price_color));
                            dialog.setCancleButton("我知道了");
                            dialog.showDialog();
                        }

                    } else if (PayLogic.payListArr[6].equals(item.getDjdm())) {
                        ((WXPayEntryActivity) getActivity()).createPayment(item,"2");
                    } else {
                        ((WXPayEntryActivity) getActivity()).createPayment(item,"2");
                    }

                }
            });
            // Rows are added after their click listener is set, keeping the order of listData.
            contact_layout.addView(view);
        }
    }
}

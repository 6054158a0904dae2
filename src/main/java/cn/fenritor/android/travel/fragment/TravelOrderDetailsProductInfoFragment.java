/*
 * Fills the product section of an order detail: route name, departure city and date, adult count
 * and unit price, and a child row shown only for a nonzero child count. It also offers a
 * refund-rule dialog. onViewCreated reads the response that the base-information fragment put in
 * its arguments and passes it to refreshView. It also makes the route row open
 * TravelH5QuerySearchActivity in MODEL 1. The parent calls refreshView directly on reload, so that
 * method rebinds the refund-rule listener and overwrites the texts each time.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 跟团游--订单详情（产品信息）
 */
public class TravelOrderDetailsProductInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_order_details_product_info_route_name_tv)
    TextView route_name_tv;
    @ViewInject(R.id.travel_order_details_product_info_departrue_city)
    TextView go_city_tv;
    @ViewInject(R.id.travel_order_details_product_info_departrue_date)
    TextView go_date_tv;
    @ViewInject(R.id.travel_order_details_product_info_adlutnum_tv)
    TextView travel_number_tv;
    @ViewInject(R.id.travel_order_details_product_info_adlutnum_price_tv)
    TextView adultnum_peice_tv;
    @ViewInject(R.id.travel_order_details_product_info_child_layout)
    LinearLayout child_layout;
    @ViewInject(R.id.travel_order_details_product_info_childnum_tv)
    TextView childnum_tv;
    @ViewInject(R.id.travel_order_details_product_info_childnum_price_tv)
    TextView childnum_price_tv;
    @ViewInject(R.id.travel_order_details_product_info_refundrule_tv)
    TextView refund_rule_tv;
    @ViewInject(R.id.travel_order_details_product_info_refund_rule_lly)
    LinearLayout refund_rule_lly;
    @ViewInject(R.id.travel_order_details_product_info_route_name_rly)
    RelativeLayout route_name_rly;

    private String routeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vContent = inflater.inflate(R.layout.travel_order_details_product_info_fragment, container, false);
        x.view().inject(this, vContent);
        return vContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            final TravelGetTripOrdersDetailResponse response =
                    (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            // With a null response the texts stay as inflated and the route row gets no click
            // handler.
            if (response != null){
                refreshView(response);
                // The listener captures the response read from the arguments, and later
                // refreshView calls do not replace it. A tap therefore sends getCrdj and getXlbn
                // from that first response.
                route_name_rly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
                        intent.putExtra("ZDJG", response.getCrdj());
                        // MODEL selects the page mode in TravelH5QuerySearchActivity; the service
                        // fragment uses 2 and 3 for its own rows.
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("XLBH",response.getXlbn());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    //刷新视图
    public void refreshView(final TravelGetTripOrdersDetailResponse response) {
        routeId = response.getXlbn();
        //退团规则
        refund_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PromotDialog dialog = new PromotDialog(getActivity());
                dialog.showDialog("退团规则", StringUtils.isNotBlank(response.getTtgz()) ? response.getTtgz() : "");
            }
        });


        SetViewUtils.setView(route_name_tv, TravelLogic.formatRouteName(response.getXlmc()));
        // A blank date or city leaves the previous text in place, so a refresh with blank values
        // does not clear it.
        if (StringUtils.isNotBlank(response.getCyrq()))
            SetViewUtils.setView(go_date_tv, response.getCyrq());
        if (StringUtils.isNotBlank(response.getCfmc()))
            SetViewUtils.setView(go_city_tv, response.getCfmc() + " 出发");
        // A blank adult count is shown as 0. For example, a count of "" produces the label with 0
        // people rather than an empty number.
        SetViewUtils.setView(travel_number_tv, "成人 " + (StringUtils.isBlank(response.getCrrs()) ? 0 : response.getCrrs()) + " 人");
        // The unit price goes through FormatUtils.formatPrice and is prefixed with the yuan sign.
        SetViewUtils.setView(adultnum_peice_tv, "¥ " + FormatUtils.formatPrice(response.getCrdj()));
        // The child row is hidden when getEtrs is blank or parses to 0. A value such as "2" shows
        // the row with count 2 and the child unit price from getEtdj.
        if (StringUtils.isBlank(response.getEtrs()) || (Integer.parseInt(response.getEtrs()) == 0)) {
            SetViewUtils.setVisible(child_layout, false);
        } else {
            SetViewUtils.setVisible(child_layout, true);
            SetViewUtils.setView(childnum_tv, "儿童 " + response.getEtrs() + " 人");
            SetViewUtils.setView(childnum_price_tv, "¥ " + FormatUtils.formatPrice(response.getEtdj()));
        }
    }

}

/*
 * Shows the base-information page of a group-tour order as one pull-to-refresh scroll view whose
 * six LinearLayout slots each hold a child fragment. When the view is created, initView copies the
 * serialized order response from this fragment's arguments into a bundle for each child. It shows
 * or hides the payment slot depending on whether getZfzt is "1", and attaches every child not yet
 * added in a single transaction. A pull gesture asks the host activity (either of two order-detail
 * activity types) to reload. refreshView takes a new response and pushes it straight into the
 * already-attached children, then ends the refresh animation.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 跟团游--订单详情（基本信息）
 */
public class TravelOrderDetailsBaseInfoFragment extends BaseFragment {
    /**
     * Filled by x.view().inject in onCreateView, so it is null until then. initView may only run
     * after injection.
     */
    @ViewInject(R.id.travel_order_details_base_info_pulltorefresh)
    public PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * The child fragments are created once, together with this fragment, and kept in fields.
     * refreshView can then reach the same instances after they are attached, instead of replacing
     * them on every reload.
     */
    public TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
    public TravelOrderDetailsProductInfoFragment productInfoFragment = new TravelOrderDetailsProductInfoFragment();
    /**
     * This child gets no arguments bundle; its own click handler reads the response from the host
     * activity when a row is tapped.
     */
    TravelOrderDetailsServiceFragment serviceFragment = new TravelOrderDetailsServiceFragment();
    public TravelVisitorInfoFragment visitorInfoFragment = new TravelVisitorInfoFragment();
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();
    @ViewInject(R.id.travel_order_details_order_info_lly)
    LinearLayout order_info_lly;
    @ViewInject(R.id.travel_order_details_product_info_lly)
    LinearLayout product_info_lly;
    @ViewInject(R.id.travel_order_details_service_info_lly)
    LinearLayout service_info_lly;
    @ViewInject(R.id.travel_order_details_tourist_info_lly)
    LinearLayout tourist_info_lly;
    @ViewInject(R.id.travel_order_details_contact_info_lly)
    LinearLayout contact_info_lly;
    /**
     * Public, and its visibility is switched by the payment-state check in both initView and
     * refreshView.
     */
    @ViewInject(R.id.travel_order_details_pay_info_lly)
    public LinearLayout pay_info_lly;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View vContent = inflater.inflate(R.layout.travel_order_details_base_info_fragment, container, false);
        // Must run before returning, so the @ViewInject fields are set before onViewCreated calls
        // initView and touches them.
        x.view().inject(this, vContent);
        return vContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    //初始化视图
    private void initView() {
        // The transaction is opened first so that the path with arguments and the path without
        // them both end in the same attach-and-commit steps.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // With no arguments, every child is still attached, but none gets a data bundle and the
        // payment slot's visibility is left as the layout defines it.
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable
                    ("TravelGetTripOrdersDetailResponse");
            // A null response returns before the commit, so no children are attached, no refresh
            // listener is set and no title is set.
            if (response == null) {
                return;
            }
            Bundle orderNumBundle = new Bundle();
            // Each child gets its own Bundle, but every bundle holds the same response object
            // under the same key.
            orderNumBundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
            // TYPE 0 matches the 0 passed to orderNumInfoFragment.refreshView in refreshView, so
            // the first fill and later reloads use the same mode.
            orderNumBundle.putInt("TYPE", 0);
            orderNumInfoFragment.setArguments(orderNumBundle);
            Bundle productBundle = new Bundle();
            productBundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
            productInfoFragment.setArguments(productBundle);
            //游客信息
            Bundle touristBundle = new Bundle();
            touristBundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
            visitorInfoFragment.setArguments(touristBundle);
            //联系人信息
            Bundle contactBundle = new Bundle();
            contactBundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
            contactInfoFrament.setArguments(contactBundle);
            Bundle contactBundle1 = new Bundle();
            // Contact name, phone and email are passed as separate strings under LXR_ keys.
            // refreshView hands the same three getters to refreshContactInfoFragmentData.
            contactBundle1.putString("LXR_XM", response.getLxr());
            contactBundle1.putString("LXR_DH", response.getLxdh());
            contactBundle1.putString("LXR_YX", response.getDzyx());
            contactInfoFrament.setArguments(contactBundle1);
            //支付信息
            if ("1".equals(response.getZfzt())) {
                Bundle payBundle = new Bundle();
                payBundle.putInt("TYPE", 0);
                payBundle.putString("MODEL", response.getZfkm());
                payBundle.putString("PRICE", response.getZfje());
                payBundle.putString("ACCOUNT", response.getZfzh());
                payBundle.putString("TIME", response.getZfsj());
                payInfoFragment.setArguments(payBundle);
                SetViewUtils.setVisible(pay_info_lly, true);
            } else {
                SetViewUtils.setVisible(pay_info_lly, false);
            }

            // The bottom price bar is refreshed only when the host is one of the two known
            // order-detail activities; any other host skips this step.
            if(getActivity() instanceof TravelCommonOrderDetailsActivity){
                ((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }else if(getActivity() instanceof TravelRefundOrderDetailsActivity){
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }
        }

        // The isAdded guard stops a second initView call from re-adding a fragment that is already
        // attached. Any leftover child views in the slot are removed before replace puts the
        // fragment there.
        if (!orderNumInfoFragment.isAdded()) {
            if (order_info_lly.getChildCount() > 0) {
                order_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_order_info_lly, orderNumInfoFragment);
        }
        if (!productInfoFragment.isAdded()) {
            if (product_info_lly.getChildCount() > 0) {
                product_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_product_info_lly, productInfoFragment);
        }

        if (!serviceFragment.isAdded()) {
            if (service_info_lly.getChildCount() > 0) {
                service_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_service_info_lly, serviceFragment);
        }
        if (!visitorInfoFragment.isAdded()) {
            if (tourist_info_lly.getChildCount() > 0) {
                tourist_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_tourist_info_lly, visitorInfoFragment);
        }
        if (!contactInfoFrament.isAdded()) {
            if (contact_info_lly.getChildCount() > 0) {
                contact_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_contact_info_lly, contactInfoFrament);
        }
        if (!payInfoFragment.isAdded()) {
            if (pay_info_lly.getChildCount() > 0) {
                pay_info_lly.removeAllViews();
            }
            transaction.replace(R.id.travel_order_details_pay_info_lly, payInfoFragment);
        }
        // commit is asynchronous, so each child's onViewCreated, which reads the bundle set above,
        // runs after this method returns.
        transaction.commit();

        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The label shows the current date and time in the locale's abbreviated form. It
                // is set before the reload is requested, so it is visible while loading.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                // This fragment fetches nothing itself; the reload is delegated to the host
                // activity's refreshView.
                if(getActivity() instanceof TravelCommonOrderDetailsActivity){
                    ((TravelCommonOrderDetailsActivity) getActivity()).refreshView();
                }else if(getActivity() instanceof TravelRefundOrderDetailsActivity){
                    ((TravelRefundOrderDetailsActivity) getActivity()).refreshView();
                }
            }
        });

        if(getActivity() instanceof TravelCommonOrderDetailsActivity){
            ((TravelCommonOrderDetailsActivity) getActivity()).setTitleValue("订单详情");
        }else if(getActivity() instanceof TravelRefundOrderDetailsActivity){
            ((TravelRefundOrderDetailsActivity) getActivity()).setTitleValue("订单详情");
        }
    }

    //刷新视图
    public void refreshView(TravelGetTripOrdersDetailResponse response) {
        // A null or unsuccessful response changes nothing, not even onRefreshComplete, so the pull
        // indicator is not ended on that path.
        if (response != null && response.isSuccess()) {
            pullToRefreshScrollView.onRefreshComplete();
            // The children are already attached, so they are updated through direct calls rather
            // than new argument bundles.
            orderNumInfoFragment.refreshView(response, 0);
            orderNumInfoFragment.refreshTravelState(response.getCllx(), response.getSpztmc());
            productInfoFragment.refreshView(response);
            visitorInfoFragment.changeToContacts(response.getLkxxjh());
            // getKxg is reduced to a boolean: true only when it equals "1".
            visitorInfoFragment.refreshView("1".equals(response.getKxg()));
            contactInfoFrament.refreshContactInfoFragmentData(response.getLxr(), response.getLxdh(), response.getDzyx());
            // Same visibility rule as initView, but here the payment fields reach the child
            // through refreshView with TYPE 0 instead of a bundle.
            if ("1".equals(response.getZfzt())) {
                SetViewUtils.setVisible(pay_info_lly, true);
                payInfoFragment.refreshView(0, response.getZfkm(), response.getZfje(), response.getZfzh(), response.getZfsj());
            } else {
                SetViewUtils.setVisible(pay_info_lly, false);
            }
            if(getActivity() instanceof TravelCommonOrderDetailsActivity){
                ((TravelCommonOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }else if(getActivity() instanceof TravelRefundOrderDetailsActivity){
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
            }
        }

    }
}

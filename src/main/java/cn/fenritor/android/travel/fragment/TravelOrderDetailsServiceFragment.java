/*
 * Offers two tappable rows in the order's service section, each opening
 * TravelH5QuerySearchActivity. The fragment is its own click listener and branches on the view id.
 * It reads the current order response from the host activity's response field at tap time, not
 * from arguments. The route-details row sends MODEL 2 with XLBH from getXlbn. The team-notice row
 * sends MODEL 3 with TH from getTddh.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 跟团游--订单详情（服务信息页）
 */
public class TravelOrderDetailsServiceFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travel_service_travel_details_layout)
    LinearLayout travel_details_layout;
    @ViewInject(R.id.travel_service_team_notice_layout)
    LinearLayout team_notice_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vContent = inflater.inflate(R.layout.travel_order_details_service_fragment, container, false);
        x.view().inject(this, vContent);
        return vContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both rows share this fragment's onClick, which tells them apart by view id.
        travel_details_layout.setOnClickListener(this);
        team_notice_layout.setOnClickListener(this);
    }

    //点击
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
        // Reading the response at tap time means a reload in the activity is picked up without any
        // refresh call to this fragment.
        TravelGetTripOrdersDetailResponse response = ((TravelCommonOrderDetailsActivity) getActivity()).response;
        switch (view.getId()) {
            case R.id.travel_service_travel_details_layout:
                intent.putExtra("MODEL", 2);
                // With a null response the page still opens, only without the XLBH extra.
                if (response != null)
                    intent.putExtra("XLBH", response.getXlbn());
                startActivity(intent);
                break;
            case R.id.travel_service_team_notice_layout:
                intent.putExtra("MODEL", 3);
                if (response != null)
                intent.putExtra("TH", response.getTddh());
                startActivity(intent);
                break;
            // Any other view id is ignored and no activity starts.
            default:
                break;
        }
    }
}

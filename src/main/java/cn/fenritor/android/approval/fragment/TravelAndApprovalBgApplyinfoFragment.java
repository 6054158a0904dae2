/*
 * Shows the summary of a travel change application from a TravelAndApprovalBgDetailResponse passed
 * as the serializable "INFO" argument. The fields are filled once, in onViewCreated; nothing is
 * fetched or refreshed afterwards.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 差旅变更申请信息
 *
 */
public class TravelAndApprovalBgApplyinfoFragment extends BaseFragment {
    @ViewInject(R.id.bgapplyinfo_fragment_applynum_tv)
    TextView applynum_tv;
    @ViewInject(R.id.bgapplyinfo_fragment_applypeople_tv)
    TextView applypeople_tv;
    @ViewInject(R.id.bgapplyinfo_fragment_applydate_tv)
    TextView applydate_tv;
    @ViewInject(R.id.bgapplyinfo_fragment_applycity_tv)
    TextView applycity_tv;
    @ViewInject(R.id.bgapplyinfo_fragment_applystuff_tv)
    TextView applystuff_tv;

    TravelAndApprovalBgDetailResponse response;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.travelandapproval_bgapplyinfo_fragment, container, false);
        x.view().inject(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing "INFO" entry leaves response null, and refreshView then sets nothing; missing
        // arguments altogether would throw.
        response = (TravelAndApprovalBgDetailResponse) getArguments().getSerializable("INFO");
        refreshView();
    }

    private void refreshView() {
        if (response != null) {
            // Produces the number followed by getSpztmc() in parentheses, for example "A1 (X)".
            SetViewUtils.setView(applynum_tv,response.getSqdh()+" ("+response.getSpztmc()+")");
            // getCcsqddx() must be non-null. If the list is null or empty, the people field is
            // left untouched.
            if (response.getCcsqddx().getCxrjh() != null && !response.getCcsqddx().getCxrjh().isEmpty()) {
                StringBuilder stringBuilder = new StringBuilder();
                for(int i=0;i<response.getCcsqddx().getCxrjh().size();i++){
                    // Each name is followed by "、"; for names A and B the builder holds "A、B、",
                    // and the substring drops the last character to give "A、B".
                    stringBuilder.append(response.getCcsqddx().getCxrjh().get(i).getCxrxm()).append("、");
                }
                SetViewUtils.setView(applypeople_tv,stringBuilder.substring(0, stringBuilder.length() - 1));
            }
            // Start and end dates are joined by " 至 ", so a null date shows as the text "null".
            SetViewUtils.setView(applydate_tv,response.getCcsqddx().getCcrqs()+" 至 "+response.getCcsqddx().getCcrqz());
            SetViewUtils.setView(applycity_tv,response.getCcsqddx().getMdd());
            SetViewUtils.setView(applystuff_tv,response.getCcsqddx().getCcsy());
        }

    }
}

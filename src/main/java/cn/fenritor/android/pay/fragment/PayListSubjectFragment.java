/*
 * Loads the payment methods for a PaySubjectRequest from the server and shows them as up to three
 * PayFagment groups: cards, balance accounts and third-party methods. The request comes in the
 * "PaySubjectRequest" argument. The first load is posted 500 ms after the view is created. Later
 * loads come from pull-down refresh, or from onResume when CacheData.jylshIsCanUse is false. The
 * last successful response is kept in subjectResponse, and PayFagment reads its jylsh through
 * getJylsh when building a payment request.
 */
package cn.fenritor.android.pay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class PayListSubjectFragment extends BaseFragment {

    private PullToRefreshScrollView rootView;
    private PaySubjectRequest subjectRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (PullToRefreshScrollView) inflater.inflate(R.layout.pay_list_subject_fragment, container, false);
        // Only pulling down from the top triggers a reload.
        rootView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rootView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshView();
            }
        });
        if (getArguments() != null) {
            subjectRequest = (PaySubjectRequest) getArguments().getSerializable("PaySubjectRequest");
            if (subjectRequest != null) {
                // The Handler is created on the main thread here, so the delayed load runs there
                // too. Without the argument no load is scheduled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                }, 500);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set back to true before reloading, so each time it is set false only one
        // reload follows.
        if (!CacheData.jylshIsCanUse) {
            CacheData.jylshIsCanUse = true;
            refreshView();
        }
    }

    /**
     * subjectRequest must be set before this runs; the pull-down listener and onResume call it as
     * well. It does nothing while the fragment is not attached; onCreateView loads the list.
     */
    public void refreshView() {
        if (getActivity() == null) {
            return;
        }
        // The request is built from the app travel type and the serialized subject request, tagged
        // with PayBaseActivity's static mkbh and gnbh, and sent through a ProgressDialog.
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPaySubject(subjectRequest.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The reply can arrive after the activity has closed; returning here keeps it away
                // from views and the fragment manager.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                // The pull spinner is stopped before the response is parsed, whether or not the
                // call succeeded.
                rootView.onRefreshComplete();
                subjectResponse = PraseUtils.parseJson(result, PaySubjectResponse.class);
                if (subjectResponse.isSuccess()) {
                    // Each group is replaced only when its list is non-empty. If a new response
                    // has an empty list, the group from an earlier load stays on screen.
                    if (subjectResponse.getYhkjh() != null && !subjectResponse.getYhkjh().isEmpty()) {//银行卡直接支付
                        card = new PayFagment(1, subjectResponse.getYhkjh());
                        // commitAllowingStateLoss lets the swap go through even after the activity
                        // has saved its state, where commit would throw.
                        getFragmentManager().beginTransaction().replace(R.id.pay_credit_layout, card).commitAllowingStateLoss();
                    }
                    ArrayList<PayTypeBean> ycks = subjectResponse.getYckjh();
                    if (ycks != null && !ycks.isEmpty()) {
                        stored = new PayFagment(3, ycks);
                        getFragmentManager().beginTransaction().replace(R.id.pay_stored_layout, stored).commitAllowingStateLoss();
                    }
                    ArrayList<PayTypeBean> onls = subjectResponse.getDsfjh();
                    if (onls != null && !onls.isEmpty()) {
                        thred = new PayFagment(4, onls);
                        getFragmentManager().beginTransaction().replace(R.id.pay_thred_layout, thred).commitAllowingStateLoss();
                    }
                } else {
                    // On a failed result the server's rtp message is shown as a toast and the
                    // existing groups are left as they are.
                    ToastUtils.Toast_default(subjectResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String errorMsg, ProgressDialog progDialog) {
                // A network failure only stops the spinner; subjectResponse and the groups from
                // any earlier load are kept.
                rootView.onRefreshComplete();
            }
        });
    }

    /**
     * Returns the jylsh of the last successful response, or an empty string before any response
     * has arrived.
     */
    public String getJylsh() {
        return subjectResponse != null ? subjectResponse.getJylsh() : "";
    }

    /**
     * The most recently created groups, built in modes 1, 3 and 4.
     */
    private PayFagment card, stored, thred;
    private PaySubjectResponse subjectResponse;

}

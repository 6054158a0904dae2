/*
 * Loads and pages the change-record list for one application number, taken from the "sqdh"
 * argument. Every load goes through doRequest, which reuses one request object and either replaces
 * or appends the rows. Each resume and each pull-down fetch offset 0. A pull-up first moves start
 * forward by count and fetches only while the server's total is still larger. The fields start and
 * total are shared between the refresh listener and the response callback, and total is only
 * updated by a successful non-empty page.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBgAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 变更记录页面
 *
 */
public class TravelAndApprovalBGhistoryFragment extends BaseFragment {
    @ViewInject(R.id.bghistory_fragment_error_layout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.bghistory_fragment_listview)
    PullToRefreshListView listView;

    TravelAndApprovalBgAdapter adapter;
    String sqdh;
    /**
     * One request object is reused for every load: the number is set once in onViewCreated, while
     * start and count are overwritten on each doRequest.
     */
    TravelAndApprovalApplyDetailRequest request = new TravelAndApprovalApplyDetailRequest();
    TravelAndApprovalBgResponse response;
    /**
     * start is the offset of the first record to ask for, count is the page size, and total is the
     * server's total count (zts).
     */
    int start = 0;
    int count = 20;
    /**
     * Stays 0 until the first non-empty page arrives, so a pull-up before that always ends in the
     * "all loaded" branch.
     */
    int total;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.travelandapproval_bghistory_fragment, container, false);
        x.view().inject(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be present and carry "sqdh"; getArguments() returning null would
        // throw here.
        sqdh = getArguments().getString("sqdh");
        request.setSqdh(sqdh);
        adapter = new TravelAndApprovalBgAdapter(getActivity(),new ArrayList<>());
        listView.setAdapter(adapter);
        errorLayout.init(listView,1);
        // The right-hand button on the error view closes the host activity.
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        // The left-hand button on the error view reloads offset 0 and replaces the list.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(0,false);
            }
        });
        // The 10dp gap between rows is converted to pixels for the current screen density.
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(getActivity(),10));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                doRequest(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start is advanced before the check. For example, with count 20 and total 45,
                // pulls request offsets 20 and 40. The third pull makes start 60, which is not
                // below 45, so it toasts instead and start stays at 60 until a pull-down resets
                // it.
                start = start + count;
                if (total > start) {
                    doRequest(start, true);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // No request runs on this branch, so nothing else ends the pull-up indicator;
                    // it is closed after 1000 ms on the thread this Handler was created on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from another screen, reloads offset 0 and replaces the
        // rows.
        doRequest(0,false);
    }

    /**
     * The parameter start shadows the field; this method never changes the field, so paging
     * position is managed only by the refresh listener.
     */
    private void doRequest(int start,boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        // The XML body is sent to the change-list service, and the RequestForJson instance is
        // picked by VeApplication.getAppTravelType().
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelChangeListService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, TravelAndApprovalBgResponse.class);
                // The pull indicator is closed only in this success branch and in onFailure.
                if (response.isSuccess()) {
                    errorLayout.setSuccessViewShow();
                    listView.onRefreshComplete();
                    // A null or empty getBgdjh() shows the no-data image and leaves both total and
                    // the adapter's rows as they were.
                    if (response.getBgdjh() == null || response.getBgdjh().isEmpty()) {
                        errorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂无数据");
                    } else {
                        total = response.getZts();
                        // isAdd is true only for pull-up pages and false for resume, pull-down and
                        // retry loads.
                        adapter.refreshAdapter(response.getBgdjh(), isAdd);
                    }
                } else {
                    errorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
                listView.onRefreshComplete();
                // On a transport failure, the refresh is ended and the no-network image replaces
                // the list.
                errorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, "网络异常，请重试！");
            }
        });
    }
}

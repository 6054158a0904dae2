/*
 * Lists the member's subscription records in a pull-to-refresh list and opens
 * MemberCentMyOrderActivity to create or edit subscriptions of type "0700" or "0100". Each resume
 * puts the list into its refreshing state. Pull-down runs doRequest(true) for the first 20
 * records, and pull-up runs doRequest(false) for the next slice, sized from the server total in
 * the previous response. The response field is shared by the paging, the reload reset and the
 * travel option of the bottom dialog, so its value at any moment decides what those paths do.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMyorderListAdapter;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_myorderlist_layout)
public class MembercentMyorderListActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.membercent_myorderlist_topview)
    TopView topView;
    @ViewInject(R.id.membercent_myorderlist_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.membercent_myorderlist_list_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.membercent_myorderlist_errorlayout)
    ContentErrorLayout errorlayout;
    @ViewInject(R.id.membercent_myorderlist_submitbtn)
    SubmitButton submitbtn;
    MembercentMyorderListAdapter adapter;
    /**
     * Only the adapter's starting list; later loads hand their rows to adapter.update instead.
     */
    List<MembercentMyorderListInfos> lists;
    /**
     * The latest parsed reply, holding the server total and the rows shown so far. It is null
     * before the first reply and while a full reload is pending.
     */
    MembercentMyorderListResponse response;
    boolean isRefresh=false;
    @Override
    public void initWidget() {
        initTopView();
        // The error layout covers the list layout. Its left button opens a new "0700" subscription
        // and its right button a new "0100" one, both with isedit 0.
        errorlayout.init(list_layout,1);
        errorlayout.setErrorXianShow(false);
        errorlayout.setCommonLeftButtonLayout("订阅旅游", "订阅低价机票", new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
                intent.putExtra("type", "0700");
                intent.putExtra("isedit", 0);
                // On return, onResume puts the list back into its refreshing state.
                startActivityForResult(intent, 100);
            }
        }, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                Intent intent = new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
                intent.putExtra("type", "0100");
                intent.putExtra("isedit", 0);
                startActivityForResult(intent, 100);
            }
        });
        // Both directions start enabled, and a load that reaches the server total narrows it to
        // pull-down.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                  doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }
        });
        lists=new ArrayList<>();
        adapter=new MembercentMyorderListAdapter(MembercentMyorderListActivity.this,lists);
        listView.setAdapter(adapter);

        submitbtn.setOnClickListener(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, including returns from the subscription screens, so the refreshing
        // state is entered each time the screen shows.
        refreshView(false);
    }

    /**
     * With isFush false the pull modes and the success view are reset first. No request is made
     * here; only the list's refreshing state is set.
     */
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            errorlayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * isClear true reloads from offset 0 and drops the previous response. isClear false appends
     * after the rows already in the adapter and needs that previous response.
     */
    public void doRequest(final boolean isClear) {
        BaseRequest baseRequest=new BaseRequest();
        if (isClear){
            baseRequest.setStart(0);
            // Clearing response makes the travel option in the dialog do nothing until this reload
            // comes back.
            response=null;
            // Turns pull-up back on in case an earlier load reached the total and switched it off.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            baseRequest.setCount(20);
        }
        else {
            // The offset equals the number of rows already held, for example 20 after one full
            // page.
            baseRequest.setStart(adapter.getCount());
            // Paging uses the server's total count from the previous response, so a successful
            // earlier load is required. The slice is capped at 20. For example, 45 listed and 20
            // shown gives 20, while 30 listed and 20 shown gives 10.
            int zts = response.getZts();
            int count = zts - adapter.getCount();
            if (count > 20) {
                baseRequest.setCount(20);
            } else {
                baseRequest.setCount(count);
            }
        }
        errorlayout.setSuccessViewShow();
        // The rows shown so far are taken from the previous response before onSuccess replaces the
        // field. After an append that list already holds every row, so 20 earlier rows plus 20 new
        // ones give 40 rows here the next time.
        final List<MembercentMyorderListInfos> shown = isClear ? null : response.getDyjh();
        new ProgressDialog(this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).subscribeSearch(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {
                listView.onRefreshComplete();
                response = PraseUtils.parseJson(responseInfo, MembercentMyorderListResponse.class);
                if (response.isSuccess()) {
                    if (isClear) {
                        List<MembercentMyorderListInfos> myorderListInfoses = response.getDyjh();
                        // An empty first page shows the no-content message with the two subscribe
                        // buttons visible.
                        if (myorderListInfoses == null || myorderListInfoses.isEmpty()) {
                            errorlayout.setButtonsVisible(true);
                            errorlayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error,"暂时没有相关内容");
                        }
                    } else {
                        List<MembercentMyorderListInfos> myorderListInfoses = response.getDyjh();
                        if (myorderListInfoses == null || myorderListInfoses.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        // The earlier rows go in front of the new page, so the response list, and
                        // the adapter that receives it, hold the full set in order.
                        myorderListInfoses.addAll(0, shown);
                    }
                   adapter.update(response.getDyjh());
                    // Once the adapter holds the server's total count, pull-up is turned off by
                    // switching to PULL_FROM_START. A full reload sets BOTH again.
                    if (response.getZts() == adapter.getCount()) {
                        if(isRefresh ){

                        }
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // A server-side failure replaces the list with an error view only on a full
                    // reload; a failed append keeps the rows already shown.
                    if (isClear) {
                        errorlayout.setButtonsVisible(false);
                        errorlayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error,"访问中断，努力修复中~\n\r请稍后尝试访问");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog customProgressDialog) {
                listView.onRefreshComplete();
                // The same rule applies to a network failure: only a full reload shows the
                // no-network view.
                if(isClear) {
                        errorlayout.setButtonsVisible(false);
                        errorlayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error,"哎呀，断网啦~\n\r请检查您的网络连接");
                }
            }
        });
    }

    private void initTopView() {
        topView.setTitle("订阅记录");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens a bottom dialog with three choices: plan_tv opens a new "0100" subscription
            // for result 100, travel creates or edits a "0700" one, and cancel just closes the
            // dialog.
            case R.id.membercent_myorderlist_submitbtn:
                final CustomDialog dialog = new CustomDialog(this);
                View view = View.inflate(this, R.layout.membercent_myorderlist_producttype_dialog, null);
                TextView plan_tv = (TextView)view.findViewById(R.id.membercent_myorderlist_plan_tv);
                TextView travel = (TextView)view.findViewById(R.id.membercent_myorderlist_travel_tv);
                TextView cancle_tv = (TextView)view.findViewById(R.id.membercent_myorderlist_cancle_tv);
                dialog.setContentView(view);
                dialog.setType(1);
                dialog.setCanceledOnTouchOutside(true);
                dialog.showDialogBottom();
                plan_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
                        intent.putExtra("type", "0100");
                        intent.putExtra("isedit",0);
                        startActivityForResult(intent, 100);
                        dialog.dismiss();
                    }
                });
                travel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With "1" a new travel subscription is opened. Otherwise the last "0700"
                        // entry in the list is opened for editing, and infos stays null when no
                        // entry matches. Both paths read response, so nothing happens until a
                        // load has completed.
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        if ("1".equals(response.getSfkdyly())) {
                            Intent intent = new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
                            intent.putExtra("type", "0700");
                            intent.putExtra("isedit",0);
                            // Started without a request code, unlike the other entries, but the
                            // return is still picked up by onResume.
                            startActivity(intent);
                        } else {
                            MembercentMyorderListInfos infos = null;
                            for (int i = 0; i < response.getDyjh().size(); i++) {
                                if ("0700".equals(response.getDyjh().get(i).getCplx())) {
                                    infos = response.getDyjh().get(i);
                                }
                            }
                            Intent intent = new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
                            intent.putExtra("type", "0700");
                            intent.putExtra("isedit", 1);
                            intent.putExtra("orderinfos", infos);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
                cancle_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}

/*
 * Shows one category of member messages in an expandable pull-to-refresh list, fetched 20 at a
 * time. The category code and title come from the launching intent. The first resume loads offset
 * 0, pull-down reloads it, and pull-up moves start on by count and appends while start stays below
 * the server total. After each successful reply the adapter is updated, then every group is
 * expanded and kept open. A network failure, a server-side failure and an empty result each show
 * their own message in errorLayout.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMessageListDateAdapter;
import cn.fenritor.android.index.request.MembercentMessageListRequest;
import cn.fenritor.android.index.response.MembercentMessageListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_message_list_layout)
public class MembercentMessageListActivity extends BaseActivity {
    /**
     * Reused for every page: the category code set in initWidget stays, and doRequest only changes
     * start and count.
     */
    MembercentMessageListRequest request = new MembercentMessageListRequest();
    @ViewInject(R.id.member_cent_message_list_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_message_list_listview)
    PullToRefreshExpandableListView listView;
    @ViewInject(R.id.member_cent_message_list_errorlayout)
    ContentErrorLayout errorLayout;
    MembercentMessageListResponse listresponse;
    MembercentMessageListDateAdapter adapter;
    /**
     * Server's total number of messages, set in doRequest and compared with start on pull-up.
     */
    int total;
    /**
     * Offset of the last requested page; pull-up advances it by count and pull-down resets it to
     * 0.
     */
    int start=0;
    int count=20;
    /**
     * Limits the automatic load to the first onResume, so coming back to the screen keeps the
     * loaded rows.
     */
    boolean isFirst=true;
    @Override
    public void initWidget() {
        String lbbh= getIntent().getStringExtra("LBBH");
        String lbmc= getIntent().getStringExtra("LBMC");
        request.setLbbh(lbbh);
        topView.setTitle(lbmc);
        errorLayout.init(listView, 1);
        errorLayout.setButtonsVisible(false);
        errorLayout.setErrorXianShow(false);
        // The left button reloads from offset 0 as a replacing load, and the right button closes
        // the screen.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(0,false);
            }
        });
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
      adapter = new MembercentMessageListDateAdapter(MembercentMessageListActivity.this,new ArrayList<>());
      listView.getRefreshableView().setAdapter(adapter);
      // Dropping the expand arrow suits lockExpendList, which keeps every group open.
      listView.getRefreshableView().setGroupIndicator(null);
      listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
          @Override
          public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
              start=0;
              doRequest(0,false);
          }

          @Override
          public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // With count 20 and total 45, start becomes 20, then 40, and each of these is
                // fetched and appended. It then becomes 60, which is not below 45, so no request
                // is sent.
                start+=count;
                if(start<total){
                    doRequest(start,true);
                }else{
                    // No request runs in this branch, so the refresh state is ended here after 500
                    // ms, together with a toast saying all data is loaded.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    },500);
                }
          }
      });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst) {
            isFirst = false;
            doRequest(start,false);
        }
    }

    /**
     * The start parameter shadows the field. isAdd is handed to the adapter's update and decides
     * whether an empty page clears total.
     */
    private void doRequest(int start,final boolean isAdd){
        request.setStart(start);
        request.setCount(count);
        // Both pull directions are enabled again before each request.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        new ProgressDialog(MembercentMessageListActivity.this,true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).messageSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {
                // The refresh indicator and the success view are reset first, so an empty or error
                // message set below replaces them.
                listView.onRefreshComplete();
                errorLayout.setSuccessViewShow();
                listresponse= PraseUtils.parseJson(responseInfo,MembercentMessageListResponse.class);
                if(listresponse.isSuccess()){
                    // total is the server's total count. An empty page resets it to 0 on a
                    // replacing load but keeps it when appending.
                    if(listresponse.getXxjh()!=null&&!listresponse.getXxjh().isEmpty()){
                        total=listresponse.getZts();
                       }else{
                        if (!isAdd) {
                            total=0;
                        }
                    }
                    // A zero total shows the no-content message, and the page is still passed to
                    // the adapter below.
                    if(total==0){
                        errorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error,"暂时没有相关内容");
                    }
                    adapter.update(listresponse.getXxjh(),isAdd);
                    // Runs after every successful update, so groups added by the update are
                    // expanded as well.
                    lockExpendList();
                }else{
                    errorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error,"访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog customProgressDialog) {
                listView.onRefreshComplete();
                errorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error,"哎呀，断网啦~\n\r请检查您的网络连接");
            }
        });
    }

    /**
     * Expands each group the adapter holds and consumes group clicks, so a tap can't collapse
     * them. The local count shadows the page-size field.
     */
    private void lockExpendList(){
        int count=listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for(int i=0; i<count; i++) {
            listView.getRefreshableView().expandGroup(i);
        }
        listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }
}

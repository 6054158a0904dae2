/*
 * Hosts three tabbed trip lists. Two confirm fragments with type 0 and type 3 show unconfirmed and
 * confirmed trips, and an item fragment shows the third list. A tab click records the position,
 * rebuilds the filter button, updates its notice marker and asks the chosen fragment to reload. On
 * the first two tabs the filter button opens OrderListScreenActivity with that tab's request. The
 * edited request comes back through onActivityResult and is applied to the same fragment.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MembercentMyTravelConfirmFragment;
import cn.fenritor.android.index.fragment.MembercentMyTravelItemFragment;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_mytravel_layout)
public class MembercentMyTravelActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_fargment_travel_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_fargment_travel_toolbutton)
    HorizontalScrollToolButtom toolButton;

    MembercentMyTravelConfirmFragment noConfirmFragment;
    MembercentMyTravelConfirmFragment confirmFragment;
    MembercentMyTravelItemFragment myTravelFragment;
    /**
     * The order must match the tab titles in bindFragment and the positions 0, 1 and 2 tested by
     * the click handler and by the currentPage checks.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    /**
     * Position of the selected tab. The filter action and onActivityResult read it when they run,
     * not when they were set up, so they act on whatever tab is showing then.
     */
    int currentPage;

    /**
     * The fragments are built once with the activity, so the tab adapter, the click handler and
     * the filter results all work on these instances.
     */
    public MembercentMyTravelActivity() {
        this.noConfirmFragment = new MembercentMyTravelConfirmFragment(0);
        this.confirmFragment = new MembercentMyTravelConfirmFragment(3);
        this.myTravelFragment = new MembercentMyTravelItemFragment(false);
        this.currentPage = 0;
    }

    @Override
    public void initWidget() {
        // Empties the shared static IndexCache.choosedxcjh list, when there is one, each time the
        // screen is set up.
        if(IndexCache.choosedxcjh!=null) {
            IndexCache.choosedxcjh.clear();
        }
        topView.setTitle("我的行程");
        initTopView();
        bindFragment();
    }

    private void bindFragment(){
        ArrayList<String> items = new ArrayList<String>();
        items.add("待确认行程");
        items.add("已确认行程");
        items.add("我的行程");

        list.add(noConfirmFragment);
        list.add(confirmFragment);
        list.add(myTravelFragment);

        // Starts on tab 0, which matches the initial currentPage.
        toolButton.setNoScrollAdapger(items, new CommonFragmentAdapter(getSupportFragmentManager(), list), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = toolButton.getCurrentPosition();
                initTopView();
                refreshTopView();
                // The confirm tabs set their type again before reloading, while the third tab
                // reloads through its own doRequest with no arguments.
                if (toolButton.getCurrentPosition() == 0) {
                    noConfirmFragment.setType(0);
                    noConfirmFragment.doRequest(true);
                } else if (1 == toolButton.getCurrentPosition()) {
                    confirmFragment.setType(3);
                    confirmFragment.doRequest(true);
                } else {
                    myTravelFragment.doRequest();
                }
            }
        });
    }

    private void initTopView(){
        // Only tabs 0 and 1 get the filter label and underline; tab 2 clears the label text and
        // hides the line.
        if(currentPage != 2){
            toolButton.setLineShow(true);
            topView.setRighttext("筛选");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    Intent intent = new Intent(MembercentMyTravelActivity.this, OrderListScreenActivity.class);
                    if (currentPage == 0) {
                        // TYPE 33 or 34 and the extra key differ per tab, and onActivityResult
                        // reads the request back under the same key.
                        intent.putExtra("TYPE", 33);
                        intent.putExtra("noConfirmtravelRequest", noConfirmFragment.getRequest());
                    } else if (currentPage == 1) {
                        intent.putExtra("TYPE", 34);
                        intent.putExtra("confirmtravelRequest", confirmFragment.getRequest());
                    }
                    startActivityForResult(intent, 100);
                }
            });
        }else{
            topView.setRighttext("");
            toolButton.setLineShow(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with returned data, reading the extra under the current
        // tab's key before refreshing that fragment.
        if (data != null&&100== requestCode) {
            if (currentPage == 0) {
                MembercentMyTravelRequest travelRequest = (MembercentMyTravelRequest) data.getSerializableExtra("noConfirmtravelRequest");
                noConfirmFragment.refreshvCurrentView(travelRequest);
            } else if (1 == currentPage) {
                MembercentMyTravelRequest travelRequest = (MembercentMyTravelRequest) data.getSerializableExtra("confirmtravelRequest");
                confirmFragment.refreshvCurrentView(travelRequest);
            }
            refreshTopView();
        }
    }

    /**
     * The marker on the filter label shows when the current tab's request carries filter
     * conditions; on tab 2 it is left as it was.
     */
    public void refreshTopView(){
        if (currentPage == 0) {
            if(noConfirmFragment.getRequest().isNoConditions()){
                topView.setRighttextNoticeShow(false);
            }else{
                topView.setRighttextNoticeShow(true);
            }
        }else if(1 == currentPage){
            if(confirmFragment.getRequest().isNoConditions()){
                topView.setRighttextNoticeShow(false);
            }else{
                topView.setRighttextNoticeShow(true);
            }
        }
    }
}

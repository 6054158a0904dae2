/*
 * Hosts three travel tabs (all trips, trips awaiting confirmation, confirmed trips), each backed
 * by a child fragment created once as a field, and keeps the top bar filter button in step with
 * the tab. A tab click or page change makes the matching child reload. The filter button opens a
 * screening activity with that page's request, and onActivityResult hands the edited request back
 * and updates the filter notice. currentPage, set on tab clicks, is read by initTopView,
 * onActivityResult and refreshTopView.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentTravelFragment extends BaseFragment {
    @ViewInject(R.id.member_cent_fargment_travel_toolbutton)
    HorizontalScrollToolButtom toolButton;
    @ViewInject(R.id.member_cent_fargment_travel_topview)
    TopView topView;
    /**
     * Constructor values 0 and 3 match the types set again before each reload in the listeners
     * below.
     */
    public MembercentMyTravelConfirmFragment noConfirmFragment=new MembercentMyTravelConfirmFragment(0);
    MembercentMyTravelConfirmFragment confirmFragment=new MembercentMyTravelConfirmFragment(3);
    MembercentMyTravelItemFragment myTravelFragment=new MembercentMyTravelItemFragment(false);

    ArrayList<Fragment> list=new ArrayList<Fragment>();
    int currentPage=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.membercent_mytravel_layout,container,false);
        // toolButton and topView stay null until this injection runs.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shared IndexCache.choosedxcjh list is emptied each time this view is created, so
        // selections from an earlier screen are dropped.
        if(null!=IndexCache.choosedxcjh)
            IndexCache.choosedxcjh.clear();

        topView.setTitle("我的行程");
        topView.setLeftImgGone();
        initTopView();
        bindFragment();
    }
    private void bindFragment() {
        // Cleared first so that a recreated view does not add the three fragments twice.
        list.clear();
        ArrayList<String> items=new ArrayList<>();
        items.add("我的行程");
        items.add("待确认行程");
        items.add("已确认行程");
        // Fragment order must match the title order, because the listeners and currentPage test
        // positions 0, 1 and 2.
        list.add(myTravelFragment);
        list.add(noConfirmFragment);
        list.add(confirmFragment);
        toolButton.setNoScrollAdapger(items, new CommonFragmentAdapter( getChildFragmentManager(), list), 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // currentPage and the top bar are updated only here; the swipe callback below
                // leaves both unchanged.
                currentPage=toolButton.getCurrentPosition();
                initTopView();
                refreshTopView();
                if (1 == toolButton.getCurrentPosition()) {
                    noConfirmFragment.setType(0);
                    noConfirmFragment.doRequest(true);
                } else if (2 ==toolButton.getCurrentPosition()) {
                    confirmFragment.setType(3);
                    confirmFragment.doRequest(true);
                }  else if (toolButton.getCurrentPosition() == 0) {
                    myTravelFragment.doRequest();
                }
            }
        });
        toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldpos, int newpos) {
                toolButton.setCurrentItem(newpos);
                if (1==toolButton.getCurrentPosition()) {
                    noConfirmFragment.setType(0);
                    noConfirmFragment.doRequest(true);
                } else if (2 ==toolButton.getCurrentPosition()) {
                    confirmFragment.setType(3);
                    confirmFragment.doRequest(true);
                }  else if (toolButton.getCurrentPosition() == 0) {
                    myTravelFragment.doRequest();
                }
            }
        });
    }
    /**
     * Reloads only the all-trips page, passing false.
     */
    public void refreshView() {
        myTravelFragment.refreshView(false);
    }

    private void initTopView() {
        // Only pages 1 and 2 get the filter button. Page 0 clears the text and hides the line, and
        // sets no new handler.
        if(currentPage!=0) {
            toolButton.setLineShow(true);
            topView.setRighttext("筛选");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    // Page 1 sends TYPE 33 with its request under noConfirmtravelRequest, and page
                    // 2 sends TYPE 34 under confirmtravelRequest; onActivityResult reads the
                    // results back under the same keys.
                    Intent intent = new Intent(getActivity(), OrderListScreenActivity.class);
                    if (currentPage == 1) {
                        intent.putExtra("TYPE", 33);
                        intent.putExtra("noConfirmtravelRequest", noConfirmFragment.getRequest());
                    } else if (currentPage==2) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the filters as they were; only requestCode 100 is checked,
        // not resultCode.
        if(null==data)return;
        if(100== requestCode) {
            if (currentPage == 1) {
                MembercentMyTravelRequest listRequest = (MembercentMyTravelRequest) data.getSerializableExtra("noConfirmtravelRequest");
                noConfirmFragment.refreshvCurrentView(listRequest);
            } else if (2 == currentPage) {
                MembercentMyTravelRequest confirmRequest = (MembercentMyTravelRequest) data.getSerializableExtra("confirmtravelRequest");
                confirmFragment.refreshvCurrentView(confirmRequest);
            }
            // Runs after the page has taken the new request, so the notice matches the conditions
            // just chosen.
            refreshTopView();
        }
    }

    /**
     * The notice mark on the filter text shows when the page's request holds any filter condition.
     * Page 0 leaves it as it was.
     */
    public void refreshTopView() {
        if(currentPage==1){
            if(noConfirmFragment.getRequest().isNoConditions()){
                topView.setRighttextNoticeShow(false);
            }else{
                topView.setRighttextNoticeShow(true);
            }
        }else if(2 == currentPage){
            if(confirmFragment.getRequest().isNoConditions()){
                topView.setRighttextNoticeShow(false);
            }else{
                topView.setRighttextNoticeShow(true);
            }
        }
    }
}

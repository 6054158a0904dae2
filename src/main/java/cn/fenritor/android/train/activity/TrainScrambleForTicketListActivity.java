/*
 * Lets the user pick backup trains for a ticket-grabbing order from the train list cached in
 * CacheTrainB2GData, with the train passed as DefaultChoose left out. initView attaches a
 * TrainScrambleForTicketListFragment seeded with the trains already chosen. initDate then drops
 * the default train and derives the filter groups once from the trains that remain. The filter
 * dialog edits those shared groups, and confirming runs refershView, which decides whether any
 * filter is active and feeds either the filtered or the full list to the fragment. The submit
 * button returns the fragment's selection to the caller with result code 100.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketListFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_scramble_for_ticket_list)
public class TrainScrambleForTicketListActivity extends BaseActivity {

    @ViewInject(R.id.act_train_scramble_for_ticket_list_TopView)
    TopView trainlistTopView;
    /**
     * True while any filter is active, including the cache's only-can-buy flag; set only in
     * refershView.
     */
    public boolean isScreen;
    @ViewInject(R.id.act_train_scramble_for_ticket_list_fragment_btn)
    SubmitButton submitButton;
    @ViewInject(R.id.act_train_scramble_for_ticket_list_traintig)
    TextView traintig;
    /**
     * Taken from CacheTrainB2GData; screenData removes the default train from its train list.
     */
    TrainListResponse response;
    /**
     * Filter groups built once from the train list in initDate and reused each time the dialog
     * opens, so selections carry over between openings until cleared.
     */
    ArrayList<SCreenGroupItem> screenResult;
    public TrainScrambleForTicketListFragment trainListFragment;
    /**
     * The DefaultChoose extra; entries equal to it are removed from the list shown.
     */
    TrainCcdx defaultChoose;

    @Override
    public void initWidget() {
        // initView must run first, because it sets response and defaultChoose, which screenData
        // and the filter setup in initDate read.
        initView();
        initDate();
    }

    public void initView() {
        // The TrainCcdx extra holds the trains already chosen and is passed through to the
        // fragment as its argument.
        ArrayList<TrainCcdx> choose = (ArrayList<TrainCcdx>) getIntent().getSerializableExtra("TrainCcdx");
        defaultChoose = (TrainCcdx) getIntent().getSerializableExtra("DefaultChoose");
        response = CacheTrainB2GData.getInstance().getResponse();
        trainListFragment = new TrainScrambleForTicketListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TrainCcdx", choose);
        trainListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.act_train_scramble_for_ticket_list_fragment, trainListFragment).commit();
    }

    private void initDate() {
        // The removal happens before splidData below, so the filter groups are built without the
        // default train.
        screenData();
        trainlistTopView.setTitle("选择车次");
        SetViewUtils.setView(traintig, "多选几个车次，抢票成功率更高哦！");
        trainlistTopView.setRightButtontext("筛选");
        trainlistTopView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // The filter dialog opens only when a train list was loaded.
                if (response != null && response.getCcjh() != null)
                    showDialog();
            }
        });
        // Built only when not already set, so the groups keep their selection state.
        if (screenResult == null) {
            screenResult = TrainLogic.splidData(response.getCcjh());
        }
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection goes back to the calling activity under the TrainCcdx key with
                // result code 100. An empty or missing selection keeps the page open and shows a
                // toast asking for at least one backup train.
                if (trainListFragment.getChooseTrainCc() != null && !trainListFragment.getChooseTrainCc().isEmpty()) {
                    Intent intent = new Intent(TrainScrambleForTicketListActivity.this, TrainScrambleForTicketsInfoActivity.class);
                    intent.putExtra("TrainCcdx", trainListFragment.getChooseTrainCc());
                    setResult(100, intent);// 设置返回数据
                    finish();
                } else {
                    ToastUtils.Toast_default("请至少选择1个备选车次");
                }
            }
        });
    }

    private void showDialog() {
        // With no filter groups the dialog is not shown, and a toast says there is no station data
        // to filter.
        if (screenResult != null && !screenResult.isEmpty()) {
            CustomDialog customDialog = new CustomDialog(TrainScrambleForTicketListActivity.this);
            View screenlayout = LayoutInflater.from(TrainScrambleForTicketListActivity.this).inflate(R.layout.flightinternationalscreen_layout, null);
            // 控件初始化
            TextView canclebutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_canclebutton);
            TextView cleanscreenbutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_cleanscreenbutton);
            TextView quedingbutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_quedingbutton);
            ListView grouplv = (ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_grouplv);
            LinearLayout layout = (LinearLayout) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlineral);
            ListView childlv = (ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlv);
            // 事件监听
            canclebutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            // Confirm applies the selections held in screenResult to the train list and closes the
            // dialog.
            quedingbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refershView(screenResult);
                    customDialog.dismiss();
                }
            });
            final FlightScreenDialogGroupAdapter groupAdapter = new FlightScreenDialogGroupAdapter(TrainScrambleForTicketListActivity.this);
            grouplv.setAdapter(groupAdapter);
            // The group list starts with the first group selected, which matches the children
            // shown for group 0 further down.
            groupAdapter.updateData(screenResult, 0);
            final FlightScreenDialogChildAdapter childAdapter = new FlightScreenDialogChildAdapter(TrainScrambleForTicketListActivity.this);
            childlv.setAdapter(childAdapter);
            // 设置显示的高度
            int totalHeight = 0;
            // The child list is given the full height of the group list: each group row is
            // measured unconstrained, and the dividers between rows are added. Example: three rows
            // of 48 px with 2 px dividers give 144 + 2 × 2 = 148 px.
            for (int i = 0, len = groupAdapter.getCount(); i < len; i++) {
                View listItem = groupAdapter.getView(i, null, grouplv);
                listItem.measure(0, 0);
                // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();
                // 统计所有子项的总高度
            }
            int count = groupAdapter.getCount();
            int lvtalheight = totalHeight + grouplv.getDividerHeight() * (count - 1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) childlv.getLayoutParams();
            params.height = lvtalheight;
            childlv.setLayoutParams(params);

            // Tapping a group marks it selected and swaps the child list to that group's options.
            grouplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SCreenGroupItem sCreenGroupItem = screenResult.get(position);
                    sCreenGroupItem.getScreenType();
                    ArrayList<ScreenChildBase> childata = sCreenGroupItem.getChildata();
                    groupAdapter.updateData(screenResult, position);
                    childAdapter.updateData(childata, sCreenGroupItem);
                }
            });
            SCreenGroupItem sCreenGroupItem = screenResult.get(0);
            ArrayList<ScreenChildBase> childata = sCreenGroupItem.getChildata();
            childAdapter.updateData(childata, sCreenGroupItem);
            // Clear resets the shared groups to their defaults through the cache and redraws both
            // lists. The train list itself is refiltered only when confirm is pressed.
            cleanscreenbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CacheTrainB2GData.getInstance().restoreDefaults(screenResult);
                    groupAdapter.notifyDataSetChanged();
                    childAdapter.notifyDataSetChanged();
                }
            });
            customDialog.setContentView(screenlayout);
            customDialog.setType(1);
            customDialog.showDialogBottom();
        } else {
            ToastUtils.Toast_default("当前暂无站点数据无法筛选");
        }

    }

    /**
     * Shows or hides the notice marker on the top view's right button, which is used to flag that
     * a filter is active.
     */
    public void isShowChket(boolean b) {
        trainlistTopView.setRighttextNoticeShow(b);
    }

    private void refershView(ArrayList<SCreenGroupItem> result) {
        isScreen = isHaveSceen(result);
        isShowChket(isScreen);
        screenList(result);
    }

    /**
     * Does nothing when no trains were loaded. When a filter is active, doScreen applies the
     * groups and the cache's only-can-buy flag, and an empty result switches the fragment to its
     * fail view. Without a filter, the full list is shown again.
     */
    public void screenList(ArrayList<SCreenGroupItem> result) {
        if (response != null && response.getCcjh() != null && !response.getCcjh().isEmpty()) {
            if (isScreen) {
                ArrayList<TrainCcdx> screenList = response.doScreen(result, CacheTrainB2GData.getInstance().isOnlyCanBuy());
                if (screenList != null && !screenList.isEmpty()) {
                    trainListFragment.setSuccessViewShow();
                    trainListFragment.refreshDate(screenList);
                } else {
                    trainListFragment.setFailContentView();
                    isShowChket(true);
                }
            } else {
                if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
                    trainListFragment.refreshDate(response.getCcjh());
                }
            }
            isShowChket(isScreen);
        }
    }

    /**
     * A filter counts as active when the cache's only-can-buy flag is set, whatever the groups
     * hold, or when any group has a non-empty chooseData. Null or empty groups mean no filter.
     */
    private boolean isHaveSceen(ArrayList<SCreenGroupItem> chooseZwdm) {
        if (CacheTrainB2GData.getInstance().isOnlyCanBuy()) {
            return true;
        }
        if (chooseZwdm == null || chooseZwdm.isEmpty()) {
            return false;
        } else {
            for (int i = 0; i < chooseZwdm.size(); i++) {
                SCreenGroupItem groupItem = chooseZwdm.get(i);
                ArrayList<ScreenChildBase> chooseData = groupItem.getChooseData();
                if (chooseData != null && !chooseData.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes entries equal to defaultChoose from the response's train list. contains and remove
     * compare by equals, and the loop bound shrinks as entries are removed.
     */
    public void screenData() {
        if (response != null && defaultChoose != null) {

            for (int i = 0; i < response.getCcjh().size(); i++) {

                if (response.getCcjh().contains(defaultChoose)) {

                    response.getCcjh().remove(defaultChoose);
                }

            }
        }
    }

    /**
     * Returns the response whose train list has had the default train removed.
     */
    public TrainListResponse getResponse() {

        return response;
    }
}

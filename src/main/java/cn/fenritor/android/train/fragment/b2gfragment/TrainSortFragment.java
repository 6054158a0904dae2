/*
 * Sorts and filters the cached train list, then pushes the result into the host
 * TrainListActivity's list fragment and title count. Each of the three sort bars resets the other
 * two, records a key ("cfsj", "pxjg", "yxsj") and a direction flag of 1 or 2, then calls sortList
 * on trainCcdxes. The filter bar opens a bottom dialog over items. Confirming runs refershView,
 * which recomputes isScreen and lets screenList rebuild trainCcdxes from the cached response
 * before re-sorting with the remembered key and flag. Views are looked up in onActivityCreated, so
 * clicks depend on it having run.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightScreenDialogChildAdapter;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightScreenDialogGroupAdapter;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * @Type: 类的用处  排序
 */

public class TrainSortFragment extends BaseFragment implements View.OnClickListener{
    private static final int TRAINSCREECODE = 89;
    private View view;
    private TextView iVstartTimeIco;
    private TextView iVpriceIcn;
    private TextView iVconsumingTime;
    /**
     * Each of these holds 1 or 2: the flag its next tap passes to sortList. After sorting it
     * flips, so a first tap passes 1 and stores 2, and a second tap passes 2 and stores 1.
     */
    private int priceRanking=1;
    private int timeRanking=1;
    private int consumingRanking=1;
    private ArrayList<TrainCcdx> trainCcdxes;
    /**
     * A value of 0 means no sort is chosen; refreshDefaultView sets it, and sortList then does
     * nothing.
     */
    int trainFlag;
    /**
     * Sort key for SortUtils; when blank, sortList skips sorting just as it does for flag 0.
     */
    String keyWord;
    private ImageView showchik;
    /**
     * Filter groups shown in the dialog; starts empty, and showDialog refuses to open while it is
     * empty.
     */
    ArrayList<SCreenGroupItem> items = new ArrayList<SCreenGroupItem>();
    /**
     * True when the ticket-only setting is on or any group has chosen children; screenList
     * branches on it.
     */
    public boolean isScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires; the root is kept so
        // onActivityCreated can find the bars in it.
        view =inflater.inflate(R.layout.act_train_sort_fragment,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view.findViewById(R.id.ll_trainStartTime).setOnClickListener(this);
        iVstartTimeIco = (TextView) view.findViewById(R.id.iVstartTimeIco);
        view.findViewById(R.id.ll_trainPrice).setOnClickListener(this);
        iVpriceIcn = (TextView) view.findViewById(R.id.iVpriceIcn);
        view.findViewById(R.id.ll_trainTime).setOnClickListener(this);
        iVconsumingTime = (TextView) view.findViewById(R.id.iVconsumingTime);
        view.findViewById(R.id.ll_trainSelect).setOnClickListener(this);
        showchik= (ImageView) view.findViewById(R.id.showchik);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_trainStartTime:
                // 出发时间
                SetViewUtils.setView(iVpriceIcn, "价格");
                SetViewUtils.setView(iVconsumingTime, "耗时");
                priceRanking=1;
                consumingRanking=1;
                keyWord = "cfsj";
                if (1==timeRanking){
                    iVstartTimeIco.setText(R.string.congzaodaowan);
                    // trainFlag must be set before sortList, which reads the field rather than
                    // taking an argument.
                    trainFlag = timeRanking;
                    sortList();
                    timeRanking=2;
                }else if (2==timeRanking){
                    iVstartTimeIco.setText(R.string.congwandaozao);
                    trainFlag = timeRanking;
                    sortList();
                    timeRanking =1;
                }
                // The active bar gets the highlight colour and the other two go back to white,
                // matching the label reset above.
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
                break;
            case R.id.ll_trainPrice:
                // 价格
                SetViewUtils.setView(iVstartTimeIco, "出发");
                SetViewUtils.setView(iVconsumingTime, "耗时");
                timeRanking=1;
                consumingRanking=1;
                keyWord = "pxjg";
                if (1==priceRanking){
                    iVpriceIcn.setText(R.string.congdidaogao);
                    trainFlag = priceRanking;
                    sortList();
                    priceRanking=2;
                }else if (2==priceRanking){
                    iVpriceIcn.setText(R.string.conggaodaodi);
                    trainFlag = priceRanking;
                    sortList();
                    priceRanking =1;
                }
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
                break;
            case R.id.ll_trainTime:
                // 耗时
                SetViewUtils.setView(iVpriceIcn, "价格");
                SetViewUtils.setView(iVstartTimeIco, "出发");
                timeRanking=1;
                priceRanking=1;
                keyWord = "yxsj";
                if (1==consumingRanking){
                    iVconsumingTime.setText(R.string.congduandaochang);
                    trainFlag = consumingRanking;
                    sortList();
                    consumingRanking=2;
                }else if (2==consumingRanking){
                    iVconsumingTime.setText(R.string.congchangdaoduan);
                    trainFlag = consumingRanking;
                    sortList();
                    consumingRanking =1;
                }
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
                break;
            case R.id.ll_trainSelect:
                // 筛选
                if(CacheTrainB2GData.getInstance().getResponse() != null) {
                    if(CacheTrainB2GData.getInstance().getResponse().getCcjh()!= null) {
                        showDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void isShowChket(boolean s){
        SetViewUtils.setVisible(showchik,s);
    }

    private void refershView(){
        // isScreen is computed before screenList because screenList picks its branch from it.
        isScreen = isHaveSceen(items);
        isShowChket(isScreen);
        screenList();
    }

    /**
     * Copies the choices from the current groups into the new ones, matching groups by index and
     * children by showValue. The new list must have at least as many groups as the old one.
     * Example: old group 0 chose a child shown as "G" and new group 0 has children [X, G, D]; then
     * G is marked chosen and child 0 (X) is cleared. The passed list is changed in place and then
     * kept.
     */
    public void refreshData(ArrayList<SCreenGroupItem> items){
        if(this.items == null) {
            this.items = items;
        }else {
            for (int i = 0; i < this.items.size(); i++) {
                SCreenGroupItem gtoupItem = this.items.get(i);
                for(int k = 0;k < items.get(i).getChildata().size();k++) {
                    for(ScreenChildBase childItem :gtoupItem.getChooseData()) {
                        ScreenChildBase base = items.get(i).getChildata().get(k);
                        if(base.getShowValue().equals(childItem.getShowValue())) {
                            base.setChoose(true);
                            items.get(i).getChildata().get(0).setChoose(false);
                        }
                    }
                }
            }
            this.items = items;
        }
        // Only the flag is updated here; the indicator and the list change when refershView or
        // screenList runs.
        isScreen = isHaveSceen(this.items);
    }

    /**
     *  排序
     */
    public void sortList(){
        // With no list, a flag of 0 or a blank key, nothing is sorted or pushed.
        if(trainCcdxes != null&& trainFlag != 0&&StringUtils.isNotBlank(keyWord)) {
            // The return value is ignored, so any reordering must happen inside the given list.
            SortUtils.sortTrainList(trainCcdxes, trainFlag, keyWord);
            if(CacheTrainB2GData.getInstance().isOnlyCanBuy()) {
               // Filtering runs after sorting and replaces trainCcdxes, so the count and later
               // sorts use the ticketed subset.
               trainCcdxes = new TrainAssembleListData().getHaveTicket(trainCcdxes);
            }
            ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
            ((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);
        }
    }

    public void screenList() {
        TrainListResponse response = CacheTrainB2GData.getInstance().getResponse();
        if(response !=  null){
            if(response.getCcjh()!= null && !response.getCcjh().isEmpty()) {
                // With an active screen, doScreen applies the group choices and the ticket-only
                // setting. An empty result shows the failure view and a count of 0, and
                // becomes trainCcdxes.
                if (isScreen) {
                    // doScreen gets both the group choices and the current ticket-only value, so
                    // its result already reflects both.
                    ArrayList<TrainCcdx> arrayList = response.doScreen(items ,CacheTrainB2GData.getInstance().isOnlyCanBuy());
                    if (arrayList != null && !arrayList.isEmpty()) {
                        ((TrainListActivity) getActivity()).trainListFragment.setSuccessViewShow();
                        trainCcdxes = arrayList;
                        ((TrainListActivity) getActivity()).trainListFragment.refreshDate(arrayList);
                        ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(arrayList.size()));
                        // trainCcdxes is assigned first so sortList reapplies the last chosen key
                        // and flag to the filtered list.
                        sortList();
                    } else {
                        // The result, empty or null, still becomes trainCcdxes; sortList's null
                        // guard and the list's own empty state handle later taps.
                        trainCcdxes = arrayList;
                        ((TrainListActivity) getActivity()).trainListFragment.setFailContentView();
                        isShowChket(true);
                        ((TrainListActivity) getActivity()).setTitleCount("0");
                    }
                } else {
                    if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
                        // Without an active filter the full ccjh list, or its ticketed subset,
                        // becomes the working list.
                        if(CacheTrainB2GData.getInstance().isOnlyCanBuy()){
                           trainCcdxes = new TrainAssembleListData().getHaveTicket(response.getCcjh());
                        }else {
                            trainCcdxes = response.getCcjh();
                        }
                        ((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);
                        ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
                        sortList();
                    }
                }
                // The indicator follows isScreen, which is true in both outcomes of the filtered
                // branch.
                isShowChket(isScreen);
            }
        }
    }

    private boolean isHaveSceen(ArrayList<SCreenGroupItem> items) {
        // The ticket-only setting counts as an active filter even when no group has a chosen
        // child.
        if(CacheTrainB2GData.getInstance().isOnlyCanBuy()){
            return true;
        }
        if(items == null || items.isEmpty()) {
            return false;
        }
        // One group with a non-empty choice list is enough; for example, groups with choice sizes
        // [0, 2] give true at index 1.
        for(int i = 0;i < items.size();i++) {
            ArrayList<ScreenChildBase> item = items.get(i).getChooseData();
            if(item != null && !item.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 恢复排序默认的设置
     */
    public void refreshDefaultView(){
        // Restores the labels and colours and puts every ranking back to 1. With flag 0 and a
        // blank key, sortList stays a no-op until a bar is tapped again. The current list order is
        // not changed.
        SetViewUtils.setView(iVpriceIcn, "价格");
        SetViewUtils.setView(iVconsumingTime, "耗时");
        SetViewUtils.setView(iVstartTimeIco, "出发");
        SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
        SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
        SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
        timeRanking =1;
        priceRanking =1;
        consumingRanking=1;
        trainFlag=0;
        keyWord = "";
    }

    /**
     * 显示Dialog
     */
    private void showDialog() {
        // Kept final so the confirm listener can clear the ticket-only setting.
        final CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
        // Without groups there is nothing to show, so a toast replaces the dialog.
        if (items ==null||items.isEmpty()){
            ToastUtils.Toast_default("当前暂无站点数据无法筛选");
            return;
        }

        CustomDialog customDialog = new CustomDialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View screenlayout = inflater.inflate(R.layout.flightinternationalscreen_layout, null);

        TextView canclebutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_canclebutton);
        TextView cleanscreenbutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_cleanscreenbutton);
        TextView quedingbutton = (TextView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_quedingbutton);

        ListView grouplv = (ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_grouplv);

        LinearLayout layout = (LinearLayout) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlineral);
        ListView childlv = (ListView) screenlayout.findViewById(R.id.flightinternationalscreen_layout_childlv);
        canclebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        quedingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refershView runs before setOnlyCanBuy(false), so this filter pass still sees the
                // current ticket-only value; later passes see false.
                refershView();
                cache.setOnlyCanBuy(false);
                customDialog.dismiss();
            }
        });

        final FlightScreenDialogGroupAdapter groupAdapter = new FlightScreenDialogGroupAdapter(this.getActivity());
        grouplv.setAdapter(groupAdapter);
        // Index 0 matches the group whose children are loaded by default below.
        groupAdapter.updateData(items,0);

        final FlightScreenDialogChildAdapter childAdapter = new FlightScreenDialogChildAdapter(this.getActivity());
        childlv.setAdapter(childAdapter);

        // Adds up the measured height of each group row so the child list can be made exactly as
        // tall as the group list. For example, 3 rows of 120 px with a 2 px divider give 360 + 2 ×
        // 2 = 364 px.
        int totalHeight = 0;
        for (int i = 0, len = groupAdapter.getCount(); i < len; i++) { // groupAdapter.getCount()返回数据项的数目
            View listItem = groupAdapter.getView(i, null, grouplv);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        int count = groupAdapter.getCount();
        int lvtalheight = (totalHeight + (grouplv.getDividerHeight() * (count - 1)));
        // The child list's layout params must be RelativeLayout.LayoutParams, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)childlv.getLayoutParams();
        params.height = lvtalheight;
        childlv.setLayoutParams(params);

        grouplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap re-renders the groups with the tapped position and loads that group's
                // children into the child adapter.
                SCreenGroupItem sCreenGroupItem = items.get(position);
                int screenType = sCreenGroupItem.getScreenType();
                ArrayList<ScreenChildBase> childata = sCreenGroupItem.getChildata();
                groupAdapter.updateData(items,position);
                childAdapter.updateData(childata,sCreenGroupItem);
            }
        });

        //默认展示数据
        SCreenGroupItem sCreenGroupItem = items.get(0);
        ArrayList<ScreenChildBase> childata = sCreenGroupItem.getChildata();
        childAdapter.updateData(childata, sCreenGroupItem);

        cleanscreenbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the choices in items and redraws both lists. The train list changes only
                // when the dialog is confirmed.
                cleanScreenData();
                groupAdapter.notifyDataSetChanged();
                childAdapter.notifyDataSetChanged();
            }
        });

        customDialog.setContentView(screenlayout);
        customDialog.setType(1);
        customDialog.showDialogBottom();
    }


    /**
     * 清空筛选条件
     */
    public void cleanScreenData(){
        // Resets the groups in place through FlightYudingCommonLogic. isScreen is not recomputed
        // here; that happens in refershView or refreshData.
        FlightYudingCommonLogic.getInstance().restoreDefaults(items);
    }

}

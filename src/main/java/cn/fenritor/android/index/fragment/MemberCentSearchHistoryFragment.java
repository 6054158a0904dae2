/*
 * Reads saved search history from the local database, groups the records by a date label, and
 * hands the groups to a date adapter, or shows an empty message when there are none. refreshView
 * runs the query and the grouping on the calling thread. onCreateView calls it once, and it can be
 * called again to reload.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemberCentSearchHistoryDateAdapter;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class MemberCentSearchHistoryFragment extends BaseFragment {

    MemberCentSearchHistoryDateAdapter adapter;
    ContentErrorLayout contentErrorLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root is the ContentErrorLayout itself, so it is both the state switcher and
        // the view returned.
        contentErrorLayout=(ContentErrorLayout) inflater.inflate(R.layout.member_cent_search_history_fragment, container, false);
        PullToRefreshListView listView=(PullToRefreshListView)contentErrorLayout.findViewById( R.id.member_cent_searchhistory_fargment_listview);
        contentErrorLayout.init(listView,1);
        contentErrorLayout.setButtonsVisible(false);
        contentErrorLayout.setErrorXianShow(false);
        adapter=new MemberCentSearchHistoryDateAdapter(getActivity(),new HashMap<String, List<MemberCentSearchHistoryListinfos>>());
        listView.setAdapter(adapter);
        refreshView();
        return contentErrorLayout;
    }

    public void refreshView(){
        HashMap<String, List<MemberCentSearchHistoryListinfos>> map=assembleHistoryDatas(getCountryHistory());
        // The map is empty for a null query result, a database error and an empty table alike.
        if(map.isEmpty()){
            contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error,"暂时没有相关内容");
        }else{
            contentErrorLayout.setSuccessViewShow();
            adapter.update(map);
        }
    }

    //对搜索历史记录按日期区间分类
    private HashMap<String, List<MemberCentSearchHistoryListinfos>> assembleHistoryDatas(ArrayList<MemberCentSearchHistoryListinfos> histories){
        // Each createDate is parsed as epoch milliseconds and labelled by VeDate.getHistoryDate,
        // falling back to the formatted date when that label is blank. Records with the same label
        // share one list in query order, and a blank createDate goes under the null key.
        HashMap<String, List<MemberCentSearchHistoryListinfos>> map = new HashMap<>();
        if(histories!=null&&histories.size()!=0){
            for(int i=0;i<histories.size();i++){
                MemberCentSearchHistoryListinfos history=histories.get(i);
                String dateString=history.getCreateDate();
                String finalDate=null;
                if(StringUtils.isNotBlank(dateString)){
                    long time=Long.parseLong(dateString);
                    String date= VeDate.getHistoryDate(VeDate.dateToStr(new Date(time)));
                    if(StringUtils.isBlank(date))
                        finalDate=VeDate.dateToStr(new Date(time));
                    else
                        finalDate=date;
                }
                // createDate is overwritten with the label, so these objects cannot be grouped a
                // second time; refreshView always reads fresh ones from the database.
                history.setCreateDate(finalDate);
                List<MemberCentSearchHistoryListinfos> productHistories= map.get(finalDate);
                if(productHistories == null){
                    productHistories = new ArrayList<>();
                    productHistories.add(history);
                }else{
                    productHistories.add(history);
                }
                // Putting back an existing list changes nothing; the put is what stores a newly
                // created one.
                map.put(finalDate,productHistories);
            }
        }
        return map;
    }
    /**
     * @return  查询历史记录的查询条件及时间
     */
    public ArrayList<MemberCentSearchHistoryListinfos> getCountryHistory(){
        DbManager xDbManager=VeApplication.getXDbManager(2);
        ArrayList<MemberCentSearchHistoryListinfos >histories=new ArrayList<>();
        try {

            Selector<MemberCentSearchHistoryListinfos> selector = xDbManager.selector(MemberCentSearchHistoryListinfos.class);
            // true sorts createDate descending, newest first.
            selector.orderBy("createDate",true);
            // When findAll returns null, the method returns null instead of an empty list; a
            // DbException leaves the empty list.
            if(selector.findAll()!=null)
                histories.addAll(selector.findAll());
            else
                histories=null;

        } catch (DbException e) {
            e.printStackTrace();
        }
        return histories;
    }

}

/*
 * A fragment with three rows (trains, seats and dates) whose behaviour is set by the integer
 * "Model" argument: model 1 makes the rows clickable, while models 2 and 3 only fill the rows from
 * a serialized argument. In model 1 the train row opens TrainScrambleForTicketListActivity with
 * request code 100, and onActivityResult stores the picked trains in chooseList and prunes the
 * chosen seats. The seat and date rows open bottom dialogs whose confirm buttons write result and
 * chooseDate. Seat options are built from chooseList plus trainCcdx, so trains should be chosen
 * before seats. getScrambleForTicketInfo packs the current fields for the caller.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainScrambleForTicketListActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketsDataAdapter;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScrambleForTicketsInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainScrambleForTicket;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainScrambleForTicketsInfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_tv)
    TextView choose_checi_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi)
    TextView choose_checi;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_img)
    ImageView choose_checi_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_checi_layout)
    RelativeLayout choose_checi_layout;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_tv)
    TextView choose_seat_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat)
    TextView choose_seat;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_img)
    ImageView choose_seat_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_seat_layout)
    RelativeLayout choose_seat_layout;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_tv)
    TextView choose_date_tv;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date)
    TextView choose_date;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_img)
    ImageView choose_date_img;
    @ViewInject(R.id.train_scramble_for_tickets_info_fragment_choose_date_layout)
    RelativeLayout choose_date_layout;
    /**
     * Train read from the "TrainCcdx" argument in models 1 and 2; formatTrainZw always adds its
     * seats to the seat options, and it is sent to the list activity as "DefaultChoose".
     */
    TrainCcdx trainCcdx;
    /**
     * Seats confirmed in the seat dialog; formatScreenData drops entries after a new train choice.
     */
    ArrayList<TrainZwdx> result = new ArrayList<>();
    /**
     * Date strings confirmed in the date dialog, also passed back into the dialog as its
     * preselection.
     */
    ArrayList<String> chooseDate = new ArrayList<>();
    /**
     * Trains returned by the list activity; it starts empty, so before any choice the seat options
     * come from trainCcdx alone.
     */
    ArrayList<TrainCcdx> chooseList = new ArrayList<>();
    TrainZwdx zwdx;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.train_scramble_for_tickets_info_fragment,container,false);
        // xUtils fills the @ViewInject fields here, so they stay null until onCreateView runs;
        // initData depends on this.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
    private void initData() {
        if(getArguments()!=null){
            // Bundle.getInt yields 0 when "Model" is absent, which matches none of the branches,
            // so only the arrow icons are hidden.
            int model = getArguments().getInt("Model");
            // The arrow icons are shown only in model 1, the only mode that also registers click
            // listeners.
            SetViewUtils.setVisible(choose_checi_img,1==model);
            SetViewUtils.setVisible(choose_seat_img,1==model);
            SetViewUtils.setVisible(choose_date_img,1==model);
            if(1 ==model){
                trainCcdx = (TrainCcdx) getArguments().getSerializable("TrainCcdx");
                // The seat click handler dereferences zwdx, so model 1 needs this cached value to
                // be present.
                zwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                choose_checi_layout.setOnClickListener(this);
                choose_seat_layout.setOnClickListener(this);
                choose_date_layout.setOnClickListener(this);
            }else if(2 ==model){
                // Model 2 shows a saved ScrambleForTicketInfo; trainCcdx is still read but no
                // listeners are set.
                trainCcdx = (TrainCcdx) getArguments().getSerializable("TrainCcdx");
                ScrambleForTicketInfo ticketInfo = (ScrambleForTicketInfo) getArguments().getSerializable("ScrambleForTicketInfo");
                if(ticketInfo !=null){
                    refreshView(ticketInfo);
                }
            }else if(3==model){
                // Model 3 shows single values taken from the getDqcc, getDqzwmc and getDqrq
                // getters as plain text.
                TrainScrambleForTicket trainNumberInfo = (TrainScrambleForTicket) getArguments().getSerializable("TrainScrambleForTicket");
                if(trainNumberInfo !=null){
                    refreshView(trainNumberInfo.getDqcc(), trainNumberInfo.getDqzwmc(), trainNumberInfo.getDqrq());
                }
            }
        }

    }


    public void refreshView(String checi,String zw,String date){
        // Each row is visible only for a non-blank value, so a train given without a date shows
        // two rows.
        SetViewUtils.setVisible(choose_checi_layout, StringUtils.isNotBlank(checi));
        SetViewUtils.setVisible(choose_seat_layout, StringUtils.isNotBlank(zw));
        SetViewUtils.setVisible(choose_date_layout, StringUtils.isNotBlank(date));
        // The headings are overwritten here with the fixed "already chosen" labels.
        SetViewUtils.setView(choose_checi,"已选车次");
        SetViewUtils.setView(choose_seat,"已选座席");
        SetViewUtils.setView(choose_date,"已选日期");

        SetViewUtils.setView(choose_checi_tv,checi);
        SetViewUtils.setView(choose_seat_tv,zw);
        SetViewUtils.setView(choose_date_tv,date);

    }

    public void refreshView(ScrambleForTicketInfo ticketInfo) {
        // A row is shown only when its list is non-null and non-empty; formatCci and the other
        // helpers return "" in the same cases.
        SetViewUtils.setVisible(choose_checi_layout, null!=ticketInfo.getChooseList() &&!ticketInfo.getChooseList().isEmpty());
        SetViewUtils.setVisible(choose_seat_layout, null!=ticketInfo.getResult() &&!ticketInfo.getResult().isEmpty());
        SetViewUtils.setVisible(choose_date_layout, null!=ticketInfo.getChooseDate() &&!ticketInfo.getChooseDate().isEmpty());

        SetViewUtils.setView(choose_checi_tv,formatCci(ticketInfo.getChooseList()));
        SetViewUtils.setView(choose_seat_tv,formatZwxx(ticketInfo.getResult()));
        SetViewUtils.setView(choose_date_tv,formatDate(ticketInfo.getChooseDate()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.train_scramble_for_tickets_info_fragment_choose_checi_layout:
                Intent intent = new Intent(getActivity(), TrainScrambleForTicketListActivity.class);
                // Sends the trains picked so far and trainCcdx; the reply arrives in
                // onActivityResult under the same code 100.
                intent.putExtra("TrainCcdx",chooseList);
                intent.putExtra("DefaultChoose",trainCcdx);
                startActivityForResult(intent,100);
                break;
            case R.id.train_scramble_for_tickets_info_fragment_choose_seat_layout:
                // The dialog gets a copy of result, so the field changes only when confirm assigns
                // it; the seat options are recomputed from chooseList plus trainCcdx on every
                // click.
                showChooseSeatDialog(getActivity(),zwdx.getZwmc(),formatTrainZw(chooseList),new ArrayList<>(result));
                break;
            case R.id.train_scramble_for_tickets_info_fragment_choose_date_layout:
                // The cached query date is both the dialog's reference date and the centre from
                // which formatDate(String) builds the three offered days.
                String date = CacheTrainB2GData.getInstance().getQueryTime();
                showChooseDataDialog(getActivity(),date,formatDate(date),new ArrayList<>(chooseDate));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any reply with data under request 100 is applied.
        if(100==requestCode &&null!=data){
            chooseList = (ArrayList<TrainCcdx>) data.getSerializableExtra("TrainCcdx");
            // Pruning runs after chooseList is replaced, so seats that no chosen train (or
            // trainCcdx) offers are removed before the label is rebuilt.
            formatScreenData(formatTrainZw(chooseList));
            SetViewUtils.setView(choose_checi_tv,formatCci(chooseList));
            // An empty seat choice shows a fixed hint string instead of a blank label.
            SetViewUtils.setView(choose_seat_tv, StringUtils.isBlank(formatZwxx(result))?"建议多选":formatZwxx(result));
        }
    }

    private void formatScreenData(ArrayList<TrainZwdx> trainZwdxes) {
        // When an entry is removed, the following items shift left, so i is decremented to test
        // the same index again. For example, with names [A, B, C] where only C is offered, A is
        // removed, i goes back to 0, then B is removed, then C is kept.
        for(int i=0;i<result.size();i++){
            if(null==getContainZw(trainZwdxes,result.get(i).getZwmc())){
                result.remove(result.get(i));
                i--;
            }
        }
        
    }

    /**
     * 拼接已选择座席信息
     */
    private String formatZwxx(ArrayList<TrainZwdx> result) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each name is appended with a trailing comma and the last character is cut off: [A, B]
        // becomes "A,B," then "A,B". Null or empty input gives "".
        if(null!=result&&!result.isEmpty()){
            for(TrainZwdx item:result){
                stringBuilder.append(item.getZwmc()+",");
            }
            return stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }else{
            return stringBuilder.toString();
        }

    }
    /**
     * 拼接已选择日期信息
     */
    private String formatDate(List<String> result) {
        StringBuilder stringBuilder = new StringBuilder();
        if(null!=result&&!result.isEmpty()){
            for(String item:result){
                // Each date is first reformatted by VeDate.getHotelDate, then joined with commas
                // as in formatZwxx.
                stringBuilder.append(VeDate.getHotelDate(item,false,false,false)+",");
            }
            return stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }else{
            return stringBuilder.toString();
        }

    }
    /**
     * 拼接已选择车次信息
     */
    private String formatCci(List<TrainCcdx> result) {
        StringBuilder stringBuilder = new StringBuilder();
        if(null!=result&&!result.isEmpty()){
            for(TrainCcdx item:result){
                // Joins each train's getCch value with commas, giving "" for a null or empty list.
                stringBuilder.append(item.getCch()+",");
            }
            return stringBuilder.toString().substring(0,stringBuilder.length()-1);
        }else{
            return stringBuilder.toString();
        }

    }
    /**
     * Builds a window of three consecutive days around nowDate without looking past the limits
     * checked against the cache.
     */
    private ArrayList<String> formatDate(String nowDate) {
        ArrayList<String> result = new ArrayList<>();
        // If getTwoDay against the cached minimum day returns "0", the window starts at nowDate:
        // nowDate, +1, +2.
        if("0".equals(VeDate.getTwoDay(nowDate, CacheTrainB2GData.getInstance().getMinChooseDay()))) {
            result.add(nowDate);
            result.add(VeDate.getNextDay(nowDate,"1"));
            result.add(VeDate.getNextDay(nowDate,"2"));
        }else if("0".equals(VeDate.getTwoDay(nowDate, CacheTrainB2GData.getInstance().getMaxChooseDay()))) {
            result.add(VeDate.getNextDay(nowDate,"-2"));
            result.add(VeDate.getNextDay(nowDate,"-1"));
            result.add(nowDate);
        }else{
            result.add(VeDate.getNextDay(nowDate,"-1"));
            result.add(nowDate);
            result.add(VeDate.getNextDay(nowDate,"1"));
        }
        return result;
    }
    private ArrayList<TrainZwdx> formatTrainZw(ArrayList<TrainCcdx> chooseList) {
        // trainCcdx is added for the duration of the loop so that its seats are offered too, and
        // it is removed again before returning, so the caller's list ends up with the same
        // contents.
        chooseList.add(trainCcdx);
        ArrayList<TrainZwdx> choose = new ArrayList<>();
        for (int i = 0; i < chooseList.size(); i++) {
            List<TrainZwdx> zwjh = chooseList.get(i).getZwjh();
            if(null!=zwjh &&!zwjh.isEmpty()){
                for(int j=0;j<zwjh.size();j++){
                    TrainZwdx tzw = zwjh.get(j);
                    // Entries with the literal name "无座" are skipped and never offered in the
                    // dialog.
                    if("无座".equals(tzw.getZwmc())){
                        continue;
                    }
                    // For a name already collected, the entry with the higher getCpjg wins: "100"
                    // then "120" keeps the 120 entry, now at the end of the list. Both prices go
                    // through Double.parseDouble, which throws NumberFormatException for
                    // non-numeric text.
                    if(null!=getContainZw(choose,tzw.getZwmc())){
                        TrainZwdx trainZwdx = getContainZw(choose, tzw.getZwmc());
                        if(Double.parseDouble(tzw.getCpjg()) >Double.parseDouble(trainZwdx.getCpjg())){
                            choose.remove(trainZwdx);
                            choose.add(tzw);
                        }
                    }else{
                        choose.add(tzw);
                    }
                }
            }
        }
        chooseList.remove(trainCcdx);
        return choose;
    }

    /**
     * Returns the first entry whose getZwmc equals zwmc, or null for a null or empty list; zwmc
     * itself must be non-null because equals is called on it.
     */
    public TrainZwdx getContainZw(ArrayList<TrainZwdx> choose,String zwmc){
        if(null!=choose&&!choose.isEmpty()){
            for(TrainZwdx item:choose){
                if(zwmc.equals(item.getZwmc())){
                    return item;
                }
            }
        }
        return  null;
    }

    /**
     * The dialog does not block. The adapter's chosen list is returned as soon as the dialog is
     * shown, before either button is pressed. Cancel only dismisses the dialog, and confirm stores
     * the list as the chosen seats and updates the seat label.
     */
    public ArrayList<TrainZwdx> showChooseSeatDialog(Context context,String seatName, List<TrainZwdx> result,ArrayList<TrainZwdx> chooseData) {
        CustomDialog seatDialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_ticket_dialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.train_scramble_for_ticket_dialog_recyle);
        TextView dialog_title = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_title);
        TextView tip = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_tip);
        SetViewUtils.setView(tip,"多选几个座席，抢票成功率更高，选择后暂时收取最高票价，" +
                "默认抢票为无座，出票后实际情况退还差额");
        SetViewUtils.setView(dialog_title,"请选择备选座席");

        // The adapter receives the offered seats, the current choice and seatName, which comes
        // from the cached zwdx in onClick.
        final TrainScrambleForTicketsInfoAdapter adapter = new TrainScrambleForTicketsInfoAdapter(context,result,chooseData,seatName);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);


        view.findViewById(R.id.train_scramble_for_ticket_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seatDialog.dismiss();
            }
        });
        view.findViewById(R.id.train_scramble_for_ticket_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigns the adapter's list directly, so later dialogs start from this confirmed
                // choice.
                TrainScrambleForTicketsInfoFragment.this.result = adapter.getChooseArray();
                SetViewUtils.setView(choose_seat_tv,StringUtils.isBlank(formatZwxx(adapter.getChooseArray()))?"建议多选":formatZwxx(adapter.getChooseArray()));
                seatDialog.dismiss();
            }
        });
        seatDialog.setTitleGone();
        seatDialog.setType(1);
        seatDialog.showDialogBottom();
        seatDialog.setCustomView(view);
        seatDialog.setCancelable(true);
        seatDialog.setCanceledOnTouchOutside(true);
        // Called from onClick, which ignores this return value; only the confirm handler changes
        // the fragment.
        return adapter.getChooseArray();
    }

    /**
     * Works like the seat dialog: the adapter's chosen dates are returned as soon as the dialog is
     * shown, and confirm stores the chosen dates and refreshes the date label.
     */
    public ArrayList<String> showChooseDataDialog(final Context context,String nowDate,ArrayList<String> result,ArrayList<String> choose) {
        CustomDialog dateDialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_ticket_dialog, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.train_scramble_for_ticket_dialog_recyle);
        TextView tip = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_tip);
        TextView dialog_title = (TextView) view.findViewById(R.id.train_scramble_for_ticket_dialog_title);
        SetViewUtils.setView(tip,"多选几个日期，抢票成功率会更高");
        SetViewUtils.setView(dialog_title,"请选择备选日期");
        // The adapter receives the reference date, the three offered days and the copy of
        // chooseDate.
        final TrainScrambleForTicketsDataAdapter adapter = new TrainScrambleForTicketsDataAdapter(context, nowDate, result, choose);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.train_scramble_for_ticket_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });
        view.findViewById(R.id.train_scramble_for_ticket_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with seats, chooseDate becomes the preselection the next time the dialog
                // opens.
                chooseDate = adapter.getChooseArray();
                SetViewUtils.setView(choose_date_tv,StringUtils.isBlank(formatDate(adapter.getChooseArray()))?"建议多选":formatDate(adapter.getChooseArray()));
                dateDialog.dismiss();
            }
        });
        dateDialog.setTitleGone();
        dateDialog.setType(1);
        dateDialog.showDialogBottom();
        dateDialog.setCustomView(view);
        dateDialog.setCancelable(true);
        dateDialog.setCanceledOnTouchOutside(true);
        return adapter.getChooseArray();
    }

    /**
     * Collects chooseDate, chooseList, result and zwdx as they stand at the time of the call; in
     * models 2 and 3 these are the initial empty lists and a null zwdx, because only model 1 sets
     * them.
     */
    public ScrambleForTicketInfo getScrambleForTicketInfo() {
        ScrambleForTicketInfo scrambleForTicketInfo = new ScrambleForTicketInfo();
        scrambleForTicketInfo.setChooseDate(chooseDate);
        scrambleForTicketInfo.setChooseList(chooseList);
        scrambleForTicketInfo.setResult(result);
        scrambleForTicketInfo.setDefaultChooseZw(zwdx);
        return scrambleForTicketInfo;
    }
}

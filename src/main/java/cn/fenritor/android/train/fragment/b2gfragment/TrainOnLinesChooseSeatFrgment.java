/*
 * Holds a seat-selection panel for a train order: tapping its layout works out how many seats are
 * needed, builds a seat map for the current seat type and opens it as a bottom dialog. The count
 * comes from the selected passengers in TrainWriteOrderActivity or from the cached order's ckjh
 * list in TrainEndorseCheckActivity. Confirming the dialog with exactly that many seats stores
 * them in chooseSeats and shows them in content_tv, and formateRequest later joins their codes
 * into one string. refreshData swaps the seat type and drops the dialog and any choice, so the map
 * is rebuilt for the new type.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainOnLinesChooseSeatAdapter;
import cn.fenritor.android.train.entity.b2bentity.OnLinesChooseSeat;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.x;

public class TrainOnLinesChooseSeatFrgment extends BaseFragment implements View.OnClickListener {
    /*****************View  Start**************************/
    //内容
    TextView content_tv;
    /*****************View  End ***************************/

    TrainZwdx trainSeatType;
    /**
     * Created anew on each showDialog; it holds the selection while the dialog is open.
     */
    TrainOnLinesChooseSeatAdapter seat_adapter;
    /*****************List   Start**************************/
    ArrayList<OnLinesChooseSeat> list = new ArrayList<>();
    /**
     * Seats confirmed in the dialog; after a confirm it refers to the adapter's own list, and
     * formateRequest reads it.
     */
    ArrayList<OnLinesChooseSeat> chooseSeats = new ArrayList<OnLinesChooseSeat>();
    /*****************List  End  ***************************/
    CustomDialog dialog;

    /**
     * Seats to choose, set in onClick; it starts at 0 and keeps its last value if neither known
     * activity hosts the fragment.
     */
    int number;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_on_lines_choose_seat_frgment, container, false);
        content_tv = (TextView) view.findViewById(R.id.train_on_lines_choose_seat_frgment_content);

        view.findViewById(R.id.train_on_lines_choose_seat_frgment_layout).setOnClickListener(this);
        x.view().inject(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null){
            // The seat type arrives under the key TrainZwdx; without arguments it stays null until
            // refreshData sets it.
            trainSeatType = (TrainZwdx) getArguments().get("TrainZwdx");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.train_on_lines_choose_seat_frgment_layout:
                if(getActivity() instanceof TrainWriteOrderActivity){
                    number = ((TrainWriteOrderActivity)getActivity()).trainSelectPassengerFragment.getChoose().size();
                }else if(getActivity() instanceof TrainEndorseCheckActivity){
                    TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
                    if(trainOrder != null){
                        number = trainOrder.getCkjh().size();
                    }
                }
                // Zero needed seats and a seat type TrainLogic rejects both end in the same toast
                // and no dialog.
                if(number > 0) {
                    if(TrainLogic.isCanChoose(trainSeatType)) {
                        formatData();
                        showDialog();
                    }else{
                        ToastUtils.Toast_default("该席别无法进行选座！");
                    }
                }else{
                    ToastUtils.Toast_default("该席别无法进行选座！");
                }
                break;
        }
    }

    private void showDialog() {
        if(dialog == null){
            dialog = new CustomDialog(getActivity());
        }
        View contentView = View.inflate(getActivity(), R.layout.train_on_lines_choose_seat_dialog, null);
        TextView cancle_tv = (TextView) contentView.findViewById(R.id.train_on_lines_choose_seat_dialog_cancle_tv);
        TextView title_tv = (TextView) contentView.findViewById(R.id.train_on_lines_choose_seat_dialog_title_tv);
        TextView sure_tv = (TextView) contentView.findViewById(R.id.train_on_lines_choose_seat_dialog_sure_tv);
        GridView seat_grid = (GridView) contentView.findViewById(R.id.train_on_lines_choose_seat_dialog_gridview);
        seat_grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Column count matches the cells formatData makes per row: 6 for types 9 and P, 7 for M, 8
        // otherwise, so each grid row is one seat row.
        if ("9".equals(trainSeatType.getZwlx())
                || "P".equals(trainSeatType.getZwlx())) {
            seat_grid.setNumColumns(6);

        } else if ("M".equals(trainSeatType.getZwlx())) {
            seat_grid.setNumColumns(7);

        } else {
            seat_grid.setNumColumns(8);
        }
        seat_adapter = new TrainOnLinesChooseSeatAdapter(number,getActivity(), list,chooseSeats);
        seat_grid.setAdapter(seat_adapter);
        SetViewUtils.setView(title_tv, "请选择" + number + "个座位");
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanData();
                dialog.dismiss();
            }
        });
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only when the picked count equals number; e.g. two passengers with one
                // seat picked keeps the dialog open with a toast.
                if (seat_adapter.getChooseSeats().size() == number) {
                    SetViewUtils.setView(content_tv, "座位号：" + formatShow(seat_adapter.getChooseSeats()));
                    chooseSeats = seat_adapter.getChooseSeats();
                    dialog.dismiss();
                } else {
                    ToastUtils.Toast_default("请按照乘车人个数选择对应的席位！");
                }
            }
        });
        // The reused dialog gets fresh content each time, so the old grid and listeners are
        // replaced.
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    public void refreshData(TrainZwdx type){
        trainSeatType = type;
        // Dropping the dialog makes the next showDialog build a new one for the new seat type.
        dialog = null;
        cleanData();
    }

    private void formatData() {
        int column = 0;
        // One row of seats for one passenger, two rows for more than one; number 0 gives no rows.
        if(number > 1){
            column = 2;
        }else if(number > 0){
            column = 1;
        }
        list.clear();
        // A row runs window, A to C, aisle, D, F, window; type 0 marks the window and aisle
        // labels, type 1 a seat.
        String[] strArray = { "窗", "A", "B", "C", "过道", "D", "F", "窗" };
        String[] strType = { "0", "1", "1", "1", "0", "1", "1", "0" };
        for (int index = 0; index < column; index++) {
            for (int i = 0; i < strArray.length; i++) {
                if ("9".equals(trainSeatType.getZwlx())
                        || "P".equals(trainSeatType.getZwlx())) {
                    // Types 9 and P leave out B and D, giving 6 cells a row; with three passengers
                    // that is 2 rows, 12 cells.
                    if(!"B".equals(strArray[i]) && !"D".equals(strArray[i])){
                        OnLinesChooseSeat seat = new OnLinesChooseSeat();
                        seat.setName(strArray[i]);
                        // Code is row number plus name, e.g. row 2 seat F gives 2F; label cells
                        // get codes too, such as 1窗.
                        seat.setCode(String.valueOf(index + 1) + strArray[i]);
                        seat.setType(strType[i]);
                        seat.setDirection(index + 1);
                        list.add(seat);
                    }

                } else if ("M".equals(trainSeatType.getZwlx())) {
                    // Type M leaves out B only, giving 7 cells a row.
                    if(!"B".equals(strArray[i])) {
                        OnLinesChooseSeat seat = new OnLinesChooseSeat();
                        seat.setName(strArray[i]);
                        seat.setCode(String.valueOf(index + 1) + strArray[i]);
                        seat.setType(strType[i]);
                        seat.setDirection(index + 1);
                        list.add(seat);
                    }

                } else{
                    OnLinesChooseSeat seat = new OnLinesChooseSeat();
                    seat.setName(strArray[i]);
                    seat.setCode(String.valueOf(index + 1) + strArray[i]);
                    seat.setType(strType[i]);
                    seat.setDirection(index + 1);
                    list.add(seat);
                }
            }
        }
    }
    private String formatShow(ArrayList<OnLinesChooseSeat> list) {
        StringBuilder seat = new StringBuilder();
        // Seats all in one row are listed plainly, otherwise split into 前排 for row 1 and 后排 for
        // the rest.
        if(judge(list)){
            for(OnLinesChooseSeat data:list){
                seat.append(data.getName()).append(",");
            }
        }else{
            StringBuilder fronts = new StringBuilder();
            StringBuilder backs = new StringBuilder();
            for(OnLinesChooseSeat data:list){
                if(1 == data.getDirection()){
                    fronts.append(data.getName()).append(",");
                }else{
                    backs.append(data.getName()).append(",");
                }
            }
            seat.append("前排").append(fronts).append("后排").append(backs);

        }

        // Cuts the trailing comma: A and F in row 1 give A,F; A in row 1 and C in row 2 give
        // 前排A,后排C. Reached from the confirm button only after the size check, when number seats
        // are chosen.
        return seat.toString().substring(0, seat.length() - 1);
    }
    private boolean judge(ArrayList<OnLinesChooseSeat> list){
        boolean isOneRow = true;
        for(OnLinesChooseSeat data:list){
            // Compares each seat's row with the first one; an empty list returns true as the loop
            // never runs.
            if((list.get(0).getDirection()) != data.getDirection()){
                isOneRow = false;
                break;
            }
        }
        return isOneRow;
    }

    public void cleanData(){
        SetViewUtils.setView(content_tv,"");
        chooseSeats.clear();
        if(seat_adapter != null){
            // The adapter exists only after the first showDialog.
            seat_adapter.cleanChooseList();
        }
    }

    public String formateRequest(){
        StringBuilder data = new StringBuilder();
        if(chooseSeats != null && !chooseSeats.isEmpty()){
            for (OnLinesChooseSeat seat : chooseSeats) {
                // Codes are joined with no separator, e.g. 1A and 2F give 1A2F; with no choice the
                // result is empty.
                data.append(seat.getCode());
            }
        }
        return data.toString();
    }

}

/*
 * Lets the user look for a make-up ticket plan on the cached train: the view shows the cached
 * train's Cfzw and Ddzw values, and tapping submit opens a seat-choice dialog from TrainLogic. The
 * string that dialog hands back goes to updateList, which shows a waiting dialog and posts a
 * GetLeftSeatsRequest built from the cached TrainCcdx and query time. A successful reply with a
 * non-empty ccjh list is passed on, with the chosen string, to TrainListMakeUpTicketActivity,
 * while a reply that is not successful shows its rtp text as a toast. The trainCcdx field is
 * filled in initData and read by every later step.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainListMakeUpTicketActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.request.GetLeftSeatsRequest;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 补票
 */
public class TrainMakeUpTicketFragment extends BaseFragment {

    //出发——到达站
    @ViewInject(R.id.train_list_make_up_fragment_start_end_state_tv)
    TextView start_end_state_tv;
    @ViewInject(R.id.train_list_make_up_fragment_submit_btn)
    Button submitButton;

    /**
     * Train picked earlier, read from CacheTrainB2GData in initData; updateList and the reply
     * handler both depend on it.
     */
    TrainCcdx trainCcdx;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_list_make_up_fragment, container, false);
        // Binds the @ViewInject fields to this view; initData runs later in onViewCreated and
        // needs them set.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        // With no cached train the label stays unset and the submit button gets no listener, so
        // updateList can't be reached from here.
        if(trainCcdx != null){
            SetViewUtils.setView(start_end_state_tv, trainCcdx.getCfzw() + " - " + trainCcdx.getDdzw());
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrainLogic.showDialog(getActivity(), TrainLogic.formatList(trainCcdx.getZwjh()), new DataCallBack() {
                        @Override
                        public void execute(String data) {
                            updateList(data);
                        }
                    });
                }
            });
        }
    }

    public void updateList(final String screenData) {
        final String content = "正在为您分析"+trainCcdx.getCfzw()+ " - " + trainCcdx.getDdzw() + "上车补票方案...";
        final CustomDialog compareDialog = TrainLogic.showCompareDialog(getActivity(), content);
        GetLeftSeatsRequest request = new GetLeftSeatsRequest();
        if(trainCcdx != null){
            request.setCch(trainCcdx.getCch());
            // The travel date comes from the cache, not from trainCcdx.
            request.setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
            request.setCfzd(trainCcdx.getCfzd());
            request.setDdzd(trainCcdx.getDdzd());
        }
        // The request is serialised to XML and its reply is parsed as JSON below.
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLeftSeats(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String data) {
                // Skip all UI work if the activity is gone or closing, since dismissing the dialog
                // or starting an activity needs a live one.
                if(getActivity() != null && !getActivity().isFinishing()){
                    compareDialog.dismiss();
                    TrainListResponse trainListResponse = PraseUtils.parseJson(data, TrainListResponse.class);
                    if(trainListResponse.isSuccess()) {
                        try {
                            if (trainListResponse.getCcjh() != null && !trainListResponse.getCcjh().isEmpty()) {
                                // This loop variable hides the field, so the class-qualified name
                                // is used to copy cch and lch from the selected train onto each
                                // returned one; after the loop trainCcdx means the field again.
                                for (TrainCcdx trainCcdx : trainListResponse.getCcjh()) {
                                    trainCcdx.setCch(TrainMakeUpTicketFragment.this.trainCcdx.getCch());
                                    trainCcdx.setLch(TrainMakeUpTicketFragment.this.trainCcdx.getLch());
                                }
                                // The target activity starts only when the list is non-empty; an
                                // empty or missing list closes the waiting dialog and shows
                                // nothing else.
                                Intent intent = new Intent(getActivity(), TrainListMakeUpTicketActivity.class);
                                intent.putExtra("SeatName", screenData);
                                intent.putExtra("TrainListResponse", trainListResponse);    //车站返回的值
                                intent.putExtra("ArriveStation", trainCcdx.getDdzw());
                                intent.putExtra("TrainZwdx", TrainLogic.formatList(trainCcdx.getZwjh()));
                                startActivity(intent);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        ToastUtils.Toast_default(trainListResponse.getRtp());
                    }
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String exception, ProgressDialog pd) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    compareDialog.dismiss();
                }
            }
        });
    }
}

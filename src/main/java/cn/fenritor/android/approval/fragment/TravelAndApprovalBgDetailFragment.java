/*
 * Displays one travel change request whose response object arrives as the serializable "BGDX"
 * argument; this fragment never loads it itself. The host activity's intent supplies MODEL, BPMID
 * and IS_PEND, which decide the bottom buttons. On a successful, non-empty response, the rows go
 * to the adapter, the summary and button child fragments are placed in their containers, and
 * setBottom builds the buttons. Button taps are dispatched by title to send-for-approval, cancel,
 * or approve/reject. onActivityResult forwards chosen approvers to the interface captured from the
 * send-for-approval view.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalBgDetailActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalBgDetailAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalBgDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 差旅变更申请页面
 *
 */
public class TravelAndApprovalBgDetailFragment extends BaseFragment {
    @ViewInject(R.id.bgdetail_fragment_applyinfo_layout)
    LinearLayout applyinfo_layout;
    @ViewInject(R.id.bgdetail_fragment_listview)
    ListViewForScrollView listview;
    @ViewInject(R.id.bgdetail_fragment_bottom_layout)
    LinearLayout botton_layout;
    @ViewInject(R.id.bgdetail_fragment_error_layout)
    ContentErrorLayout errorLayout;

    /**
     * Both child fragments are created once per instance and are placed into their containers by
     * refreshFragment.
     */
    TravelAndApprovalBgApplyinfoFragment applyinfoFragment = new TravelAndApprovalBgApplyinfoFragment();
    CommonBottomButtonsFragment buttonsFragment = new CommonBottomButtonsFragment();

    TravelAndApprovalBgDetailAdapter adapter;
    TravelAndApprovalBgDetailResponse response;
    TravelAndApprovalBgDetailRequest request = new TravelAndApprovalBgDetailRequest();

    /**
     * Copied from the response. It is used as the cancel request's id, the related order number in
     * goApprvoal, and the id passed to approveOrder.
     */
    String bgid;

    /**
     * Its initial true is overwritten in onViewCreated by IS_PEND, which defaults to false. It
     * only matters when model is 2, and is cleared after a successful approval.
     */
    private boolean isShowSp = true;//是否显示审批按钮
    /**
     * MODEL from the intent, default 1: the value 2 gives approve/reject buttons, and any other
     * value gives send/cancel buttons.
     */
    private int model;
    private String bpmid;
    BottomPriceInfo buttominfo;
    ArrayList<GroupButton.ButtonConfig> buttonconfigs;

    /**
     * Null until the send-for-approval view hands it over through
     * refreshCommonSendApproveInterface; onActivityResult skips forwarding while it is null.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.travelandapproval_bgdetail_fragment, container, false);
        x.view().inject(this,inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyinfo_layout.setFocusable(true);
        listview.setFocusable(false);
        errorLayout.init(listview, 1);
        errorLayout.setErrorXianShow(false);
        // The retry buttons are hidden because nothing here can reload the data.
        errorLayout.setButtonsVisible(false);

        model = getActivity().getIntent().getIntExtra("MODEL", 1);
        bpmid = getActivity().getIntent().getStringExtra("BPMID");
        isShowSp = getActivity().getIntent().getBooleanExtra("IS_PEND",false);

        adapter = new TravelAndApprovalBgDetailAdapter(getActivity(), new ArrayList<>());
        listview.setAdapter(adapter);

        // Without "BGDX", nothing is rendered, and bgid and the request stay unset.
        response = (TravelAndApprovalBgDetailResponse) getArguments().getSerializable("BGDX");
        if(response != null){
            bgid = response.getBgid();
            request.setBgid(bgid);
            refreshFragment();
        }
    }

    /**
     * Precondition: response is non-null, which onViewCreated checks before calling.
     */
    private void refreshFragment() {
        if(response.isSuccess()){
            errorLayout.setSuccessViewShow();
            // An empty or null getBgdjh() list shows the no-data image, and the summary and
            // buttons are then never added.
            if(response.getBgsxjh() == null || response.getBgsxjh().isEmpty()){
                errorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂无数据");
            }else{
                adapter.refreshAdapter(response.getBgsxjh());
                Bundle bundle = new Bundle();
                bundle.putSerializable("INFO", response);
                applyinfoFragment.setArguments(bundle);
                // Both child fragments are swapped in one transaction, and the summary fragment
                // receives the same response under "INFO".
                getChildFragmentManager().beginTransaction().replace(R.id.bgdetail_fragment_applyinfo_layout,applyinfoFragment).replace(R.id.bgdetail_fragment_bottom_layout, buttonsFragment).commit();
                setBottom();
            }
        }else{
            errorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, response.getRtp());
        }
    }

    /**
     * Builds the bottom buttons. For example, model 1 with getSfkss() "1" and getSfksc() "0" gives
     * only 送审, while model 2 with isShowSp false gives an empty list.
     */
    private void setBottom() {
        buttominfo = new BottomPriceInfo();
        buttonconfigs = new ArrayList<>();
        if(response != null){
            //来自审批过来的
            if (2 == model) {
                if (isShowSp) {
                    buttonconfigs.add(new GroupButton.ButtonConfig("不通过"));
                    buttonconfigs.add(new GroupButton.ButtonConfig("通过"));
                }
            } else {//默认
                //功能配置，是否 送审
                if ("1".equals(response.getSfkss())) {
                    buttonconfigs.add(new GroupButton.ButtonConfig("送审"));
                }
                if("1".equals(response.getSfksc())){
                    buttonconfigs.add(new GroupButton.ButtonConfig("取消"));
                }
            }
            buttominfo.setButtons(buttonconfigs);
            // Actions are matched by title text, so these strings must stay identical to the
            // titles added above.
            buttominfo.setOscl(new GroupButton.OnItemsClickListener() {
                @Override
                public void onClick(View v, GroupButton.ButtonConfig config) {
                    if (config.getTitle().equals("送审")) {
                        goApprvoal(response);
                    }
                    if (config.getTitle().equals("取消")) {
                        doCancelRequest();
                    }
                    if (config.getTitle().equals("通过")) {
                        checkApprove(true);
                    }
                    if (config.getTitle().equals("不通过")) {
                        checkApprove(false);
                    }
                }
            });
            buttonsFragment.refreshBootomPriceViewShow(buttominfo);
        }

    }
    /**
     * The order type "99002" and bgid identify the change request, and bpmid comes from the
     * intent. On success, the host activity's onResume is called directly, which requires the host
     * to be a TravelAndApprovalBgDetailActivity, otherwise the cast throws.
     */
    protected void checkApprove(boolean sftg) {
        //公共组件，审批动作
        TravelLogic.approveOrder(getActivity(), sftg, new ResultImpl() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    ((TravelAndApprovalBgDetailActivity) getActivity()).onResume();
                    // Any later setBottom call then omits the approve/reject buttons.
                    isShowSp = false;
                }
            }
        }, "99002", bgid, bpmid);
    }

    /**
     * Posts the request XML, which carries bgid, to the cancel service. On success it toasts and
     * closes the activity; a server refusal toasts getRtp() and stays on the page.
     */
    private void doCancelRequest() {
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CancelApplyOrderChangeService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // This local response shadows the field and is only used for the cancel result.
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("取消成功");
                    getActivity().finish();
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * Passes one related order, bgid with type "99002" (the same code used in checkApprove), or an
     * empty list if response is null. A refresh request from the approval view re-runs the host
     * activity's onResume.
     */
    private void goApprvoal(TravelAndApprovalBgDetailResponse response) {
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        if (response != null) {
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(bgid);
            info.setOtp("99002");
            orderinfo.add(info);
        }
        CommonlyLogic.showApprovalViewShow(getActivity(), "41", "1", false, orderinfo, null,null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                ((TravelAndApprovalBgDetailActivity) getActivity()).onResume();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface commonSendApproveInterface) {
                chooseapprovepeopleinterface = commonSendApproveInterface;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null data triggers handling. The "contacts" list is converted to approver
        // entries and forwarded only when it is non-empty and the interface has been captured.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {//选择审批人
            if(data != null) {
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
                //返回的信息转化一下
                List<ApproverPeopleInfo> approvers = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                if (approvers != null && !approvers.isEmpty() && chooseapprovepeopleinterface != null) {
                    chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approvers);
                }
            }
        }
        // The superclass is called for every request code, after the approver handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

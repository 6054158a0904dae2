/*
 * Shows a paged, pull-to-refresh list of stored contacts of the kind given by the "TYPE" argument,
 * with a search box and ways to add a contact. onCreateView reads the arguments, then wires the
 * views and listeners. onResume, the search button and a successful delete call
 * refreshView(boolean), which sends no request itself and only puts the list into its refreshing
 * state. Loading runs in refreshView(int, boolean), which the pull-down and pull-up listeners
 * call. The shared fields start, count and total drive paging: a pull-down starts again at offset
 * 0, and a pull-up loads the next page until start reaches the server's total.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SoftKeyBoardListener;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.CommonContactsInfoAdapter;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class CommonContactsInfoFragment extends BaseFragment implements View.OnClickListener {
    private PullToRefreshListView listView;
    private ContentErrorLayout contentLayout;
    private LinearLayout fragment_layout;
    /**
     * Created once and reused for every page load; each call overwrites start, count, search text
     * and lb, so nothing from an earlier query carries over.
     */
    private CommonContactRequest request;
    private CommonContactsInfoAdapter adapter;
    private ClearEditText contact_search_edit_t;
    private TextView contact_search_btn_t;
    private RelativeLayout search_layouts;
    private LinearLayout add_layout;
    private TextView add_tv;
    String lb;//类型：2 外部人员，3 常用旅客
    /**
     * When true, the add row and both adapter flags are forced on, whatever lb holds.
     */
    boolean isOne;
    /**
     * Server-reported total from the last successful response, checked against start on pull-up;
     * it stays 0 until a response arrives, so an early pull-up goes straight to the end branch.
     */
    private int total;
    private int start = 0;
    /**
     * Page size, sent as the request count and used as the pull-up step.
     */
    int count = 20;
    /**
     * True only until the first response or failure; an empty first result hides the search bar,
     * while later empty results, such as a search with no hits, keep it shown.
     */
    boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the views are set up, because lb and isOne below decide the add row's
        // visibility and the adapter flags.
        initBundData();
        View view = inflater.inflate(R.layout.act_common_contacts_info_fragment, container, false);
        search_layouts = (RelativeLayout) view.findViewById(R.id.search_layouts);
        contact_search_btn_t = (TextView) view.findViewById(R.id.contact_search_btn_t);
        contact_search_edit_t = (ClearEditText) view.findViewById(R.id.contact_search_edit_t);
        add_layout = (LinearLayout) view.findViewById(R.id.common_contacts_info_fragment_add_layout);
        add_tv = (TextView) view.findViewById(R.id.common_contacts_info_fragment_add_tv);
        contentLayout = (ContentErrorLayout) view.findViewById(R.id.common_contacts_info_fragment_contentlayout);
        fragment_layout = (LinearLayout) view.findViewById(R.id.common_contacts_info_fragment_layout);
        listView = (PullToRefreshListView) view.findViewById(R.id.common_contacts_info_fragment_listview);
        if (isOne) {
            SetViewUtils.setVisible(add_layout, isOne);
            adapter = new CommonContactsInfoAdapter(getActivity(), isOne, isOne);
        } else {
            // Without isOne, the add row and adapter flags are on only for lb "2"; for "3" the add
            // row stays hidden although its label is set below, and adding is still offered by the
            // empty-state button.
            SetViewUtils.setVisible(add_layout, "2".equals(lb));
            adapter = new CommonContactsInfoAdapter(getActivity(), "2".equals(lb), "2".equals(lb));
        }
        listView.setAdapter(adapter);
        contentLayout.init(fragment_layout, 1);
        // Both branches build the same editor intent and differ only in the label; the Contact
        // carries lb as its lx, and the result goes to the host activity with request code 17, the
        // same code onClick uses.
        if ("3".equals(lb)) {//旅客状态
            SetViewUtils.setView(add_tv, "添加常用旅客");
            contentLayout.setCommonLeftButtonLayout("添加常用旅客", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    Contact contact = new Contact();
                    contact.setLx(lb);
                    Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
                    intent.putExtra("Contact", contact);
                    getActivity().startActivityForResult(intent, 17);
                }
            }, null);
        } else if ("2".equals(lb)) {
            SetViewUtils.setView(add_tv, "添加外部人员");
            contentLayout.setCommonLeftButtonLayout("添加外部人员", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    Contact contact = new Contact();
                    contact.setLx(lb);
                    Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
                    intent.putExtra("Contact", contact);
                    getActivity().startActivityForResult(intent, 17);
                }
            }, null);
        }
        contentLayout.setErrorXianShow(false);
        // BOTH enables pull-down to reload from the first page and pull-up to append the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting start makes later pull-ups count from the first page; isAdd false
                // marks this load as a replacement, not an append.
                start = 0;
                refreshView(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-ups step by count, so pages neither overlap nor skip. start advances before
                // the check. With total 45, pull-ups load 20 and 40, then 60 reaches the end
                // branch. start keeps growing until a pull-down resets it to 0.
                start += count;
                if (start < total) {
                    refreshView(start, true);
                } else {
                    // The end branch must still call onRefreshComplete, or the list would stay in
                    // its loading state; that call and the end-of-data toast run 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
        contact_search_btn_t.setOnClickListener(this);
        add_layout.setOnClickListener(this);
        // The search button is visible only while the soft keyboard is shown; the isFinishing
        // check skips view changes while the host activity is closing.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (!getActivity().isFinishing()) {
                    SetViewUtils.setVisible(contact_search_btn_t, true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (!getActivity().isFinishing()) {
                    SetViewUtils.setVisible(contact_search_btn_t, false);
                }
            }
        });
        return view;
    }

    /**
     * With no arguments, lb stays null and isOne false, so neither add label is set; with
     * arguments but no "TYPE", lb becomes "1".
     */
    private void initBundData() {
        request = new CommonContactRequest();
        if (getArguments() != null) {
            lb = getArguments().getString("TYPE", "1");
            isOne = getArguments().getBoolean("isOne", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the editor appear when the user returns.
        refreshView(false);
    }

    /**
     * Passing true only triggers the refresh and skips resetting the mode and the content view.
     */
    public void refreshView(boolean isFush) {
        if (!isFush) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    public void refreshView(int start, final boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        // The current search text is sent with every page, so appended pages match the same
        // filter.
        request.setCxtj(contact_search_edit_t.getTextTrim());
        // lb is sent only under B2G, and any value other than "2" is sent as "1", so type "3" goes
        // out as "1".
        if ("B2G".equals(VeApplication.getAppTravelType())) {//B2G

            if ("2".equals(lb)) {//外部人员
                request.setLb("2");
            } else {
                request.setLb("1");//内部人员 旅客
            }
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The success view is shown first; the empty-result branch below then swaps in the
                // fail view.
                contentLayout.setSuccessViewShow();
                listView.onRefreshComplete();
                CommonContactResponse response = PraseUtils.parseJson(json, CommonContactResponse.class);
                if (response.isSuccess()) {
                    // total is refreshed on every page, so a count that changes on the server
                    // moves the pull-up end point.
                    total = response.getSjzts();
                    List<ClksjdxBen> cos = response.getClksjjh();

                    if (cos != null && !cos.isEmpty()) {
                        isFirst = false;
                        SetViewUtils.setVisible(search_layouts, true);
                        // isAdd is true only for pull-up loads.
                        adapter.refreshAdapter(response.getClksjjh(), isAdd);
                    } else {
                        if (isFirst) {
                            SetViewUtils.setVisible(search_layouts, false);
                            isFirst = false;
                        } else {
                            SetViewUtils.setVisible(search_layouts, true);
                        }
                        // For an empty list the add buttons show under B2C, or otherwise only for
                        // lb "2".
                        if ("B2C".equals(CommonContactsInfoFragment.this.apptraveltype)) {
                            contentLayout.setButtonsVisible(true);
                        } else {
                            if ("2".equals(lb)) {
                                contentLayout.setButtonsVisible(true);
                            } else {
                                contentLayout.setButtonsVisible(false);
                            }
                        }
                        // A non-blank filter gives a no-match message quoting the search text;
                        // otherwise a generic empty message is shown.
                        if (StringUtils.isNotBlank(contact_search_edit_t.getTextTrim())) {
                            contentLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "未搜索到与“" + contact_search_edit_t.getTextTrim() + "”相关的联系人");
                        } else {
                            contentLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂时没有相关内容\n\r添加之后买票出游更便捷");
                        }
                    }
                } else {
                    // Clearing isFirst here means a later empty result keeps the search bar
                    // visible.
                    isFirst = false;
                    contentLayout.setButtonsVisible(false);
                    contentLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Ends the pull animation before showing the network error view with its buttons
                // hidden.
                listView.onRefreshComplete();
                isFirst = false;
                contentLayout.setButtonsVisible(false);
                contentLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, "哎呀，断网啦~\n\r请检查您的网络连接");
            }
        });
    }

    /**
     * Under B2G a delete is an add-or-modify request with Xglx "D" and the contact id as passenger
     * id; otherwise a separate delete request carries the id. On success the list reloads the same
     * way onResume does, and on a server error the message from getRtp is shown as a toast.
     */
    public void daleteRequestForjson(ClksjdxBen ben) {
        RequestParams params = null;
        if ("B2G".equals(apptraveltype)) {
            FrequentPassengerAddOrModifyRequest request = new FrequentPassengerAddOrModifyRequest();
            request.setXglx("D");
            request.setPsgid(ben.getClkid());
            params = new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(request.toXML());
        } else {
            ModifyCommonContactRequest request = new ModifyCommonContactRequest();
            request.setClkid(ben.getClkid());
            params = new RequestForJson(apptraveltype).deleteFrequentPassenger(request.toXML());
        }
        new ProgressDialog(getActivity(), true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("删除成功");
                    refreshView(false);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_search_btn_t:
                // Search reuses the reload path; the filter text is read inside refreshView(int,
                // boolean).
                refreshView(false);
                break;
            case R.id.common_contacts_info_fragment_add_layout:
                // Builds the same editor intent as the empty-state button, with request code 17
                // and the Contact's lx set from lb.
                Contact contact = new Contact();
                contact.setLx(lb);
                Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                intent.putExtra("TYPE", 0);
                intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
                intent.putExtra("Contact", contact);
                getActivity().startActivityForResult(intent, 17);
                break;
        }
    }
}

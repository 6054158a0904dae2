/*
 * Builds and runs the send-for-approval dialog. The constructor inflates the layout and lists the
 * orders one per line, each with an optional price. It shows the current approvers, wires the
 * choose link to start SendApproveChoosePeopleActivity for a result, and wires the confirm button
 * to sendApprove. Picked approvers come back through refreshsendApproveChoosePeople, which
 * replaces the list and redraws it. sendApprove posts the orders and approvers as XML and, on
 * success, closes the dialog and asks orderDetailInterface to reload.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SendApproveChoosePeopleActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.request.SendApproveRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 送审界面：送审的单据、审批人（可选择），确定后提交送审
 */
public class CommonSendApproveView implements CommonSendApproveInterface {
	private final Activity activity;
	private final String ywlx;
	private final String cllx;
	private final boolean isMustChoose;
	private final List<RelatedOrderInfo> orders;
	private final String ssbz;
	private final OrderDetailInterface orderDetailInterface;
	/**
	 * Not final, because refreshsendApproveChoosePeople replaces it wholesale; null or empty means
	 * no approver was chosen.
	 */
	private List<ApproverPeopleInfo> approvers;
	private final CustomDialog dialog;
	private final TextView peopleTv;

	/**
	 * Package-private; CommonlyLogic.showApprovalViewShow creates it, registers it as the receiver
	 * for chosen approvers, then calls show().
	 */
	CommonSendApproveView(Activity activity, String ywlx, String cllx, boolean isMustChoose, List<RelatedOrderInfo> orders,
			List<ApproverPeopleInfo> approvers, String ssbz, OrderDetailInterface orderDetailInterface) {
		this.activity = activity;
		this.ywlx = ywlx;
		this.cllx = cllx;
		this.isMustChoose = isMustChoose;
		this.orders = orders;
		this.approvers = approvers;
		this.ssbz = ssbz;
		this.orderDetailInterface = orderDetailInterface;

		// Inflated with a null parent because the view is handed to CustomDialog.setCustomView
		// rather than attached here.
		View view = LayoutInflater.from(activity).inflate(R.layout.common_send_approve_dialog, null);
		TextView ordersTv = (TextView) view.findViewById(R.id.common_send_approve_orders_tv);
		peopleTv = (TextView) view.findViewById(R.id.common_send_approve_people_tv);
		StringBuilder sb = new StringBuilder();
		// Orders are joined one per line, each as its number plus "  ¥" and the formatted price
		// when the price is not blank. For example, order A with price 100 and order B with a
		// blank price give "A  ¥" plus formatPrice("100"), then a newline, then "B".
		if (orders != null) {
			for (RelatedOrderInfo order : orders) {
				// The separator goes only between entries, so the text never starts with a
				// newline.
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(order.getOno());
				if (StringUtils.isNotBlank(order.getPri())) {
					sb.append("  ¥").append(FormatUtils.formatPrice(order.getPri()));
				}
			}
		}
		SetViewUtils.setView(ordersTv, sb.toString());
		refreshPeopleView();
		view.findViewById(R.id.common_send_approve_choose_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CommonSendApproveView.this.activity, SendApproveChoosePeopleActivity.class);
				// The result arrives in the hosting activity's onActivityResult, not here. It
				// reaches this dialog only if it is passed to refreshsendApproveChoosePeople.
				CommonSendApproveView.this.activity.startActivityForResult(intent, CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE);
			}
		});

		dialog = new CustomDialog(activity);
		dialog.setTitle("送审");
		dialog.setCustomView(view);
		dialog.setLeftButton("取消", null);
		// Confirm calls sendApprove, which leaves the dialog open when validation or the request
		// fails.
		dialog.setRightButton("送审", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendApprove();
			}
		});
	}

	void show() {
		dialog.showDialog();
	}

	@Override
	public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> people) {
		// Stores the caller's list reference; a null or empty list brings back the placeholder
		// text.
		approvers = people;
		refreshPeopleView();
	}

	private void refreshPeopleView() {
		// Null and empty lists both show the placeholder saying the company's approval flow
		// applies.
		if (approvers == null || approvers.isEmpty()) {
			SetViewUtils.setView(peopleTv, "未选择（按公司审批流程）");
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (ApproverPeopleInfo people : approvers) {
			// Names are joined with the Chinese enumeration comma, so two approvers show as
			// "name1、name2".
			if (sb.length() > 0) {
				sb.append("、");
			}
			sb.append(people.getSprxm());
		}
		SetViewUtils.setView(peopleTv, sb.toString());
	}

	private void sendApprove() {
		// This check blocks only when a choice is required; otherwise a null or empty approver
		// list is sent as it is.
		if (isMustChoose && (approvers == null || approvers.isEmpty())) {
			ToastUtils.Toast_default("请选择审批人");
			return;
		}
		SendApproveRequest request = new SendApproveRequest();
		request.setYwlx(ywlx);
		request.setCllx(cllx);
		// A null order list becomes an empty list, so XStream still writes the order collection
		// instead of omitting a null field.
		request.setDdjh(orders == null ? new ArrayList<RelatedOrderInfo>() : orders);
		request.setSprjh(approvers);
		request.setSsbz(ssbz);
		// ProgressDialog runs the request and calls back onSuccess with the raw JSON or onFailure
		// on a network error.
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).sendApprove(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				// Only on success is the dialog closed and the detail refreshed; a business
				// failure leaves it open and shows the server's rtp text.
				if (response.isSuccess()) {
					dialog.dismiss();
					ToastUtils.Toast_default("送审成功");
					if (orderDetailInterface != null) {
						orderDetailInterface.refreshViewRequest();
					}
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
				// After a network failure the dialog stays open, so the user can press confirm
				// again.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
}

/*
 * Refund details screen. The response comes either from the Serializable argument read in
 * onCreateView or later through refreshFragmentData. refreshFragmentData stores the response and
 * draws only once the view exists, showing either the failure text or the header fields plus one
 * row per refunded passenger. On success it then passes the response to the host activity's bottom
 * bar. goArrroval builds at most one related-order entry from the stored response and opens the
 * shared approval view, whose refresh callback makes the host reload.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainReturnDdxx;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票详情：退票单信息和退票乘客；加载成功时刷新宿主底部的价格和按钮
 */
public class TrainReturnOrderDetailsFragment extends BaseFragment {
	@ViewInject(R.id.train_return_order_details_tpdh)
	TextView tpdh_tv;
	@ViewInject(R.id.train_return_order_details_ddbh)
	TextView ddbh_tv;
	@ViewInject(R.id.train_return_order_details_tpzt)
	TextView tpzt_tv;
	@ViewInject(R.id.train_return_order_details_sqsj)
	TextView sqsj_tv;
	@ViewInject(R.id.train_return_order_details_ckjh)
	LinearLayout ckjh_layout;
	@ViewInject(R.id.train_return_order_details_fail)
	TextView fail_tv;
	/**
	 * Null until onCreateView runs, so a response delivered earlier is only stored and is drawn
	 * when the view is created.
	 */
	private View view;
	private SearchTrainReturnTicketDetailResponse response;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.train_return_order_details_fragment, container, false);
		x.view().inject(this, view);
		// Falls back to the argument only when no response was pushed in earlier, so an earlier
		// refreshFragmentData value is not overwritten.
		if (response == null && getArguments() != null) {
			response = (SearchTrainReturnTicketDetailResponse) getArguments().getSerializable("SearchTrainReturnTicketDetailResponse");
		}
		refreshFragmentData(response);
		return view;
	}

	public void refreshFragmentData(SearchTrainReturnTicketDetailResponse response) {
		this.response = response;
		// Returns without drawing while the view is not inflated or the response is null; a null
		// response also clears the stored one, because it was assigned above.
		if (view == null || response == null) {
			return;
		}
		// A success flag without ddxx counts as failure, because every header field below reads
		// from ddxx.
		boolean success = response.isSuccess() && response.getDdxx() != null;
		SetViewUtils.setVisible(fail_tv, !success);
		if (!success) {
			// Shows the server's rtp message, or a fixed not-found text when rtp is null; the
			// host's bottom bar is not refreshed on this path.
			SetViewUtils.setView(fail_tv, response.getRtp() == null ? "未查询到退票详情" : response.getRtp());
			return;
		}
		TrainReturnDdxx ddxx = response.getDdxx();
		SetViewUtils.setView(tpdh_tv, "退票单号：" + ddxx.getTpdh());
		SetViewUtils.setView(ddbh_tv, "原订单号：" + ddxx.getDdbh());
		SetViewUtils.setView(tpzt_tv, "退票状态：" + ddxx.getTpztmc());
		SetViewUtils.setView(sqsj_tv, "申请时间：" + ddxx.getSqsj());
		// Clears rows from an earlier call so repeated refreshes do not duplicate passengers.
		ckjh_layout.removeAllViews();
		if (response.getCkjh() != null) {
			for (TrainCkdx ckdx : response.getCkjh()) {
				TextView row = new TextView(getActivity());
				// Padding is given in raw pixels, not dp.
				row.setPadding(0, 8, 0, 8);
				row.setText(ckdx.getCkmc() + "    退票价 ￥" + ckdx.getTpjg());
				ckjh_layout.addView(row);
			}
		}
		((TrainReturnOrderDetailsActivity) getActivity()).refreshBottomView(response);
	}

	/**
	 * 送审：打开送审视图，送审成功后重新加载详情
	 */
	public void goArrroval() {
		List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
		// The host is cast without a type check, so this method needs
		// TrainReturnOrderDetailsActivity as the host or the cast throws.
		final TrainReturnOrderDetailsActivity activity = (TrainReturnOrderDetailsActivity) getActivity();
		// When no details are loaded the list stays empty, and the approval view still opens.
		if (response != null && response.getDdxx() != null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOtp(activity.getDDLX());
			info.setOno(response.getDdxx().getTpdh());
			info.setPri(response.getJgxx().getTphj());
			orderinfo.add(info);
		}
		CommonlyLogic.showApprovalViewShow(activity, "3", "1", false, orderinfo, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				// Asks the host activity to request the details again.
				activity.reuqest();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface commonSendApproveInterface) {
				// 选审批人的结果由宿主OrderDetailActivity交给送审视图
			}
		});
	}
}

/*
 * Shows the rebooking confirmation page. It first mounts the online seat chooser with the seat
 * class already held in CacheTrainB2GData, then requests the order named by the ddbh extra. On
 * success the response JSON is parsed a second time as a TrainOrder and stored in the same
 * singleton cache. A server-side failure toasts the response's message, and a network failure
 * toasts a generic retry text.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.OrderDetailCommonRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOnLinesChooseSeatFrgment;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 改签确认：按Intent的订单编号ddbh从服务器取改签订单存入缓存，为其乘客在线选座（座席取缓存的所选座席）
 */
@ContentView(R.layout.act_train_endorse_check)
public class TrainEndorseCheckActivity extends BaseActivity {
	@ViewInject(R.id.act_train_endorse_check_topview)
	TopView topView;
	public TrainOnLinesChooseSeatFrgment onLinesChooseSeatFrgment = new TrainOnLinesChooseSeatFrgment();

	@Override
	public void initWidget() {
		topView.setTitle("改签确认");
		Bundle bundle = new Bundle();
		// The seat class is set as an argument before the fragment is attached; if the cache holds
		// none, the fragment receives null under TrainZwdx.
		bundle.putSerializable("TrainZwdx", CacheTrainB2GData.getInstance().getTrainZwdx());
		onLinesChooseSeatFrgment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.act_train_endorse_check_choose_seat, onLinesChooseSeatFrgment).commit();
		OrderDetailCommonRequest request = new OrderDetailCommonRequest();
		request.setDdbh(getIntent().getStringExtra("ddbh"));
		// The fragment is committed before this request finishes, so it starts without the fetched
		// order, which reaches the cache only later in onSuccess.
		new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).getTrainOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The same JSON is parsed twice: first as BaseResponse to check the status, then
				// as TrainOrder for the payload.
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					CacheTrainB2GData.getInstance().setTrainOrder(PraseUtils.parseJson(json, TrainOrder.class));
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
}

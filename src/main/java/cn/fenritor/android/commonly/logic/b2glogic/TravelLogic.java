/*
 * Sends an approve or reject decision for one document and reports the outcome. approveOrder fills
 * an ApproveOrderRequest and posts its XML under a progress dialog. It then toasts the result and
 * passes resultImpl the server's success flag, or false on a network error.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.app.Activity;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.ApproveOrderRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

/**
 * 差旅（B2G）公用处理
 */
public class TravelLogic {

	/**
	 * 审批动作：对ddlx类型、编号ddbh的单据（审批流程bpmid）审批通过（sftg为true）或不通过，结果交给resultImpl
	 */
	public static void approveOrder(Activity activity, final boolean sftg, final ResultImpl resultImpl, String ddlx, String ddbh, String bpmid) {
		ApproveOrderRequest request = new ApproveOrderRequest();
		request.setDdlx(ddlx);
		request.setDdbh(ddbh);
		request.setBpmid(bpmid);
		// The boolean is encoded as "1" or "0", the form the request field holds.
		request.setSftg(sftg ? "1" : "0");
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).approveOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				// The toast names the decision only on success; otherwise it shows the server's
				// rtp text.
				if (response.isSuccess()) {
					ToastUtils.Toast_default(sftg ? "审批通过" : "审批不通过");
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				// Called in both branches, so the caller hears back even when the server rejects
				// the request.
				resultImpl.onResult(response.isSuccess());
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
				// A network error reports false just like a server-side failure, so the caller
				// cannot tell the two apart.
				resultImpl.onResult(false);
			}
		});
	}
}

/*
 * Insurance picker used while filling in an order. onCreateView inflates the layout and sends a
 * product query whose cplx is the TYPE argument in text form. A successful reply that carries a
 * list replaces products and draws one clickable TextView per product. Clicking a row flips that
 * product's chosen count, redraws every row, and reports the current choice to the listener if one
 * is set. A network failure is ignored, leaving whatever list was shown before.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 下单选保险：按参数TYPE（产品，1火车票）查询可选保险，点一行选1份或取消；
 * 每次变化把已选保险交给接口，一份未选时为null
 */
public class CommonOrderEditInsuranceFragment extends BaseFragment {
	private CommonOrderEditInsuranceInterface commonOrderEditInsuranceInterface;
	/**
	 * Starts empty so showProducts has nothing to draw until the query returns; it is then
	 * replaced wholesale by the reply's list.
	 */
	private ArrayList<CommonInsuranceTypeInfo> products = new ArrayList<CommonInsuranceTypeInfo>();
	private LinearLayout listLayout;

	public interface CommonOrderEditInsuranceInterface {
		void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos);
	}

	public void setCommonOrderEditInsuranceInterface(CommonOrderEditInsuranceInterface commonOrderEditInsuranceInterface) {
		this.commonOrderEditInsuranceInterface = commonOrderEditInsuranceInterface;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_order_edit_insurance_fragment, container, false);
		listLayout = (LinearLayout) view.findViewById(R.id.common_order_edit_insurance_list);
		InsuranceRequest request = new InsuranceRequest();
		// getInt returns 0 for a missing key, so a missing TYPE and missing arguments both send
		// "0".
		request.cplx = String.valueOf(getArguments() == null ? 0 : getArguments().getInt("TYPE"));
		new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).searchInsuranceProduct(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				InsuranceResponse response = PraseUtils.parseJson(json, InsuranceResponse.class);
				// A success without a list leaves the previous products and rows untouched.
				if (response.isSuccess() && response.bxjh != null) {
					products = response.bxjh;
					showProducts();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
		return view;
	}

	private void showProducts() {
		// The reply can arrive after the fragment has lost its activity; without a context no rows
		// can be built, so it returns.
		if (listLayout == null || getActivity() == null) {
			return;
		}
		listLayout.removeAllViews();
		for (final CommonInsuranceTypeInfo info : products) {
			TextView row = new TextView(getActivity());
			row.setPadding(30, 30, 30, 30);
			// For example, name "X", bxjg "20" and count 1 give "X    ￥20/份    已选1份"; a count of 0
			// shows "未选" instead.
			row.setText(info.getBxmc() + "    ￥" + info.getBxjg() + "/份" + (info.getInsurancechooseCount() > 0 ? "    已选" + info.getInsurancechooseCount() + "份" : "    未选"));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any positive count becomes 0 and zero becomes 1, so this screen never
					// selects more than one copy of a product.
					info.setInsurancechooseCount(info.getInsurancechooseCount() > 0 ? 0 : 1);
					// Rebuilds every row from products, including the clicked one with its new
					// label.
					showProducts();
					ArrayList<CommonInsuranceTypeInfo> choose = new ArrayList<CommonInsuranceTypeInfo>();
					// Collected in products order. The listener receives the same objects, so
					// later toggles also show up through them.
					for (CommonInsuranceTypeInfo item : products) {
						if (item.getInsurancechooseCount() > 0) {
							choose.add(item);
						}
					}
					if (commonOrderEditInsuranceInterface != null) {
						commonOrderEditInsuranceInterface.refreshhasChooseInsuranceInfoList(choose.isEmpty() ? null : choose);
					}
				}
			});
			listLayout.addView(row);
		}
	}

	/** 保险产品查询：产品类型 */
	static class InsuranceRequest extends BaseRequest {
		private static final long serialVersionUID = 1L;
		String cplx;
	}

	/** 保险产品查询响应 */
	static class InsuranceResponse extends BaseResponse {
		private static final long serialVersionUID = 1L;
		/**
		 * Filled by PraseUtils.parseJson from the reply; if the reply has no list it stays null,
		 * which onSuccess checks before use.
		 */
		ArrayList<CommonInsuranceTypeInfo> bxjh;
	}
}

/*
 * Refund detail screen for a tour order, built on OrderDetailActivity. getDDLX and getDDBH
 * identify the order, and onResume loads the refund through getTripOrdersDetail until a load
 * succeeds. The first success attaches the base-info fragment with the response as its argument.
 * Later calls of refreshView push the new response into the fragment's parts and rebuild the
 * bottom price panel. isFirst and response are the shared state: response is replaced on each
 * reply, and isFirst turns false only on success, so a failed first load runs again on the next
 * resume.
 */
package cn.fenritor.android.travel.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelOrderDetailsBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 跟团游退团单详情（extra ddbh为退团单号）：与订单详情共用基本信息，底部为退款合计
 */
public class TravelRefundOrderDetailsActivity extends OrderDetailActivity {
	/**
	 * Latest parsed reply. refreshBootomPriceView reads it, so it must be set before that method
	 * runs.
	 */
	TravelGetTripOrdersDetailResponse response;
	/**
	 * One fragment instance is kept for all loads, and its parts are refreshed in place after the
	 * first load.
	 */
	TravelOrderDetailsBaseInfoFragment baseInfoFragment = new TravelOrderDetailsBaseInfoFragment();
	/**
	 * True until the first successful load. It decides both whether onResume reloads and whether a
	 * reply goes to initView or to the in-place refresh.
	 */
	private boolean isFirst = true;

	@Override
	public String getDDLX() {
		return "07002";
	}

	@Override
	public String getDDBH() {
		// The refund order number comes from the ddbh extra, and refreshView reads it through this
		// method.
		return getIntent().getStringExtra("ddbh");
	}

	@Override
	public void initWidget() {
		setTitleValue("退团详情");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once a load has succeeded, returning to the screen does not reload it.
		if (isFirst) {
			refreshView();
		}
	}

	/**
	 * 加载退团单；第一次成功时放入基本信息，之后直接刷新基本信息中的各部分
	 */
	public void refreshView() {
		TravelGetTripOrdersDetailRequest request = new TravelGetTripOrdersDetailRequest();
		request.setDdbh(getDDBH());
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// A reply that arrives after the activity has started finishing is dropped, so the
				// views of a closing screen are not touched.
				if (isFinishing()) {
					return null;
				}
				response = PraseUtils.parseJson(json, TravelGetTripOrdersDetailResponse.class);
				if (isFirst) {
					Bundle bundle = new Bundle();
					// The response is stored under the key TravelApplyRefundActivity also reads.
					// Arguments are set before initView shows the fragment, since fragment
					// arguments are meant to be set before it is attached.
					bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
					baseInfoFragment.setArguments(bundle);
					if (response.isSuccess()) {
						isFirst = false;
						initView(baseInfoFragment, false, response.formateFpxx(), response.formateTravelInfo(), false);
					} else {
						// A failed first reply still shows the fragment, without invoice or travel
						// info, and leaves isFirst true so the next resume tries again.
						initView(baseInfoFragment, false, null, null, false);
					}
				} else if (response.isSuccess()) {
					// Later successful loads end the pull-to-refresh spinner, then refresh each
					// part of the fragment in turn, and finally rebuild the bottom price panel.
					baseInfoFragment.pullToRefreshScrollView.onRefreshComplete();
					baseInfoFragment.orderNumInfoFragment.refreshView(response, 0);
					baseInfoFragment.orderNumInfoFragment.refreshTravelState(response.getCllx(), response.getSpztmc());
					baseInfoFragment.productInfoFragment.refreshView(response);
					baseInfoFragment.visitorInfoFragment.changeToContacts(response.getLkxxjh());
					baseInfoFragment.visitorInfoFragment.refreshView(false);
					baseInfoFragment.contactInfoFrament.refreshContactInfoFragmentData(response.getLxr(), response.getLxdh(), response.getDzyx());
					refreshBootomPriceView();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// The scroll view may not exist yet if the first load fails, so it is checked
				// before use.
				if (baseInfoFragment.pullToRefreshScrollView != null) {
					baseInfoFragment.pullToRefreshScrollView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 退团费用（成人、儿童）明细，合计为ysje
	 */
	public void refreshBootomPriceView() {
		// A missing or blank price or head count counts as 0. Non-blank values must parse as
		// numbers.
		ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
		double crdj = StringUtils.isNotBlank(response.getCrdj()) ? Double.parseDouble(response.getCrdj()) : 0;
		double etdj = StringUtils.isNotBlank(response.getEtdj()) ? Double.parseDouble(response.getEtdj()) : 0;
		int crrs = StringUtils.isNotBlank(response.getCrrs()) ? Integer.parseInt(response.getCrrs()) : 0;
		int etrs = StringUtils.isNotBlank(response.getEtrs()) ? Integer.parseInt(response.getEtrs()) : 0;
		// For example, 2 adults at 100.0 and 1 child at 50.0 give 250.0, adding one entry with an
		// adult line and a child line. A total of 0 adds no entry at all.
		if (crdj * crrs + etdj * etrs > 0) {
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("退团费用");
			priceInfo.setTotoalPrice(crdj * crrs + etdj * etrs);
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			if (crrs > 0) {
				PriceItem item = new PriceItem();
				item.setName("成人");
				// The unit price is set as the double's string form, so 100 becomes "100.0".
				item.setUnitPrice(crdj + "");
				item.setNumber(crrs);
				fjjh.add(item);
			}
			if (etrs > 0) {
				PriceItem item = new PriceItem();
				item.setName("儿童");
				item.setUnitPrice(etdj + "");
				item.setNumber(etrs);
				fjjh.add(item);
			}
			priceInfo.setFjjh(fjjh);
			dataList.add(priceInfo);
		}
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		// The bottom total shows ysje from the reply, not the sum computed above.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));
		bottomPriceInfo.setButtons(new ArrayList<GroupButton.ButtonConfig>());
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		// The detail list is pushed first, then the bottom info, through two separate calls.
		refreshBootomPriceViewShow(dataList);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}
}

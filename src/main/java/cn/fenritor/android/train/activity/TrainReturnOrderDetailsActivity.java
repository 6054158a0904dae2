/*
 * Shows the detail page of a train ticket refund order and lets an approver act on it. initWidget
 * reads the launch extras, and onResume fetches the detail for the order id. The first successful
 * reply builds the page around a TrainReturnOrderDetailsFragment, and later replies only refresh
 * that fragment. The public refreshBottomView rebuilds the bottom bar with a price breakdown and
 * buttons, and those buttons route to checkApprove or to the fragment's goArrroval. Leaving the
 * page, from the title bar or the back key, always goes through onFinish.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainReturnOrderDetailsFragment;
import cn.fenritor.android.train.request.SearchTrainReturnTicketDetailRequest;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainReturnOrderDetailsActivity extends OrderDetailActivity{

	/**
	 * Launch mode from the MODEL extra, default 1. Mode 2 together with isShowSp enables the
	 * approve and reject buttons, and mode 3 makes leaving the page open the train order list
	 * instead of just finishing.
	 */
	private int model;
	/**
	 * Decides whether the approve and reject buttons may show. The true initializer is overwritten
	 * in intiData by the IS_PEND extra, which defaults to false, and the flag is cleared after a
	 * successful approval.
	 */
	private boolean isShowSp=true;
	/**
	 * Passed unchanged to TravelLogic.approveOrder in checkApprove.
	 */
	private String bpmid;
	/**
	 * Order number from the Orderid extra; getDDBH returns it, and reuqest sends it as the refund
	 * number.
	 */
	private String orderId;

	@Override
	public void initWidget() {
		intiData();
	}

	private void intiData() {
		setTitleValue("退票详情");
		setDoBack(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();
			}
		});
		model=getIntent().getIntExtra("MODEL", 1);
		bpmid=getIntent().getStringExtra("BPMID");
		// IS_PEND replaces the field's true initializer, so a caller that omits it gets no
		// approval buttons.
		isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
		orderId = getIntent().getStringExtra("Orderid");
	}


	/**
	 * Latest detail reply, also replaced by refreshBottomView. checkApprove reads its refund
	 * number, so it must be set before any approval button is tapped.
	 */
	SearchTrainReturnTicketDetailResponse response;
	@Override
	protected void onResume() {
		super.onResume();
		// Fetches only while the page has not yet been built from a successful reply, so returning
		// to the activity later does not reload. After that, reloads come from checkApprove.
		if(isFirstFla){
			reuqest();
		}
	}
	/**
	 * Created once and reused, so a later successful reply refreshes this same fragment instead of
	 * building a new page.
	 */
	TrainReturnOrderDetailsFragment baseFragment=new TrainReturnOrderDetailsFragment();
	private boolean isFirstFla=true;
	public void reuqest(){
		SearchTrainReturnTicketDetailRequest request = new SearchTrainReturnTicketDetailRequest();
		request.setTpdh(getDDBH());
		new ProgressDialog(TrainReturnOrderDetailsActivity.this,true,true).startNetWork(new RequestForJson(apptraveltype).searchTrainReturnTicketDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				response = PraseUtils.parseJson(result, SearchTrainReturnTicketDetailResponse.class);
				if(response.isSuccess()){

					// The first success hands the whole reply to the fragment as its argument and
					// builds the page. The second flag is whether any insurance entries exist, and
					// the last is true only when clxx is present, its cllx is "1" and the order's
					// spzt is not "5".
					if(isFirstFla){
						isFirstFla=false;
						Bundle bundle=new Bundle();
						bundle.putSerializable("SearchTrainReturnTicketDetailResponse",response);
						baseFragment.setArguments(bundle);
						initView(baseFragment,response.getBxjh()!=null&&!response.getBxjh().isEmpty(),null,response.formatTrainTravelInfo(), response.getClxx() != null && "1".equals(response.getClxx().getCllx()) && !"5".equals(response.getDdxx().getSpzt()));
					}else{
						// Later successes keep the existing page and push the new reply into the
						// fragment.
						baseFragment.refreshFragmentData(response);
					}
				}else{
					// An unsuccessful reply still builds the page with the reply attached, but
					// with both flags false and no travel info. isFirstFla stays true, so the next
					// onResume requests again.
					Bundle bundle=new Bundle();
					bundle.putSerializable("SearchTrainReturnTicketDetailResponse",response);
					baseFragment.setArguments(bundle);
					initView(baseFragment,false,null,null,false);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
			}
		});
	}

	@Override
	public String getDDLX(){
		// Maps the refund order type label to its type code through OrderLogic.
		return OrderLogic.getOrderDetailOrderTypeCode("火车票退票单");
	}

	/**
	 * Dispatches bottom bar taps by button title, so these titles must match the ones created in
	 * refreshBottomView exactly.
	 */
	GroupButton.OnItemsClickListener oscl= new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig Button) {
			if("通过".equals(Button.getTitle())){
				checkApprove(true);
			}else if("不通过".equals(Button.getTitle())){
				checkApprove(false);
			}else if("送审".equals(Button.getTitle())){
				baseFragment.goArrroval();
			}		
		}

	};

	/**
	 * Stores the reply for checkApprove, shows the price breakdown, and then shows a bar whose
	 * price is the tphj total.
	 */
	public void refreshBottomView(SearchTrainReturnTicketDetailResponse response){
		this.response=response;
		BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
		refreshBootomPriceViewShow(formatPriceData(response));
		bottomPriceInfo.setPrice(response.getJgxx().getTphj());
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		// Reject is added before approve, and submit goes after both. So with model 2, isShowSp
		// true and sfss "1", the bar holds three buttons in that order. When no button is added,
		// setButtons is never called.
		if(2==model&&isShowSp){
			buttons.add(new GroupButton.ButtonConfig("不通过"));
			buttons.add(new GroupButton.ButtonConfig("通过"));
			bottomPriceInfo.setButtons(buttons);
			}
		if ("1".equals(response.getDdxx().getSfss())) {
			buttons.add(new GroupButton.ButtonConfig("送审"));
			bottomPriceInfo.setButtons(buttons);
		}
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * After a successful approve or reject it reloads the detail, which now goes to
	 * refreshFragmentData, and clears isShowSp so later bar rebuilds omit those two buttons. The
	 * reply's tpdh is used as the order number, so response must already be loaded.
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg,
				new ResultImpl() {

					@Override
					public void onResult(boolean bl) {
						if(bl){
							reuqest();
							isShowSp=false;
						}
					}
				} , "06002",response.getDdxx().getTpdh(), bpmid);
	}

	/**
	 * Builds the price sections in display order: refund fare, 12306 fee, service fee, insurance,
	 * then other. The fee sections are added only when their value is non-blank and not zero.
	 * Values go through Double.parseDouble, which throws NumberFormatException on non-numeric
	 * text.
	 */
	private ArrayList<PriceInfo> formatPriceData(SearchTrainReturnTicketDetailResponse response) {

		ArrayList<PriceInfo> priceInfoArrayList=new ArrayList<>();
		PriceInfo priceInfo=new PriceInfo();
		
		priceInfo.setName("应退票价");
		priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getYtpj()));
		ArrayList<PriceItem> itemList = new ArrayList<PriceItem>();
		// One line per ticket, each of type 3, named by ckmc and priced by its tpjg refund amount.
		for(int i=0;i<response.getCkjh().size();i++){
			PriceItem item = new PriceItem();
			item.setType(3);
			item.setName(response.getCkjh().get(i).getCkmc());
			item.setUnitPrice(response.getCkjh().get(i).getTpjg());
			itemList.add(item);
		}
		priceInfo.setFjjh(itemList);
		priceInfoArrayList.add(priceInfo);

		if(StringUtils.isNotBlank(response.getJgxx().getSxf()) && 0 != Double.parseDouble(response.getJgxx().getSxf())){
			priceInfo=new PriceInfo();
			priceInfo.setName("12306手续费");
			priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getSxf()));
			priceInfoArrayList.add(priceInfo);
		}
		if(StringUtils.isNotBlank(response.getJgxx().getFwf()) && 0 != Double.parseDouble(response.getJgxx().getFwf())){
			priceInfo=new PriceInfo();
			priceInfo.setName("服务费");
			priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
			priceInfoArrayList.add(priceInfo);
		}
		if(response.getBxjh()!=null&&!response.getBxjh().isEmpty()){//保险
			priceInfo=new PriceInfo();
			priceInfo.setName("保险费");
			double hjprice=0;
			ArrayList<PriceItem> newestPriceItems=new ArrayList<>();
			for (TrainInsuranceInfo item: response.getBxjh()) {
				PriceItem priceItem=new PriceItem();
				priceItem.setName(item.getBxmc());
				// An insurance entry missing either bxfs or zbxf is still listed, but it gets no
				// count and adds nothing to the total. Example: entries with bxfs "2", zbxf "40"
				// and bxfs "1", zbxf "20" give counts 2 and 1 and a total of 60. A count of "1.9"
				// is truncated to 1.
				if(StringUtils.isNotBlank(item.getBxfs())&&StringUtils.isNotBlank(item.getZbxf())){
					priceItem.setNumber((int)Double.parseDouble(item.getBxfs()));
					hjprice+=Double.parseDouble(item.getZbxf());
				}
				newestPriceItems.add(priceItem);
			}
			priceInfo.setTotoalPrice(hjprice);
			priceInfo.setFjjh(newestPriceItems);
			priceInfoArrayList.add(priceInfo);
		}
		if(StringUtils.isNotBlank(response.getJgxx().getQtf()) && 0 != Double.parseDouble(response.getJgxx().getQtf())){
			priceInfo=new PriceInfo();
			priceInfo.setName("其他");
			priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getQtf()));
			priceInfoArrayList.add(priceInfo);
		}
		return priceInfoArrayList;
	}

	@Override
	public String getDDBH() {
		return orderId;
	}

	/**
	 * Consumes every key by returning true. Only back does anything, and it goes through onFinish
	 * just like the title bar back button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			onFinish();
			break;
		default:
			break;
		}
		return true;
	}

	private void onFinish(){
		// In mode 3 the train order list is opened on page 1, and this activity is handed to
		// VeApplication.cleanAcitivitysFromStack instead of calling finish.
		if(3==model){
			Intent intent=new Intent(this, TrainOrderListActivity.class);
			intent.putExtra("CurrentPage",1);
			startActivity(intent);
			VeApplication.cleanAcitivitysFromStack(this);
			return;
		}
		finish();
	}


}

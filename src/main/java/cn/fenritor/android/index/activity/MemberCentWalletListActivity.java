/*
 * Shows transaction records in two tabs, the consumption bill (index 0) and recharge records
 * (index 1), each backed by a fragment that holds its own request object. The title bar's filter
 * button opens a single-choice bottom dialog for whichever tab is current. Picking an item writes
 * that item's code into the tab's request and reloads the fragment. Switching tabs loads a
 * fragment that has no data yet, or else updates the filter marker. The first resume loads the
 * first tab after a short delay, and activity results can replace a tab's whole request.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.index.fragment.MemberCentRechargeListFragment;
import cn.fenritor.android.index.fragment.MemberCentWalletListFragment;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_wallet_list_layout)
public class MemberCentWalletListActivity extends BaseActivity {

	@ViewInject(R.id.member_cent_wallet_list_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;

	@ViewInject(R.id.member_cent_wallet_list_topview)
	private TopView topview;
	
	/**
	 * Request codes compared in onActivityResult.
	 */
	private int JUMP_TO_SCREEN_POR = 100;
	private int JUMP_TO_SCREEN_REC = 101;
	private int JUMP_TO_SCREEN_CAS = 102;
	
	MemberCentWalletListFragment consumptionFragment = new MemberCentWalletListFragment();
	MemberCentRechargeListFragment rechargeFragment = new MemberCentRechargeListFragment();
	
	/**
	 * Label and code arrays are parallel: the position picked in a dialog indexes both the label
	 * array and the code array.
	 */
	String[] detail_arr = OrderLogic.preDepositBillTypeValue;
	String[] pay_arr = OrderLogic.rechargeRecordTypeValue;
	String[] detail_code = OrderLogic.preDepositBillTypeCode;
	String[] pay_code = OrderLogic.rechargeRecordTypeCode;
	/**
	 * Remember the last filter picked, starting at 0, so each dialog reopens with that item
	 * checked.
	 */
	int detail_position;
	int pay_position;
	private boolean isFirst  = true;
	@Override
	public void initWidget() {
		topview.setTitle("交易记录");
		topview.setRightButtontext("筛选");
		topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// Only tab positions 0 and 1 open a dialog; any other position ignores the tap.
				if (toolbuttom.getCurrentPosition() == 0) {
					showDetialDialog();
				}else if(1==toolbuttom.getCurrentPosition()){
					showPayDialog();
				}
			}
		});		
		initBindFragment();
	}

	/**
	 * Example: picking item 2 sets the recharge request's czzt to pay_code[2], records
	 * pay_position = 2, reloads the recharge tab and closes the dialog.
	 */
	private void showPayDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setSingleItems(pay_arr, pay_position, true, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				RechargeRecordRequest request = rechargeFragment.rewardListRequest;
				request.setCzzt(pay_code[position]);
				pay_position = position;
				rechargeFragment.refreshView(false);
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("筛选");
		dialog.setType(1);
		dialog.showDialogBottom();
	}

	/**
	 * Same flow as showPayDialog, but the picked detail_code goes into the bill request's lx
	 * field.
	 */
	private void showDetialDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setSingleItems(detail_arr, detail_position, true, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProDepositBillRequest request = consumptionFragment.rewardListRequest;
				request.setLx(detail_code[position]);
				detail_position = position;
				consumptionFragment.refreshView(false);
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("筛选");
		dialog.setType(1);
		dialog.showDialogBottom();
	}

	/**
	 * Titles and fragments are added in the same order, so tab index 0 is 收支明细 and index 1 is
	 * 充值记录. Each fragment gets its LX argument before the adapter is built.
	 */
	private void initBindFragment() {
		ArrayList<String> icatorStr = new ArrayList<String>();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		icatorStr.add("收支明细");
		Bundle consumptionBundle = new Bundle();
		consumptionBundle.putString("LX", "81053405");
		consumptionFragment.setArguments(consumptionBundle);
		fragments.add(consumptionFragment);

		
		icatorStr.add("充值记录");
		Bundle rechargeBundle = new Bundle();
		rechargeBundle.putString("LX", "81053401");
		rechargeFragment.setArguments(rechargeBundle);
		fragments.add(rechargeFragment);

		toolbuttom.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(),fragments));
		
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

			@Override
			public void onChange(int oldPos, int newPos) {
				// The filter marker is updated only when the tab already has data; an empty tab is
				// loaded instead.
				if (newPos == 0) {
					if(!consumptionFragment.hasData()){
						consumptionFragment.refreshView(false);
					}else{
						refreshScreenNotice(consumptionFragment.rewardListRequest.existScreen());
					}
				} else if (1 == newPos) {
					if(!rechargeFragment.hasData()){
						rechargeFragment.refreshView(false);
					}else{
						refreshScreenNotice(rechargeFragment.rewardListRequest.existScreen());
					}
				}
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isFirst limits the load to the first resume. It runs 500 ms later on the main thread,
		// and later resumes do not reload.
		if(isFirst){
			isFirst = false;
			new Handler().postDelayed(new  Runnable(){
				
				@Override
				public void run() {
					consumptionFragment.refreshView(false);
				}
			}, 500);
		}
	}
	
	/**
	 * Shows or hides the marker next to the title bar's right button.
	 */
	public void refreshScreenNotice(boolean isShow) {
		topview.setRighttextNoticeShow(isShow);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null data is ignored and resultCode is not checked. A returned request replaces the
		// fragment's request outright, but the dialog's remembered position is left as it was.
		if(data!=null){
			if (JUMP_TO_SCREEN_POR == requestCode) {
				ProDepositBillRequest request = (ProDepositBillRequest) data.getSerializableExtra("ProDepositBillRequest");
				if (request != null) {
					consumptionFragment.rewardListRequest = request;
					consumptionFragment.refreshView(false);
				}
			} else if (JUMP_TO_SCREEN_REC == requestCode) {
				RechargeRecordRequest request = (RechargeRecordRequest) data.getSerializableExtra("RechargeRecordRequest");
				if (request != null) {
					rechargeFragment.rewardListRequest = request;
					rechargeFragment.refreshView(false);
				}
			} 
		}
	}
}

/*
 * Runs the home screen as a set of tab fragments that share one container and are shown or hidden
 * by tab index. In initWidget the activity adds the tab fragments that fit the app mode: B2G-only
 * gets a single IndexFragment, B2C gets the B2C travel list, and B2G picks its travel list from
 * CacheB2GData.getTravelConfirm(). refreshShow then shows the fragment for index 1 to 4, hides the
 * rest and tells the bottom menu which tab is chosen. A LOGIN_CHANGE broadcast repeats this for
 * the current tab and reloads the open product list into CacheData.cpbh. The city update service
 * and the receiver live from initWidget until onDestroy.
 */
package cn.fenritor.android.index.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.service.UpdateCityService;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.fragment.B2CIndexBasicFragment;
import cn.fenritor.android.index.fragment.B2GIndexBasicFragment;
import cn.fenritor.android.index.fragment.IndexB2CZGLTFragment;
import cn.fenritor.android.index.fragment.IndexBottomMenuFragment;
import cn.fenritor.android.index.fragment.IndexFragment;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.android.index.fragment.MemberCentTravelFragment;
import cn.fenritor.android.index.fragment.MembercentMyTravelItemFragment;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;

/**
 * 首页
 */
@ContentView(R.layout.indexactivity_layout)
public class IndexActivity extends BaseActivity{
	/**
	 * Tab 3 content. refreshShow shows it only for index 3.
	 */
	BaseFragment serverFragment = new MemberCentAllOrderFragment(0,false);
	/**
	 * Tab 2 content in B2C mode, and in B2G mode when the travel confirm flag is "0".
	 */
	BaseFragment travleFragment = new MembercentMyTravelItemFragment(true);
	/**
	 * Tab 2 content in B2G mode when the travel confirm flag is anything other than "0".
	 */
	BaseFragment b2gTravelFragment = new MemberCentTravelFragment();
	/**
	 * Tab 4 content.
	 */
	MemberCentFragment vipFragment = new MemberCentFragment(false);
	public IndexBottomMenuFragment bottomMenuFragment = new IndexBottomMenuFragment();
	/**
	 * Tab 1 content for B2C, or for B2G with no login. initWidget swaps in IndexB2CZGLTFragment in
	 * B2C-only mode, before refreshLoginState adds it, so the swapped instance is the one that
	 * gets added.
	 */
	Fragment b2CIndexBasicFragment = new B2CIndexBasicFragment();
	/**
	 * Tab 1 content when the travel type is B2G and a member is logged in. Its
	 * b2GApplyBillFragment is started and stopped by refreshShow.
	 */
	B2GIndexBasicFragment b2GIndexBasicFragment = new B2GIndexBasicFragment();
	/**
	 * Broadcast action that the receiver listens for, once registered in initWidget.
	 */
	public static final String LOGIN_CHANGE = "LOGIN_CHANGE";

	private LoginChangeReceiver changeReceiver;
	private Intent intentcityservice;
	private boolean isShowFirstInterface = false;
	/**
	 * Read from the "index" extra, falling back to 1 when the extra is missing.
	 */
	int index;

	@Override
	public void initWidget() {
		index = getIntent().getIntExtra("index", 1);
		mSwipeBackLayout.setEnableGesture(false);
		registerLoginChangeReceiver();
		intentcityservice = new Intent(this, UpdateCityService.class);
		startService(intentcityservice);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// In B2G-only mode the whole layout is swapped for IndexFragment and none of the tab
		// fragments are added. This is why refreshShow is skipped in that mode.
		if (CommonlyLogic.isJustB2G()) {
			SetViewUtils.setVisible(findViewById(R.id.index_layout_3he1_layout), false);
			SetViewUtils.setVisible(findViewById(R.id.index_layout_fragmentb2g), true);
			transaction.add(R.id.index_layout_fragmentb2g, new IndexFragment()).commit();
		}else{
			if (CommonlyLogic.isJustB2C()) {
				b2CIndexBasicFragment = new IndexB2CZGLTFragment();
			}
			if("B2C".equals(apptraveltype)){
				transaction.add(R.id.index_layout_fragment, serverFragment).add(R.id.index_layout_fragment, travleFragment).add(R.id.index_layout_fragment, vipFragment);
				transaction.replace(R.id.index_bottom_menu_layout, bottomMenuFragment).commit();
			}else{
				if("0".equals(CacheB2GData.getTravelConfirm())){
					transaction.add(R.id.index_layout_fragment, serverFragment).add(R.id.index_layout_fragment, travleFragment).add(R.id.index_layout_fragment, vipFragment);
					transaction.replace(R.id.index_bottom_menu_layout, bottomMenuFragment).commit();
				}else{
					transaction.add(R.id.index_layout_fragment, serverFragment).add(R.id.index_layout_fragment, b2gTravelFragment).add(R.id.index_layout_fragment, vipFragment);
					transaction.replace(R.id.index_bottom_menu_layout, bottomMenuFragment).commit();
				}
			}
			// Adds the tab 1 fragment that matches the current login, in its own transaction after
			// the tab fragments.
			refreshLoginState();
		}
		isShowFirstInterface = getIntent().getBooleanExtra("isShowFirstInterface", false);
		if (isShowFirstInterface && !CommonlyLogic.isJustB2G()) {
			// Runs the transactions committed above right away, so the isAdded, isHidden and
			// isVisible checks in refreshShow see those fragments and do not queue a second add.
			getSupportFragmentManager().executePendingTransactions();
			refreshShow(1);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume while no member is logged in. A successful registration stores a
		// member login, so later resumes skip the call.
		if (!CacheLoginMemberInfo.isLogin()) {
			equipmentRegistration();
		}
	}
	/**
	 * <p>刷新首页显示内容</p>
	 * @param index
	 */
	public void refreshShow(int index) {
		// For the home tab, refreshLoginState runs first, so the home fragment that fits the
		// current login is added or refreshed before it is shown.
		if (1 == index) {
			refreshLoginState();
		}
		//新布局访问
		if(b2CIndexBasicFragment != null && "B2C".equals(VeApplication.getAppTravelType())){
			refreshFragment(b2CIndexBasicFragment, 1 == index);
			//隐藏b2gindex
			if (b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().hide(b2GIndexBasicFragment).commitAllowingStateLoss();
			}
		}else if(b2GIndexBasicFragment != null && "B2G".equals(VeApplication.getAppTravelType())){
			refreshFragment(b2GIndexBasicFragment, 1 == index);
			//隐藏b2cindex
			if (b2CIndexBasicFragment != null && b2CIndexBasicFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().hide(b2CIndexBasicFragment).commitAllowingStateLoss();
			}
		}
		//刷新我的出行B2C
		if("B2C".equals(apptraveltype)){
			//提前加入fragment
			if (!travleFragment.isAdded()) {
				// Adds the travel fragment if it is not in the manager yet. This can happen when
				// the mode chosen in initWidget added the other travel fragment.
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.index_layout_fragment, travleFragment);
				transaction.commitAllowingStateLoss();
			}
			refreshFragment(travleFragment, (2 == index));
			((MembercentMyTravelItemFragment)travleFragment).refreshView(false);
		}else{//刷新我的出行B2G
			if("0".equals(CacheB2GData.getTravelConfirm())){
				//提前加入fragment
				if (!travleFragment.isAdded()) {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.index_layout_fragment, travleFragment);
					transaction.commitAllowingStateLoss();
				}
				refreshFragment(travleFragment, (2 == index));
				((MembercentMyTravelItemFragment)travleFragment).refreshView(false);
			}else{
				//提前加入fragment
				if (!b2gTravelFragment.isAdded()) {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.index_layout_fragment, b2gTravelFragment);
					transaction.commitAllowingStateLoss();
				}
				refreshFragment(b2gTravelFragment, (2 == index));
				((MemberCentTravelFragment)b2gTravelFragment).refreshView();
			}
		}
		// With index 3 this shows serverFragment when it is hidden. Every other index hides it
		// when it is visible.
		refreshFragment(serverFragment, (3 == index));
		refreshFragment(vipFragment, (4 == index));
		// Example: refreshShow(4) hides the home, travel and tab 3 fragments, shows vipFragment,
		// marks tab 4 in the menu and stops the roll.
		bottomMenuFragment.refreshChooseShow(index);
		//选中首页时开始滚动，否则停止
		if (1 == index) {
			// The apply bill roll runs only while the home tab is chosen, and only once the B2G
			// home fragment has been added.
			if (b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()) {
				b2GIndexBasicFragment.b2GApplyBillFragment.startRoll();
			}
		}else{
			if (b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()) {
				b2GIndexBasicFragment.b2GApplyBillFragment.stopRoll();
			}
		}
	}

	private void refreshB2GFragment() {
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so the getIntent() calls below read the new extras.
		setIntent(intent);
		if (intent != null) {
			int index = getIntent().getIntExtra("index", -1);
			// -1 means no tab was asked for, so the current tab stays. B2G-only mode is skipped
			// because it has no tab fragments.
			if (-1 != index&&!CommonlyLogic.isJustB2G()) {
				refreshShow(index);
			}
		}
	}

	/**
	 * Commits only when the state must change: show when hidden, hide when visible.
	 * commitAllowingStateLoss lets this run after the state has been saved, for example from the
	 * broadcast receiver, without throwing.
	 */
	private void refreshFragment(Fragment fragment,boolean isShow){
		if(isShow){
			if(fragment.isHidden()){
				getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
			}
		}else{
			if(fragment.isVisible()){
				getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
			}
		}
	}
	
	/**
	 * Asks the server for the open products and stores their codes in CacheData.cpbh. On failure
	 * the cached value stays as it was.
	 */
	private void getAvailableProducts(){
		BaseRequest request =new BaseRequest();
		ProgressDialog pd=new ProgressDialog(this, false);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
			
			@Override
			public String onSuccess(String json) {
				GetAvailableProductsResponse response =PraseUtils.parseJson(json, GetAvailableProductsResponse.class);
				if (response.isSuccess()) {
					// When the response has a non-blank cpbh, it overrides the joined list.
					// Example: a cpjh list with codes "A" and "B" gives "A,B", but a cpbh of "X"
					// turns the result into "0100,0200,X".
					String cpbh = "";
					if (response.getCpjh() != null) {
						cpbh = getOpenProductNumber(response.getCpjh());
					}
					if (StringUtils.isNotBlank(response.getCpbh())) {
						cpbh = "0100,0200,"+response.getCpbh();
					}
					CacheData.cpbh = cpbh;
				}
				return null;
			}
		});
	}
	
	/**
	 * Joins each product's code with commas and no trailing comma. Example: codes "A" and "B" give
	 * "A,B", and an empty list gives "".
	 */
	private String getOpenProductNumber(ArrayList<OpenProductInfo> cpjh) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cpjh.size(); i++) {
			sb.append(cpjh.get(i).getCpbh());
			if(i!=cpjh.size()-1){
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * <p>刷新登录相关的view</p>
	 * 
	 */
	private void refreshLoginState() {
		// Each branch commits at most one transaction. It either adds the home fragment or, when
		// that fragment is already added, reloads its data.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		//B2G类型并且登录
		if("B2G".equals(VeApplication.getAppTravelType())&&CacheLoginMemberInfo.isLogin()){
			if (!b2GIndexBasicFragment.isAdded()) {
				try {
					transaction.add(R.id.index_layout_fragment, b2GIndexBasicFragment);
					transaction.commitAllowingStateLoss();
				} catch (Exception e) {
				}
			}else{
				b2GIndexBasicFragment.refreshRecordData();
			}
		}else{
			// Taken for B2C mode and for B2G with no login. cleanRecommendData runs only for the
			// B2CIndexBasicFragment type, not for the B2C-only variant.
			if (!b2CIndexBasicFragment.isAdded()) {
				transaction.add(R.id.index_layout_fragment, b2CIndexBasicFragment);
				transaction.commitAllowingStateLoss();
			}else{
				if (b2CIndexBasicFragment instanceof B2CIndexBasicFragment) {
					((B2CIndexBasicFragment)b2CIndexBasicFragment).cleanRecommendData();
				}
			}
		}
	}
	
	private void registerLoginChangeReceiver() {
		try {
			IntentFilter myIntentFilter = new IntentFilter();
			myIntentFilter.addAction(LOGIN_CHANGE);
			changeReceiver = new LoginChangeReceiver();
			LogUtils.e("注册LOGIN_CHANGE");
			// Unregistered in onDestroy. A failure here is only logged, so the activity still
			// starts.
			registerReceiver(changeReceiver, myIntentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public class LoginChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Broadcasts that arrive while the activity is finishing are ignored. The product list
			// is reloaded in every mode, but tabs are refreshed only when tab fragments exist.
			if (LOGIN_CHANGE.equals(action) && !isFinishing()) {
				if (!CommonlyLogic.isJustB2G()) {
					refreshShow(bottomMenuFragment.getCurrentIndex());
					bottomMenuFragment.refreshNoticeSignShow();
				}
				getAvailableProducts();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (changeReceiver != null) {
			unregisterReceiver(changeReceiver);
		}
		// Stops the service that initWidget started, and clears the "EMP_BRANKS" preference.
		stopService(intentcityservice);
		SharedPreferencesUtils.putObject("EMP_BRANKS", null);
	}
	
	/**
	 * 设备注册
	 */
	private void equipmentRegistration() {
		ProgressDialog pd=new ProgressDialog(this, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).equipmentRegistration(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				
			}
			
			@Override
			public String onSuccess(String json) {
				LoginResponse response=PraseUtils.parseJson(json, LoginResponse.class);
				if (response.isSuccess()) {
					// A successful registration switches the stored travel type to B2C and marks
					// the returned member as logged in.
					SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
					CacheLoginMemberInfo.setVipMember(response);
					CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, IndexActivity.this);
				}
				return null;
			}
		});
	}
}

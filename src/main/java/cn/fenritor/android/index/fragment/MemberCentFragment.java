/*
 * Builds the member centre screen: onCreateView inflates the layout, keeps its views in fields and
 * sends most row taps to one shared onClick switch. onResume and the login request result both
 * call refreshLoginShow with the cached member, which switches between the guest and member panels
 * and fills the name, grade and balances from the LoginResponse. Most rows pass
 * MemberLoginLogic.checkLogin with request code 100 first, and request codes 101 and 102 make
 * onActivityResult ask the IndexActivity host to refresh. Two rows make a network call and pick
 * which screen to open from the reply, and the QR row shows a stored image in a share dialog.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentMyMoneybagActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentRewardListAcivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.MembercentMyTravelActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.index.request.GetAdviseListRequest;
import cn.fenritor.android.index.response.MemberCentSuggestListResponse;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 会员中心首页
 *
 */
public class MemberCentFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Root of the inflated layout; every findViewById in the init methods goes through it, so
	 * those methods only work after onCreateView has set it.
	 */
	private RelativeLayout rootView;
	private ScrollViewForStretchingView scrollview;
	/**
	 * Header bar whose alpha the scroll listener changes.
	 */
	private LinearLayout top_layout;
	private ImageView install_img;
	private ImageView message_img;
	/**
	 * Shown only for a logged-in member whose getWdxx is "1"; hidden in the guest state.
	 */
	private ImageView red_img;
	//未登录
	private RelativeLayout login_layout;
	private RelativeLayout no_login_layout;
	private TextView login;
	private TextView nologin_tv;
	//已经登录
	private RelativeLayout memberinfo_layout;
	private TextView member_grade;
	//未登录
	private RelativeLayout unmember_layout;
	//已登录
	private RelativeLayout haslogin_layout;
	private ImageView head_img;
	private TextView name;

	/**
	 * Its text depends on whether the stored APPTRAVELTYPE preference is "B2C"; set on every
	 * refreshLoginShow.
	 */
	TextView commoninfo_hint;

	//功能
	private RelativeLayout travel_layout;

	//订单
	private LinearLayout order_layout;
	//公告
	private LinearLayout announce_layout;
	//后面五个功能
	private ImageView function_version_new_img;
	private TextView function_version_hint;
	private TextView function_clean_hint;
	//跳转登陆返回
	private final int JUMP_TO_LOGIN = 100;
	// 钱包
	String money;
	/**
	 * Bound in initLogininfos and filled in the logged-in branch of refreshLoginShow.
	 */
	private TextView moneybag;
    private TextView sharereadreward_tv;
    private TextView intagral_tv;
	/**
	 * Public no-argument constructor lets the system re-create the fragment; isShowBack then keeps
	 * its default of true.
	 */
	public MemberCentFragment(){
		super();
	}
	private boolean isShowBack = true;
	public MemberCentFragment(boolean isShowBack) {
		this.isShowBack = isShowBack;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself; the
		// cast needs the layout root to be a RelativeLayout.
		rootView = (RelativeLayout) inflater.inflate(R.layout.member_cent_fragment, container, false);
		top_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_top_layout);
		install_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_install_img);
		message_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_message_img);
		red_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_messagenum_img);
		scrollview = (ScrollViewForStretchingView) rootView.findViewById(R.id.member_cent_fragment_scrollview);
		login_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_login_layout);
		order_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_function_order_layout);
		nologin_tv = (TextView) rootView.findViewById(R.id.member_cent_fragment_nologin_tv);

		memberinfo_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_haslogin_layout);
		member_grade = (TextView) rootView.findViewById(R.id.member_cent_fragment_vip_membergrade);
		unmember_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_unlogin_layout);
		haslogin_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_haslogin_layout);
		head_img = (ImageView) rootView.findViewById(R.id.member_cent_fragment_vip_head_img);
		name = (TextView)      rootView.findViewById(R.id.member_cent_fragment_vip_name);
		commoninfo_hint = (TextView) rootView.findViewById(R.id.member_cent_fragment_function_common_hint);
		
		// Must come after install_img and message_img are looked up, since it sets listeners on
		// those fields.
		initTopView();
		scrollview.setScrollViewListener(new ScrollViewListener() {
			@Override
			public void onScrollChanged(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				//下拉的时候 x y 都是负数
				int height = top_layout.getHeight();
				// Alpha runs from fully opaque at the top to transparent after one bar height. For
				// a 200 px bar at scrollY 50 it is 1 - 50 / 200 = 0.75. A bar height of 0 never
				// reaches the division, because scrollY > 0 then falls through to the last branch.
				if (scrollY <= 0) {
					top_layout.setAlpha(1f);
				} else if ((scrollY > 0) && (scrollY <= height)) {
					float scale = (float) scrollY / height;
					top_layout.setAlpha(1 - scale);
				} else {
					top_layout.setAlpha(0f);
				}
			}
		});

		// Both panels go to onClick; refreshLoginShow keeps only one of them visible at a time.
		memberinfo_layout.setOnClickListener(this);
		unmember_layout.setOnClickListener(this);
		// These bind moneybag, travel_layout, announce_layout and the other fields that
		// refreshLoginShow reads, which onResume calls after onCreateView.
		initLogininfos();
		initFunctionView();
		initHorizontalView();
		return rootView;
	}

	/**
	 * Binds the wallet, reward and points values and routes their enclosing rows to the shared
	 * onClick.
	 */
	private void initLogininfos(){
		moneybag = (TextView) rootView.findViewById(R.id.member_cent_fargment_moneybag_tv);
		sharereadreward_tv = (TextView) rootView
				.findViewById(R.id.member_cent_fargment_sharereadreward_tv);
		intagral_tv = (TextView) rootView
				.findViewById(R.id.member_cent_fargment_intagral_tv);
		rootView.findViewById(R.id.member_cent_fargment_intagral_layout)
				.setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fargment_sharereadreward_layout)
				.setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fargment_moneybag_layout)
				.setOnClickListener(this);
	}

	/**
	 * Binds the QR, complaint, order and notice rows; announce_layout is kept in a field because
	 * refreshLoginShow shows or hides it.
	 */
	private void initHorizontalView(){
		//二维码
		rootView.findViewById(R.id.member_cent_fragment_ewm_layout).setOnClickListener(this);
		//投诉回复
		rootView.findViewById(R.id.member_cent_fragment_suggest_layout).setOnClickListener(this);
		//我的订单
		rootView.findViewById(R.id.member_cent_fragment_myorders_layout).setOnClickListener(this);
		//已登录下的 公告 行
		announce_layout = (LinearLayout) rootView.findViewById(R.id.member_cent_fragment_announce_layout);
		announce_layout.setOnClickListener(this);
	}

	/**
	 * The settings and message icons have their own listeners instead of the shared switch, so
	 * they open with no login check.
	 */
	private void initTopView(){
		install_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MemberCentSystemToolsActivity.class));
			}
		});
		message_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),MemberCentMessageActivity.class));
			}
		});
	}

	/**
	 * Keeps travel_layout in a field so refreshLoginShow can show it for B2G only; the other four
	 * rows are just routed to onClick.
	 */
	private void initFunctionView(){
		//直接差旅
		travel_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_fragment_function_mytravel_layout);
		travel_layout.setOnClickListener(this);
		//我的飞机火车票
		rootView.findViewById(R.id.member_cent_fragment_function_orders_layout).setOnClickListener(this);
		//常旅客
		rootView.findViewById(R.id.member_cent_fragment_function_common_layout).setOnClickListener(this);
		//特惠关注
		rootView.findViewById(R.id.member_cent_fragment_function_subscribe_layout).setOnClickListener(this);
		rootView.findViewById(R.id.member_cent_fragment_function_checkin_layout).setOnClickListener(this);
	}


	@Override
	public void onResume() {
		// Runs before super.onResume, so each return to this screen re-reads the cached member and
		// shows changes made in other screens.
		refreshLoginShow(CacheLoginMemberInfo.getVipMember());
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; ids not listed fall to default and do nothing.
		switch (v.getId()) {
			case R.id.member_cent_fragment_haslogin_layout:
				// The screen opens only when checkLogin returns true; it gets the same code 100
				// that onActivityResult watches.
				if(MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					getActivity().startActivity(new Intent(getActivity(),UserInfoActivity.class));
				}
				break;
			case R.id.member_cent_fragment_unlogin_layout:	//点头像跳转到登陆界面
				// Started through the host activity, so by Android rules the result goes to the
				// activity's onActivityResult, not straight to this fragment's.
				getActivity().startActivityForResult(new Intent(getActivity(), WXEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);
				break;
			case R.id.member_cent_fragment_function_mytravel_layout:		//差旅页面
				// No login check here; request 102 makes onActivityResult call refreshShow(1) on
				// the host whatever the result.
				startActivityForResult(new Intent(getActivity(),MembercentApprovalActivity.class),102);
				break;
			case R.id.member_cent_fragment_function_orders_layout:		//我的订单页面
				if(MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					getActivity().startActivity(new Intent(getActivity(),MemberCentAllordersActivity.class).putExtra("type", 0));
				}
				break;
			case R.id.member_cent_fragment_function_common_layout:
				if(MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					getActivity().startActivity(new Intent(getActivity(),CommonInfoActivity.class));
				}
				break;
			case R.id.member_cent_fragment_function_checkin_layout:
				if(MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					// A travel-confirm value of exactly "0" opens MembercentNewMyTravelActivity;
					// any other value opens MembercentMyTravelActivity.
					if (CacheB2GData.getTravelConfirm().equals("0")) {
						startActivity(new Intent(getActivity(),MembercentNewMyTravelActivity.class));
					} else {
						startActivity(new Intent(getActivity(),MembercentMyTravelActivity.class));
					}
				}
				break;
			case R.id.member_cent_fragment_function_subscribe_layout:
				// Tests isLogin directly, so a guest is sent to the login screen with type 0; a
				// member opens favourites with request 101.
				if(CacheLoginMemberInfo.isLogin()){
					startActivityForResult(new Intent(getActivity(),MemberCentMyFavorateActivity.class),101);
				}else{
					getActivity().startActivityForResult(new Intent(getActivity(), WXEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);	
				}
				break;
			case R.id.member_cent_fragment_ewm_layout:
				if(CacheLoginMemberInfo.isLogin()){
					// Only members reach share(); guests get the same login screen as the
					// favourites row.
					share();
				}else{
					getActivity().startActivityForResult(new Intent(getActivity(), WXEntryActivity.class).putExtra("type", 0),JUMP_TO_LOGIN);

				}
				break;
			case R.id.member_cent_fragment_myorders_layout:		//我的机票订单
				if(MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class,JUMP_TO_LOGIN)){
					
					// Sends an empty BaseRequest as XML to subscribeSearch behind a progress
					// dialog; the reply decides which order screen opens.
					new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).subscribeSearch(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						
						@Override
						public String onSuccess(String json) {
							MembercentMyorderListResponse membercentMyorderListResponse = PraseUtils.parseJson(json, MembercentMyorderListResponse.class);
							// A null or empty getDyjh list opens MemberCentMyOrderActivity with
							// type "0700"; a non-empty one opens the list screen. A reply that is
							// not successful opens nothing and shows no message.
							if (membercentMyorderListResponse.isSuccess()) {
								if (membercentMyorderListResponse.getDyjh() == null || membercentMyorderListResponse.getDyjh().isEmpty()) {
									getActivity().startActivity(new Intent(getActivity(),MemberCentMyOrderActivity.class).putExtra("type", "0700"));
								}else {
									getActivity().startActivity(new Intent(getActivity(),MembercentMyorderListActivity.class));
								}
							}
							
							return null;
						}
						
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							// Transport failures show a fixed toast; the error and msg arguments
							// are not used.
							ToastUtils.Toast_default("获取订阅记录失败");
						}
						
					});
				}
				break;
			case R.id.member_cent_fragment_announce_layout:		//公告信
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
					getActivity().startActivity(new Intent(getActivity(),MemberCentNoticeListActivity.class));
				}
				break;
			case R.id.member_cent_fragment_suggest_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
					// The query runs from a start date to today: end is today's short date string,
					// and the start comes from VeDate.getNextMonthShort on end with offset -1.
					GetAdviseListRequest request = new GetAdviseListRequest();
					String end = VeDate.getStringDateShort();
					request.setKssj(VeDate.getNextMonthShort(end, -1));
					request.setJssj(end);
					new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdviseList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
						
						@Override
						public String onSuccess(String json) {
							MemberCentSuggestListResponse  membercentSuggestListResponse= PraseUtils.parseJson(json, MemberCentSuggestListResponse.class);
							// Success with a null or empty getTsjyjh opens the new-suggestion
							// form; otherwise the existing list opens.
							if (membercentSuggestListResponse.isSuccess()) {
							
								if (membercentSuggestListResponse.getTsjyjh() == null || membercentSuggestListResponse.getTsjyjh().isEmpty()) {
									startActivity(new Intent(getActivity(),MemberCentSuggestActivity.class));
								}else{
									startActivity(new Intent(getActivity(),MembercentSuggestListActivity.class));
								}
							}else{
								// Shows the server's getRtp text when present, else a fixed
								// failure message.
								ToastUtils.Toast_default(TextUtils.isEmpty(membercentSuggestListResponse.getRtp()) ? "获取投诉建议失败"
										: membercentSuggestListResponse.getRtp());
							}
							return null;
						}
						
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
							ToastUtils.Toast_default("获取投诉建议失败");
						}
					});
				}
				break;
			case R.id.member_cent_fargment_moneybag_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
					startActivity(new Intent(getActivity(), MemberCentMyMoneybagActivity.class));
				}
				break;
			case R.id.member_cent_fargment_sharereadreward_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
					// Uses request 101, so the host is refreshed only if the reward screen returns
					// an Intent.
					startActivityForResult(new Intent(getActivity(), MemberCentRewardListAcivity.class),101);
				}
				break;
			case R.id.member_cent_fargment_intagral_layout:
				if (MemberLoginLogic.checkLogin(getActivity(), IndexActivity.class, JUMP_TO_LOGIN)) {
					getActivity().startActivity(new Intent(getActivity(), MemberCentMyCreditsActivity.class));
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first so the base class handles the result before this dispatch on request
		// code.
		super.onActivityResult(requestCode, resultCode, data);
		if (JUMP_TO_LOGIN == requestCode) {
			// Redraws from the cached member whatever resultCode is, so a cancelled login falls
			// back to the guest view when the cache is empty.
			refreshLoginShow(CacheLoginMemberInfo.getVipMember());
		}else if (101 == requestCode) {
			// For 101 the host refreshes only when the child returned a data Intent; the cast
			// requires the host to be IndexActivity, or a ClassCastException is thrown.
			if (data !=null) {
				((IndexActivity)getActivity()).refreshShow(1);	
			}
		}else if (102 == requestCode) {
			((IndexActivity)getActivity()).refreshShow(1);	
		}
	}

	/**
	 * A null response is treated as logged out: it calls CacheLoginMemberInfo.cancellationLogin
	 * and hides the member-only rows. A non-null one fills the member panel.
	 */
	public void refreshLoginShow(LoginResponse loginResponse){
		if("B2C".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))){
			SetViewUtils.setView(commoninfo_hint,"常旅客/地址/发票/银行卡");
		}else{
			SetViewUtils.setView(commoninfo_hint,"常旅客/地址/发票");
		}
		// In the guest state the order, travel and notice rows and the unread marker are hidden,
		// and only the guest panel is shown.
		if(loginResponse==null){
			CacheLoginMemberInfo.cancellationLogin(getActivity());
			SetViewUtils.setVisible(red_img, false);
			SetViewUtils.setVisible(unmember_layout, true);
			SetViewUtils.setVisible(memberinfo_layout,false);
			SetViewUtils.setVisible(order_layout,false);
			SetViewUtils.setVisible(travel_layout,false);
			SetViewUtils.setVisible(announce_layout,false);
		}else{
			SetViewUtils.setVisible(red_img, "1".equals(loginResponse.getWdxx()));
			// Keeps the travel type for the B2G test below; the notice row re-reads it from
			// VeApplication.
			apptraveltype = VeApplication.getAppTravelType();
			isShowOrderReword();
			SetViewUtils.setVisible(unmember_layout, false);
			SetViewUtils.setVisible(memberinfo_layout,true);
			// B2G shows the travel row and a fixed grade label; any other type hides the row and
			// uses getHydj, or a default label when it is null.
			if("B2G".equals(apptraveltype)){
				//如果B2G 就显示差旅
				SetViewUtils.setVisible(travel_layout,true);
				SetViewUtils.setView(member_grade,"差旅会员");
			}else{
				SetViewUtils.setVisible(travel_layout,false);
				SetViewUtils.setView(member_grade,null==loginResponse.getHydj()? "普通会员" :loginResponse.getHydj());
			}
			SetViewUtils.setView(name, loginResponse.getXm());
			SetViewUtils.setVisible(announce_layout,"B2G".equals(VeApplication.getAppTravelType()));
			// A null balance shows "¥0"; otherwise it is formatted with a ¥ prefix. Only null is
			// tested here, while the reward total below also treats a blank string as zero.
			SetViewUtils.setView(moneybag,loginResponse.getYck()==null?"\u00a50":"\u00a5"+FormatUtils.formatPrice(loginResponse.getYck()));
			SetViewUtils.setView(sharereadreward_tv,(StringUtils.isNotBlank(loginResponse.getJlze())?"\u00a5"+FormatUtils.formatPrice(loginResponse.getJlze()):"\u00a50"));
			// Points are shown as the raw string, with "0" when null.
			SetViewUtils.setView(intagral_tv,loginResponse.getKyjf() == null ? "0" : loginResponse.getKyjf());
		}
		// Runs in both states so the head image is always reset.
		SetViewUtils.setHeadBg(head_img);
	}


	/**
	 * Hides the order row when the stored COMPID preference equals "whpw"; any other value, null
	 * included, shows it.
	 */
	private void isShowOrderReword() {
		if("whpw".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
			SetViewUtils.setVisible(order_layout,false);
		}else{

			SetViewUtils.setVisible(order_layout,true);
		}
	}

	/**
	 * The QR image is a file path stored under APP_B2GSHARE_EWM; a blank path or a file that
	 * decodes to null bitmap both end in the same failure toast.
	 */
	private void share() {
		 String saveName = SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
		if (StringUtils.isNotBlank(saveName)) {
			Bitmap bgmap = BitmapFactory.decodeFile(saveName);
			if (bgmap!=null) {
				final CustomDialog dialog = new CustomDialog(getActivity());
				dialog.setTitle("二维码分享");
				dialog.showCloseIcon();
				ImageView img = new ImageView(getActivity());
				img.setImageBitmap(bgmap);
				dialog.setCustomView(img);
				dialog.setCanceledOnTouchOutside(true);
				// The cancel button gets a null listener and relies on the dialog's default
				// handling.
				dialog.setLeftButton("取  消", null);
				dialog.setRightButton("分  享", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Shares the same file path that was decoded, then closes the dialog.
						SharedUtils.showOnekeyshare(null, false, getActivity(), saveName);
							dialog.dismiss();
					}
				});
				dialog.showDialog();
			}else{
				ToastUtils.Toast_default("二维码获取失败");
			}
		}else{
			ToastUtils.Toast_default("二维码获取失败");
		}
	}
}

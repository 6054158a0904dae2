/*
 * Shows a paged list of reward records and the accumulated reward amount, for one of two reward
 * types chosen by the JYLX argument. onCreateView wires the views, the adapter and the pull
 * listener, and onResume starts a refresh through loadingView. Each pull calls refreshView, which
 * posts rewardListRequest and fills the total, the list, or the empty and error views from the
 * response. rewardListRequest and total are shared by the pull listener and the response callback
 * to page through the records 20 at a time.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.adapter.MemberCentRewardOrderListAdapter;
import cn.fenritor.android.index.request.RewardListRequest;
import cn.fenritor.android.index.response.RewardListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class MemberCentRewardOrderListFragment extends BaseFragment {
	private ContentErrorLayout contentErrorLayout;
	/**
	 * Reward type: 1 selects order rewards, and any other value selects share-read rewards for the
	 * titles, empty messages and buttons below.
	 */
	int jylx;
	private LinearLayout fragment_layout;
	LinearLayout price_layout;
	private MemberCentRewardOrderListAdapter adapter;
	private PullToRefreshListView listView;
	private TextView total_price;
	TextView title_tv;
	RewardListRequest rewardListRequest=new RewardListRequest();
	/**
	 * Record count from the last successful response; it stays 0 until one arrives, so a pull-up
	 * before any load only shows the finished toast.
	 */
	int total;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The key defaults to 1 when missing; with no arguments at all, jylx stays 0, the
		// share-read branch is used and the request type is left unset.
		if(null!=getArguments()){
			jylx=getArguments().getInt("JYLX", 1);
			rewardListRequest.setJllx(String.valueOf(jylx));
		}
		View view = inflater.inflate(R.layout.member_cent_reward_order_list_fragment,
				container,false);
		contentErrorLayout=(ContentErrorLayout)view.findViewById(R.id.member_cent_reward_order_list_fragment_error_content_layout);
		fragment_layout=(LinearLayout)view.findViewById(R.id.member_cent_reward_order_list_fragment_layout);
		price_layout=(LinearLayout)view.findViewById(R.id.member_cent_reward_order_list_fragment_price_layout);
		total_price=(TextView)view.findViewById(R.id.member_cent_reward_order_list_fragment_total_price);
		listView=(PullToRefreshListView)view.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
		title_tv=(TextView)view.findViewById(R.id.member_cent_wallet_order_list_fragment_title_tv);

		adapter=new MemberCentRewardOrderListAdapter(getActivity(),jylx, new ArrayList<>());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshView(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pages are 20 records long. With total 45: start 0 becomes 20 and loads, 20
				// becomes 40 and loads, and 40 becomes 60, which is not below 45, so nothing is
				// requested.
				int start=rewardListRequest.getStart()+20;
				if(start<total){
					rewardListRequest.setStart(start);
					refreshView(true);
				}else{
					// The pull indicator still has to be closed when nothing is left to load; this
					// is posted 500 ms later on a Handler bound to the current thread.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					},500L);
				}

			}
		});
		contentErrorLayout.init(fragment_layout,1);
		// Order rewards get two empty-state buttons: share the QR image, or return result 100 with
		// index 1 to the host activity and finish it.
		if(1==jylx){
			title_tv.setText("订单奖励累计");
			contentErrorLayout.setCommonLeftButtonLayout("分享二维码给好友", "去首页找产品", new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {

					share();
				}
			}, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					getActivity().setResult(100,new Intent().putExtra("index",1));
					getActivity().finish();
				}
			});
		}else{
			title_tv.setText("分享阅读奖励累计");
			// Share-read rewards get one button, which starts IndexActivity on index 1 instead of
			// finishing the host.
			contentErrorLayout.setCommonLeftButtonLayout("去首页找产品", null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					startActivity(new Intent(getActivity(), IndexActivity.class).putExtra("index",1));
				}
			},null);
		}

		contentErrorLayout.setErrorXianShow(false);
		return view;
	}
	private void share() {

		// The stored value is the file path of the QR image; a blank path and an undecodable file
		// end in the same failure toast.
		final String saveName= SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
		if(StringUtils.isNotBlank(saveName)){
			Bitmap bgmap=BitmapFactory.decodeFile(saveName);
			if(bgmap!=null){
				final CustomDialog dialog= new CustomDialog(getActivity());
				dialog.setTitle("二维码分享");
				dialog.showCloseIcon();
				ImageView img = new ImageView(getActivity());
				img.setImageBitmap(bgmap);
				dialog.setCustomView(img);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setLeftButton("取  消", null);
				dialog.setRightButton("分  享", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The share call gets the saved file path, not the decoded bitmap.
						SharedUtils.showOnekeyshare(null, false, getActivity(),saveName);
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

	@Override
	public void onResume() {
		super.onResume();
		loadingView(false);
	}

	/**
	 * When isFush is false, the list is switched to allow both pull directions and the content
	 * view is shown before the refresh starts.
	 */
	public void loadingView(boolean isFush){
		if(!isFush){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	/**
	 * With isAdd false, start is reset to 0 so a reload begins at the first page; with true, it
	 * keeps the offset the pull-up listener already advanced.
	 */
	public void refreshView(final boolean isAdd){
		if(!isAdd){
			rewardListRequest.setStart(0);
		}
		ProgressDialog dialog=new ProgressDialog(getActivity(),false,true);
		dialog.startNetWork(new RequestForJson(apptraveltype).rewardList(rewardListRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// The indicator is closed before parsing, so it closes even when the
						// response reports failure.
						listView.onRefreshComplete();
						contentErrorLayout.setSuccessViewShow();
						RewardListResponse response=PraseUtils.parseJson(result,RewardListResponse.class);
						if(response.isSuccess()){
							total=response.getZts();
							SetViewUtils.setView(total_price,"¥"+FormatUtils.formatPrice(response.getLjjlje()));
							// A zero accumulated amount counts as no records: the empty message
							// and buttons are shown and the adapter is not touched. total has
							// already been stored.
							if(0.0==response.getLjjlje()){
								contentErrorLayout.setButtonsVisible(true);
								if(1==jylx){
									contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error,"暂时没有相关内容\n\r将二维码分享给好友，好友完成订单，即可获得订单奖励哦~！");
								}else{
									contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error,"暂时没有相关内容\n\r将产品分享给好友，好友完成阅读，即可获得奖励哦~！");
								}
							}else {
								adapter.refreshData(response.getJljh(),isAdd);
							}
						}  else{
							contentErrorLayout.setButtonsVisible(false);
							contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error,"访问中断，努力修复中~\n\r请稍后尝试访问");
						}
						return null;
					}
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog){
						// A network failure closes the indicator and shows the offline message
						// without buttons; the list and total keep their earlier contents.
						listView.onRefreshComplete();
						contentErrorLayout.setButtonsVisible(false);
						contentErrorLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error,"哎呀，断网啦~\n\r请检查您的网络连接");
					}
				});
	}

	public boolean hasData(){
		return adapter!=null && adapter.getCount()>0;
	}

}

/*
 * Shows the names of the products returned by the available-products request in a plain list on
 * the B2C home page. The fetched products sit in recommendData, which outlives the view, so a
 * recreated view only requests again when that list is empty. cleanRecommendData empties the list,
 * clears the display and, once a view exists, fetches again. refreshListShow copies the product
 * names into the adapter.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * B2C首页：为当前会员推荐可预订的产品
 */
public class B2CIndexBasicFragment extends BaseFragment {
	private ListView listView;
	private ArrayAdapter<String> adapter;
	/** 推荐的产品，登录状态变化后清空重新获取 */
	private ArrayList<OpenProductInfo> recommendData = new ArrayList<OpenProductInfo>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_b2c_basic_fragment, container, false);
		TopView topView = (TopView) view.findViewById(R.id.b2c_index_basic_topview);
		topView.setTitle("首页");
		topView.setLeftImgGone();
		listView = (ListView) view.findViewById(R.id.b2c_index_basic_listview);
		// A mutable list is passed because refreshListShow calls clear and add on the adapter.
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		if (recommendData.isEmpty()) {
			loadRecommendData();
		} else {
			refreshListShow();
		}
		return view;
	}

	/**
	 * 清空推荐数据，界面已建好时按当前登录状态重新获取
	 */
	public void cleanRecommendData() {
		recommendData.clear();
		refreshListShow();
		// listView is set only in onCreateView, so before the view exists the data stays empty and
		// onCreateView loads it later.
		if (listView != null) {
			loadRecommendData();
		}
	}

	private void loadRecommendData() {
		new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				GetAvailableProductsResponse response = PraseUtils.parseJson(json, GetAvailableProductsResponse.class);
				// A failed response or a missing product list leaves the current data and display
				// untouched.
				if (response.isSuccess() && response.getCpjh() != null) {
					recommendData.clear();
					recommendData.addAll(response.getCpjh());
					refreshListShow();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	private void refreshListShow() {
		// Before onCreateView the adapter is null, so this does nothing and the names are copied
		// when the view is built.
		if (adapter == null) {
			return;
		}
		adapter.clear();
		for (OpenProductInfo info : recommendData) {
			adapter.add(info.getCpmc());
		}
		adapter.notifyDataSetChanged();
	}
}

/*
 * Pages through the member's trips filtered by a status code that is held in type and mirrored
 * into request's zt. The constructor stores the type both in the arguments bundle and in the
 * field. onViewCreated reads it back from the bundle before the base view setup runs, so a
 * fragment recreated through the no-argument constructor still gets its saved type.
 * refreshvCurrentView swaps in a request from the filter screen but reapplies the type, and
 * doRequest turns its clear flag into the base load's append flag.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.fenritor.android.index.adapter.MemberCentListAdapter;
import cn.fenritor.android.index.adapter.MembercentMyTravelListAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelInfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

/**
 * 待确认（type 0）或已确认（type 3）的行程列表，筛选条件在request中；界面建好时加载一次
 */
public class MembercentMyTravelConfirmFragment extends MemberCentPageListFragment<MembercentMyTravelInfos> {
	MembercentMyTravelRequest request = new MembercentMyTravelRequest();
	/** 行程状态：0待确认，3已确认 */
	int type;

	public MembercentMyTravelConfirmFragment() {
		this(0);
	}

	/**
	 * Builds a new arguments bundle holding only TYPE, replacing any arguments set earlier, then
	 * sets the base's waitLoad and emptyMessage.
	 */
	public MembercentMyTravelConfirmFragment(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("TYPE", type);
		setArguments(bundle);
		setType(type);
		waitLoad = true;
		emptyMessage = "暂时没有相关行程";
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		if (null != getArguments()) {
			// Falls back to the current field when the bundle has no TYPE; calling setType rather
			// than assigning the field keeps zt in step and lets a subclass override it, as
			// MembercentMyTravelItemFragment does.
			setType(getArguments().getInt("TYPE", type));
		}
		// The type is settled before super runs, so any load the base starts here already sees the
		// right zt.
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	MemberCentListAdapter<MembercentMyTravelInfos> newAdapter() {
		return new MembercentMyTravelListAdapter(getActivity(), new ArrayList<MembercentMyTravelInfos>());
	}

	@Override
	RequestParams search(RequestForJson requestForJson) {
		return requestForJson.myTravelSearch(request.toXML());
	}

	@Override
	Class<MembercentMyTravelResponse> responseClass() {
		return MembercentMyTravelResponse.class;
	}

	/**
	 * 设置行程状态
	 */
	public void setType(int type) {
		this.type = type;
		// For example, type 3 becomes zt "3".
		request.setZt(String.valueOf(type));
	}

	@Override
	public MembercentMyTravelRequest getRequest() {
		return request;
	}

	/**
	 * 采用筛选界面返回的条件重新加载；未返回条件时按原条件加载
	 */
	public void refreshvCurrentView(MembercentMyTravelRequest travelRequest) {
		if (null != travelRequest) {
			// The passed request replaces the held one outright, so earlier filters are dropped,
			// and its zt is overwritten with this fragment's type.
			request = travelRequest;
			request.setZt(String.valueOf(type));
		}
		// Always reloads from the first page.
		doRequest(true);
	}

	/**
	 * isClear为true时从第一页重新加载并替换，否则追加下一页。界面未建好时建好后加载
	 */
	public void doRequest(boolean isClear) {
		// The flag is inverted: doRequest(true) calls load(false), which replaces the list, and
		// doRequest(false) appends the next page.
		load(!isClear);
	}
}

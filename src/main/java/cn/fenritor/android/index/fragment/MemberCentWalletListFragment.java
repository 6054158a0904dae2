/*
 * Lists the wallet's income and expense entries page by page on top of MemberCentPageListFragment.
 * The overrides give the base list rewardListRequest, an adapter over an empty list, a deposit
 * bill search built from that request, and ProDepositBillResponse to parse into. Filter changes
 * reach the server on the next refreshView. loaded casts the host to MemberCentWalletListActivity,
 * so the fragment must live in that activity.
 */
package cn.fenritor.android.index.fragment;

import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentListAdapter;
import cn.fenritor.android.index.adapter.MemberCentWalletListAdapter;
import cn.fenritor.android.index.entity.ProDepositBillInfos;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.response.ProDepositBillResponse;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

/**
 * 钱包收支明细：参数LX为功能编号，查询条件在rewardListRequest中，由界面的筛选修改后调用refreshView重新加载
 */
public class MemberCentWalletListFragment extends MemberCentPageListFragment<ProDepositBillInfos> {
	/**
	 * Public and long-lived, so the screen can set setLx on it before calling refreshView.
	 */
	public ProDepositBillRequest rewardListRequest = new ProDepositBillRequest();

	@Override
	public ProDepositBillRequest getRequest() {
		return rewardListRequest;
	}

	@Override
	MemberCentListAdapter<ProDepositBillInfos> newAdapter() {
		return new MemberCentWalletListAdapter(getActivity(), new ArrayList<ProDepositBillInfos>());
	}

	@Override
	RequestParams search(RequestForJson requestForJson) {
		// LX is read again on every search; getArguments must not be null here or this throws.
		rewardListRequest.setGnbh(getArguments().getString("LX"));
		return requestForJson.proDepositBillSearch(rewardListRequest.toXML());
	}

	@Override
	Class<ProDepositBillResponse> responseClass() {
		return ProDepositBillResponse.class;
	}

	/**
	 * 加载后按当前条件刷新界面上筛选的提示标记
	 */
	@Override
	void loaded() {
		((MemberCentWalletListActivity) getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
	}

	/**
	 * 按rewardListRequest加载：isAdd为false时从第一页重新加载并替换，为true时追加下一页
	 */
	public void refreshView(boolean isAdd) {
		load(isAdd);
	}
}

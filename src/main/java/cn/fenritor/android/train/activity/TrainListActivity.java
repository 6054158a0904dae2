/*
 * Queries trains between the departure and arrival stations on the travel date given in the
 * intent, and shows them through a list fragment and a sort fragment. Both fragments are attached
 * and committed synchronously before the request starts. show() then caches the response, or null
 * on failure, in CacheTrainB2GData. It either hands the split train list to the sort fragment or
 * tells the list fragment to show its failure view. The title starts at a count of "0" and is
 * rewritten through setTitleCount.
 */
package cn.fenritor.android.train.activity;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketListFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSortFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.request.GetLeftSeatsRequest;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 车次列表：按Intent的出发站点cfzd、到达站点ddzd和乘车日期ccrq向服务器查询，结果和日期存入CacheTrainB2GData，底部为排序筛选栏
 */
@ContentView(R.layout.act_train_list)
public class TrainListActivity extends BaseActivity {
	@ViewInject(R.id.act_train_list_topview)
	TopView topView;
	public TrainScrambleForTicketListFragment trainListFragment = new TrainScrambleForTicketListFragment();
	TrainSortFragment sortFragment = new TrainSortFragment();

	@Override
	public void initWidget() {
		getSupportFragmentManager().beginTransaction().replace(R.id.act_train_list_fragment, trainListFragment)
				.replace(R.id.act_train_list_sort, sortFragment).commit();
		// executePendingTransactions forces the fragments to attach now, before show() can call
		// into them from the network callback.
		getSupportFragmentManager().executePendingTransactions();
		setTitleCount("0");
		GetLeftSeatsRequest request = new GetLeftSeatsRequest();
		request.setCfzd(getIntent().getStringExtra("cfzd"));
		request.setDdzd(getIntent().getStringExtra("ddzd"));
		request.setCcrq(getIntent().getStringExtra("ccrq"));
		// The travel date is cached alongside the request; TrainWriteOrderActivity later reads it
		// as the order's departure date.
		CacheTrainB2GData.getInstance().setQueryTime(getIntent().getStringExtra("ccrq"));
		new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).searchTrain(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				show(PraseUtils.parseJson(json, TrainListResponse.class));
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure takes the same path as an empty result: the cached response is
				// set to null and the failure view is shown.
				show(null);
			}
		});
	}

	private void show(TrainListResponse response) {
		CacheTrainB2GData.getInstance().setResponse(response);
		// A null response, a null train list and an empty list all end in the failure view, so the
		// sort fragment is only fed non-empty data.
		if (response != null && response.getCcjh() != null && !response.getCcjh().isEmpty()) {
			// The split list is loaded into the sort fragment first, and only then is screenList
			// called on it.
			sortFragment.refreshData(TrainLogic.splidData(response.getCcjh()));
			sortFragment.screenList();
		} else {
			trainListFragment.setFailContentView();
		}
	}

	/**
	 * 标题显示车次数
	 */
	public void setTitleCount(String count) {
		topView.setTitle("车次列表(" + count + "趟)");
	}
}

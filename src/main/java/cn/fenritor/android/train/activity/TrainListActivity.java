package cn.fenritor.android.train.activity;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketListFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSortFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 车次列表：列表取自CacheTrainB2GData中的查询结果，底部为排序筛选栏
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
		getSupportFragmentManager().executePendingTransactions();
		setTitleCount("0");
		TrainListResponse response = CacheTrainB2GData.getInstance().getResponse();
		if (response != null && response.getCcjh() != null && !response.getCcjh().isEmpty()) {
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

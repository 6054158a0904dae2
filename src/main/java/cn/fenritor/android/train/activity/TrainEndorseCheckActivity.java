package cn.fenritor.android.train.activity;

import android.os.Bundle;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOnLinesChooseSeatFrgment;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 改签确认：为缓存中改签订单的乘客在线选座（座席取缓存的所选座席）
 */
@ContentView(R.layout.act_train_endorse_check)
public class TrainEndorseCheckActivity extends BaseActivity {
	@ViewInject(R.id.act_train_endorse_check_topview)
	TopView topView;
	public TrainOnLinesChooseSeatFrgment onLinesChooseSeatFrgment = new TrainOnLinesChooseSeatFrgment();

	@Override
	public void initWidget() {
		topView.setTitle("改签确认");
		Bundle bundle = new Bundle();
		bundle.putSerializable("TrainZwdx", CacheTrainB2GData.getInstance().getTrainZwdx());
		onLinesChooseSeatFrgment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.act_train_endorse_check_choose_seat, onLinesChooseSeatFrgment).commit();
	}
}

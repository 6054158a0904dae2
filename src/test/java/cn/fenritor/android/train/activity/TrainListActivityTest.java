package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.junit.Test;

public class TrainListActivityTest extends TrainActivityTestBase {
	private String list() {
		return String.join(",", texts(screen).stream().filter(t -> t.matches("车次列表.*|[GDT]\\d+")).toList());
	}

	/** Job 35: TrainSortFragment; filter ORs in a group, ANDs across groups. */
	@Test
	public void sortBothWaysAndFilter() {
		open(TrainListActivity.class, new Intent());
		String[] steps = { "出发", "G101,T109,D321", "从早到晚", "D321,T109,G101", "价格", "T109,D321,G101", "从低到高", "G101,D321,T109", "耗时",
				"G101,D321,T109", "从短到长", "T109,D321,G101" };
		for (int i = 0; i < steps.length; i += 2) {
			click(steps[i]);
			assertEquals("车次列表(3趟)," + steps[i + 1], list());
		}
		CacheTrainB2GData.getInstance().setOnlyCanBuy(true);
		click("筛选", "动车", "直达/特快/快速", "出发车站", "北京南", "确定");
		assertEquals("车次列表(0趟)", list());
		click("筛选", "确定");
		assertEquals("车次列表(1趟),D321", list());
		assertTrue(activity.findViewById(R.id.showchik).isShown());
	}
}

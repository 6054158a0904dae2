/*
 * Checks sorting and filtering of the searched train list from TrainActivityTestBase. The list is
 * read as the header text plus the train numbers, in screen order.
 */
package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;

import cn.fenritor.vip.ui.wlmqrh.R;

import org.junit.Test;

public class TrainListActivityTest extends TrainActivityTestBase {
	private String list() {
		// Keeps only the header and texts shaped like a G, D or T train number, joined by commas,
		// for example 车次列表(3趟),G101,T109,D321.
		return String.join(",", texts(screen).stream().filter(t -> t.matches("车次列表.*|[GDT]\\d+")).toList());
	}

	/** TrainSortFragment over the searched trains; filter ORs in a group, ANDs across groups; clearing shows all again. */
	@Test
	public void sortBothWaysAndFilter() {
		search();
		// Pairs of text to tap and the train order expected afterwards.
		String[] steps = { "出发", "G101,T109,D321", "从早到晚", "D321,T109,G101", "价格", "T109,D321,G101", "从低到高", "G101,D321,T109", "耗时",
				"G101,D321,T109", "从短到长", "T109,D321,G101" };
		for (int i = 0; i < steps.length; i += 2) {
			click(steps[i]);
			assertEquals("车次列表(3趟)," + steps[i + 1], list());
		}
		// Two types from the same group are ORed, leaving D321 and G101, and the showchik view
		// appears once a filter is active.
		click("筛选", "高铁/城际", "动车", "确定");
		assertEquals("车次列表(2趟),D321,G101", list());
		assertTrue(activity.findViewById(R.id.showchik).isShown());
		// A 00:00-06:00 departure window is ANDed with the type group and leaves no train.
		click("筛选", "出发时段", "00:00-06:00", "确定", "价格");
		assertEquals("车次列表(0趟)", list());
		click("筛选", "清空筛选", "确定");
		assertEquals("车次列表(3趟),T109,D321,G101", list());
	}
}

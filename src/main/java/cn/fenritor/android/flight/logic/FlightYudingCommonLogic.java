/*
 * Shared booking logic held in one eagerly created instance; restoreDefaults resets each screen
 * group the way tapping row 0 does in the child adapter, choosing only its first entry.
 */
package cn.fenritor.android.flight.logic;

import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;

import java.util.ArrayList;

/**
 * 预订公共逻辑
 */
public class FlightYudingCommonLogic {
	private static final FlightYudingCommonLogic instance = new FlightYudingCommonLogic();

	public static FlightYudingCommonLogic getInstance() {
		return instance;
	}

	/**
	 * 清空筛选：每组只选中第0项"不限"，直接修改传入的对象
	 */
	public void restoreDefaults(ArrayList<SCreenGroupItem> groups) {
		if (groups == null) {
			return;
		}
		for (SCreenGroupItem group : groups) {
			for (int i = 0; i < group.getChildata().size(); i++) {
				group.getChildata().get(i).setChoose(i == 0);
			}
		}
	}
}

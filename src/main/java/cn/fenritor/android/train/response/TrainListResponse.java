/*
 * Holds the parsed train list and filters it. doScreen first keeps only trains with tickets when
 * asked, through TrainAssembleListData.getHaveTicket. isMatchAll then applies each filter group
 * through TrainLogic.isMatch. A null train list gives an empty result.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;

import java.util.ArrayList;

/**
 * 车次列表响应
 */
public class TrainListResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 车次集合 */
	private ArrayList<TrainCcdx> ccjh;

	public ArrayList<TrainCcdx> getCcjh() {
		return ccjh;
	}

	/**
	 * 筛选：同一组内选中项满足其一即可，各组之间须同时满足；onlyCanBuy时只留有票车次。
	 * 返回新的列表（保持原顺序），ccjh本身不变
	 */
	public ArrayList<TrainCcdx> doScreen(ArrayList<SCreenGroupItem> groups, boolean onlyCanBuy) {
		ArrayList<TrainCcdx> result = new ArrayList<TrainCcdx>();
		if (ccjh == null) {
			return result;
		}
		// getHaveTicket returns a new list, and otherwise ccjh is only read, so ccjh is left
		// unchanged either way.
		ArrayList<TrainCcdx> source = onlyCanBuy ? new TrainAssembleListData().getHaveTicket(ccjh) : ccjh;
		for (TrainCcdx ccdx : source) {
			if (isMatchAll(groups, ccdx)) {
				result.add(ccdx);
			}
		}
		return result;
	}

	/**
	 * Matching is OR within a group and AND across groups. A group with nothing chosen, or a null
	 * group list, lets every train pass. For example, with types {GC, D} and time {06-12}, a D
	 * train leaving at 08:10 matches, while a GC train leaving at 13:00 fails the time group.
	 */
	private boolean isMatchAll(ArrayList<SCreenGroupItem> groups, TrainCcdx ccdx) {
		if (groups != null) {
			for (SCreenGroupItem group : groups) {
				// getChooseData must not return null, since isEmpty is called on it directly.
				ArrayList<ScreenChildBase> chooseData = group.getChooseData();
				if (chooseData.isEmpty()) {
					continue;
				}
				boolean match = false;
				for (ScreenChildBase child : chooseData) {
					if (TrainLogic.isMatch(group.getScreenType(), child.getValue(), ccdx)) {
						match = true;
						break;
					}
				}
				if (!match) {
					return false;
				}
			}
		}
		return true;
	}
}

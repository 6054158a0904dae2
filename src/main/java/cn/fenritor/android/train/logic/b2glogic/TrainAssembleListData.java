/*
 * Reorders seat lists and filters train lists by ticket availability. Both methods build and
 * return new lists and only read their input, so the caller's list keeps its order and contents.
 * TrainListResponse.doScreen calls getHaveTicket before applying its filter groups.
 */
package cn.fenritor.android.train.logic.b2glogic;

import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装车次、座席列表
 */
public class TrainAssembleListData {

	/**
	 * 座席显示顺序：有票的在前，无票的在后，各自保持原顺序；第0个为默认座席。zwjh为空时返回空列表
	 */
	public List<TrainZwdx> SeatBackList(List<TrainZwdx> zwjh) {
		List<TrainZwdx> haveTicket = new ArrayList<TrainZwdx>();
		List<TrainZwdx> noTicket = new ArrayList<TrainZwdx>();
		if (zwjh != null) {
			for (TrainZwdx zwdx : zwjh) {
				if (zwdx.isHaveTicket()) {
					haveTicket.add(zwdx);
				} else {
					noTicket.add(zwdx);
				}
			}
		}
		// Appending the no-ticket seats after the seats with tickets keeps each group in its
		// original order. For example, seats A (none), B (yes), C (yes) become B, C, A.
		haveTicket.addAll(noTicket);
		return haveTicket;
	}

	/**
	 * 只留至少一个座席有余票的车次，返回新列表，保持原顺序
	 */
	public ArrayList<TrainCcdx> getHaveTicket(ArrayList<TrainCcdx> ccjh) {
		ArrayList<TrainCcdx> result = new ArrayList<TrainCcdx>();
		if (ccjh != null) {
			for (TrainCcdx ccdx : ccjh) {
				// A train with no seat list cannot have a seat with tickets, so it is skipped
				// instead of iterated.
				if (ccdx.getZwjh() == null) {
					continue;
				}
				for (TrainZwdx zwdx : ccdx.getZwjh()) {
					if (zwdx.isHaveTicket()) {
						result.add(ccdx);
						// Stopping at the first seat with tickets adds each train once, not once
						// per available seat.
						break;
					}
				}
			}
		}
		return result;
	}
}

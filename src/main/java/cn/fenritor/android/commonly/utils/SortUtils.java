/*
 * Sorts train and seat lists in place by a numeric value parsed from their string fields,
 * reversing the comparison when flag is 2; null lists are left alone.
 */
package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 列表排序（在原列表上排序）
 */
public class SortUtils {
	/**
	 * 车次排序
	 *
	 * @param flag 1 从小到大（从早到晚、从低到高、从短到长），2 从大到小
	 * @param key  "cfsj" 出发时间，"pxjg" 排序价格，"yxsj" 运行时长
	 */
	public static void sortTrainList(ArrayList<TrainCcdx> list, final int flag, final String key) {
		if (list == null) {
			return;
		}
		Collections.sort(list, new Comparator<TrainCcdx>() {
			@Override
			public int compare(TrainCcdx a, TrainCcdx b) {
				int result;
				// Any key other than "pxjg" or "yxsj", including null, sorts by departure time.
				if ("pxjg".equals(key)) {
					result = Double.compare(getPrice(a.getPxjg()), getPrice(b.getPxjg()));
				} else if ("yxsj".equals(key)) {
					result = getMinutes(a.getYxsj()) - getMinutes(b.getYxsj());
				} else {
					result = getMinutes(a.getCfsj()) - getMinutes(b.getCfsj());
				}
				// Any flag other than 2 sorts ascending.
				return 2 == flag ? -result : result;
			}
		});
	}

	/**
	 * 座席按票价排序
	 *
	 * @param flag 1 从低到高，2 从高到低
	 */
	public static void sortTrainByList(ArrayList<TrainZwdx> list, final int flag) {
		if (list == null) {
			return;
		}
		Collections.sort(list, new Comparator<TrainZwdx>() {
			@Override
			public int compare(TrainZwdx a, TrainZwdx b) {
				int result = Double.compare(getPrice(a.getCpjg()), getPrice(b.getCpjg()));
				return 2 == flag ? -result : result;
			}
		});
	}

	/**
	 * 票价；没有价格时排在从低到高的最后
	 */
	private static double getPrice(String price) {
		try {
			return Double.parseDouble(price);
		} catch (Exception e) {
			// Unparseable or null prices sort last in ascending order, but first when flag 2
			// reverses the order.
			return Double.MAX_VALUE;
		}
	}

	/**
	 * HH:mm 转为分钟数，如"08:30"为510；格式不对时为0
	 */
	private static int getMinutes(String time) {
		try {
			String[] hm = time.trim().split(":");
			// Example: "08:30" splits into 8 and 30, giving 8*60+30 = 510; a null or colon-less
			// string throws inside the try and counts as 0, so it sorts together with midnight.
			return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
		} catch (Exception e) {
			return 0;
		}
	}
}

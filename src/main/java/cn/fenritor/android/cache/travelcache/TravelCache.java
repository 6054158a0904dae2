/*
 * Lazily created singleton that keeps the last travel order detail response in a public field that
 * any caller may read or replace.
 */
package cn.fenritor.android.cache.travelcache;

import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;

/**
 * 旅游的缓存
 */
public class TravelCache {
	private static TravelCache instance;
	/** 最近一次加载成功的旅游订单详情 */
	public TravelGetTripOrdersDetailResponse travelOrdersDetailResponse;

	public static synchronized TravelCache getInstance() {
		if (instance == null) {
			instance = new TravelCache();
		}
		return instance;
	}
}

/*
 * Lazily created singleton holding the auto-deduct flag for car bookings; getInstance is
 * synchronized, so only one instance is made.
 */
package cn.fenritor.android.cache.special;

/**
 * 专车预订的缓存
 */
public class SpecialCache {
	private static SpecialCache instance;
	/** 是否自动扣款："1" 支付成功后自动扣款 */
	public String sfzddk;

	public static synchronized SpecialCache getInstance() {
		if (instance == null) {
			instance = new SpecialCache();
		}
		return instance;
	}
}

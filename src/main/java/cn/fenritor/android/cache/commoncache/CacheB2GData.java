/*
 * Static holder for company settings that CacheLoginMemberInfo.setVipMember copies in; the
 * defaults apply until then.
 */
package cn.fenritor.android.cache.commoncache;

/**
 * B2G企业配置的缓存，登录后由企业配置写入；未写入时使用默认值（均不为null）
 */
public class CacheB2GData {
	/** 员工密码最短长度（数字字符串） */
	public static String ygmmcd_min = "6";
	/** 员工密码最长长度（数字字符串） */
	public static String ygmmcd_max = "20";
	/** 当前预订的出行类型：1 因公（校验差旅标准），2 因私 */
	public static int searchType = 1;
	/** 密码组成规则：1 数字和字母组合，2 纯数字，3 纯字母，其他不限 */
	private static String mmjmfs = "1";
	/** 预存款/信用支付是否需要短信验证：0 不需要，直接支付 */
	private static String needmeeeagevialdpay = "1";
	/** 行程确认：0 使用新版我的出行，其他使用需确认行程的旧版 */
	private static String travelConfirm = "0";

	public static String getMmjmfs() {
		return mmjmfs;
	}

	public static void setMmjmfs(String mmjmfs) {
		// The three setters turn null into an empty string, so their getters never return null,
		// and an empty mmjmfs matches none of 1, 2 or 3. The two public length fields are assigned
		// directly in setVipMember, with no such conversion.
		CacheB2GData.mmjmfs = mmjmfs == null ? "" : mmjmfs;
	}

	public static String getNeedmeeeagevialdpay() {
		return needmeeeagevialdpay;
	}

	public static void setNeedmeeeagevialdpay(String needmeeeagevialdpay) {
		CacheB2GData.needmeeeagevialdpay = needmeeeagevialdpay == null ? "" : needmeeeagevialdpay;
	}

	public static String getTravelConfirm() {
		return travelConfirm;
	}

	public static void setTravelConfirm(String travelConfirm) {
		CacheB2GData.travelConfirm = travelConfirm == null ? "" : travelConfirm;
	}
}

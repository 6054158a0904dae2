package cn.fenritor.android.cache.commoncache;

/**
 * 全局运行数据
 */
public class CacheData {
	/** 用户可用的产品编号，逗号分隔，如"0100,0200,0300" */
	public static String cpbh = "";
	/** 交易流水号是否还可使用；支付用掉后置为false，支付列表重新加载时取新的流水号 */
	public static boolean jylshIsCanUse = true;
}

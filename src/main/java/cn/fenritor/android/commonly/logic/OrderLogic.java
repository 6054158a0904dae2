/*
 * Holds parallel name and code arrays for filters, order types and certificate types, and looks
 * codes up by position. Each lookup walks one array and returns the entry at the same index in its
 * partner array. Adding a type therefore means adding it at the same index in every related array.
 */
package cn.fenritor.android.commonly.logic;

import java.util.ArrayList;

/**
 * 订单相关的类型与编码
 */
public class OrderLogic {

	/** 收支明细筛选：名称与编码按位置一一对应，""为全部 */
	public static String[] preDepositBillTypeValue = {"全部", "充值", "消费", "退款", "提现"};
	public static String[] preDepositBillTypeCode = {"", "1", "2", "3", "4"};

	/** 充值记录筛选（充值状态）：名称与编码按位置一一对应，""为全部 */
	public static String[] rechargeRecordTypeValue = {"全部", "待支付", "充值成功", "充值失败"};
	public static String[] rechargeRecordTypeCode = {"", "0", "1", "2"};

	/** 订单类型名称与编码（产品编号两位+单据类型三位），按位置一一对应 */
	private static final String[] ORDER_TYPE_NAME = {"火车票订单", "火车票退票单", "火车票改签单", "旅游订单", "行程变更单"};
	/**
	 * Must match ORDER_TYPE_NAME in length and order, or a lookup returns the wrong code or runs
	 * past the end.
	 */
	private static final String[] ORDER_TYPE_CODE = {"06001", "06002", "06003", "07001", "99002"};

	/** 证件类型：名称、编码与火车票（12306）的证件编码，按位置一一对应 */
	private static final String[] ZJLX_NAME = {"身份证", "护照", "军官证", "港澳居民来往内地通行证", "台湾居民来往大陆通行证", "外国人永久居留身份证", "其他"};
	private static final String[] ZJLX_CODE = {"1", "2", "3", "4", "5", "6", "9"};
	/**
	 * An empty entry marks a type not accepted for train tickets; getTrainZjjh and
	 * formatCardTypeByNew both rely on that.
	 */
	private static final String[] ZJLX_NEW_CODE = {"1", "B", "", "C", "G", "H", ""};

	/**
	 * 订单类型名称转为编码，如"火车票退票单"为"06002"；未知名称返回""
	 */
	public static String getOrderDetailOrderTypeCode(String name) {
		for (int i = 0; i < ORDER_TYPE_NAME.length; i++) {
			// Exact, case-sensitive match; a null name matches nothing and yields "".
			if (ORDER_TYPE_NAME[i].equals(name)) {
				return ORDER_TYPE_CODE[i];
			}
		}
		return "";
	}

	/**
	 * 火车票可用的证件类型编码（身份证、护照、港澳居民来往内地通行证、台湾居民来往大陆通行证、外国人永久居留身份证）
	 */
	public static ArrayList<String> getTrainZjjh() {
		ArrayList<String> zjjh = new ArrayList<String>();
		for (int i = 0; i < ZJLX_CODE.length; i++) {
			// Keeps only codes whose new code is non-empty, giving 1, 2, 4, 5 and 6; "3" and "9"
			// are dropped because their new codes are empty.
			if (ZJLX_NEW_CODE[i].length() > 0) {
				zjjh.add(ZJLX_CODE[i]);
			}
		}
		return zjjh;
	}

	/**
	 * 证件类型（编码或名称）转为火车票下单用的新编码，如"2"、"护照"为"B"；
	 * 火车票不接受的证件返回""，未知类型原样返回
	 */
	public static String formatCardTypeByNew(String zjlx) {
		for (int i = 0; i < ZJLX_CODE.length; i++) {
			// Matches either the code or the name at the same index. For example, "3" returns "",
			// while an unmatched value such as "7" falls through and is returned unchanged.
			if (ZJLX_CODE[i].equals(zjlx) || ZJLX_NAME[i].equals(zjlx)) {
				return ZJLX_NEW_CODE[i];
			}
		}
		return zjlx;
	}
}

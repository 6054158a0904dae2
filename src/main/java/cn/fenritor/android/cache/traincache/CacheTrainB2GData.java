/*
 * Lazily created singleton holding the train search and booking state: the last list response, an
 * only-available flag, a standard-violation flag, the chosen train and seat, the query date and
 * the order being rebooked. When a date field is unset, its getter computes a value from today on
 * each call, so these defaults move forward at midnight.
 */
package cn.fenritor.android.cache.traincache;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.response.TrainListResponse;

import java.util.ArrayList;

/**
 * 火车票查询、预订过程中的缓存
 */
public class CacheTrainB2GData {
	/** 可预订的天数（含当天） */
	private static final int CHOOSE_DAYS = 30;
	private static CacheTrainB2GData instance;

	/** 最近一次车次查询结果 */
	private TrainListResponse response;
	/** 只看有票 */
	private boolean onlyCanBuy;
	/** 所选车次/座席违背差旅标准 */
	private boolean violate;
	/** 所选车次 */
	private TrainCcdx trainCcdx;
	/** 所选座席 */
	private TrainZwdx trainZwdx;
	/** 所选座席在座席列表中的位置 */
	private int select_int;
	/** 查询日期 yyyy-MM-dd */
	private String queryTime;
	/** 可选的最早、最晚日期 yyyy-MM-dd */
	private String minChooseDay;
	private String maxChooseDay;
	/** 改签中的订单 */
	private TrainOrder trainOrder;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized CacheTrainB2GData getInstance() {
		if (instance == null) {
			instance = new CacheTrainB2GData();
		}
		return instance;
	}

	/**
	 * 恢复筛选的默认选择：每组只选中第一项（不限）
	 */
	public void restoreDefaults(ArrayList<SCreenGroupItem> items) {
		// Shares the filter reset with the flight booking logic instead of keeping its own.
		FlightYudingCommonLogic.getInstance().restoreDefaults(items);
	}

	public TrainListResponse getResponse() {
		return response;
	}

	public void setResponse(TrainListResponse response) {
		this.response = response;
	}

	public boolean isOnlyCanBuy() {
		return onlyCanBuy;
	}

	public void setOnlyCanBuy(boolean onlyCanBuy) {
		this.onlyCanBuy = onlyCanBuy;
	}

	public boolean isViolate() {
		return violate;
	}

	public void setViolate(boolean violate) {
		this.violate = violate;
	}

	public TrainCcdx getTrainCcdx() {
		return trainCcdx;
	}

	public void setTrainCcdx(TrainCcdx trainCcdx) {
		this.trainCcdx = trainCcdx;
	}

	public TrainZwdx getTrainZwdx() {
		return trainZwdx;
	}

	public void setTrainZwdx(TrainZwdx trainZwdx) {
		this.trainZwdx = trainZwdx;
	}

	public int getSelect_int() {
		return select_int;
	}

	public void setSelect_int(int select_int) {
		this.select_int = select_int;
	}

	/**
	 * 查询日期，未设置时为今天
	 */
	public String getQueryTime() {
		// The default is not stored; a later setQueryTime(null) goes back to today.
		return queryTime == null ? VeDate.getStringDateShort() : queryTime;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	/**
	 * 可选的最早日期，未设置时为今天
	 */
	public String getMinChooseDay() {
		return minChooseDay == null ? VeDate.getStringDateShort() : minChooseDay;
	}

	/**
	 * 可选的最晚日期，未设置时为今天起第30天
	 */
	public String getMaxChooseDay() {
		// With CHOOSE_DAYS at 30 the offset passed is "29", so counting today the window spans 30
		// days and its last choosable date is today plus 29 days.
		return maxChooseDay == null ? VeDate.getNextDay(VeDate.getStringDateShort(), String.valueOf(CHOOSE_DAYS - 1)) : maxChooseDay;
	}

	public TrainOrder getTrainOrder() {
		return trainOrder;
	}

	public void setTrainOrder(TrainOrder trainOrder) {
		this.trainOrder = trainOrder;
	}
}

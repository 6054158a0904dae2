/*
 * Serializable seat-class record from train search, with price and remaining count kept as
 * strings.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 座席对象
 */
public class TrainZwdx implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 座席名称，如二等座 */
	private String zwmc;
	/** 座席类型编码：9商务座 P特等座 M一等座 O二等座 1硬座 3硬卧 4软卧 */
	private String zwlx;
	/** 车票价格 */
	private String cpjg;
	/** 余票数量 */
	private String ypsl;
	/** 是否违背差旅标准 */
	private boolean wbTravel;
	/** 违背事项集合 */
	private ArrayList<TrainWbsx> wbsxjh;

	public String getZwmc() {
		return zwmc;
	}
	public String getZwlx() {
		return zwlx;
	}
	public String getCpjg() {
		return cpjg;
	}
	public String getYpsl() {
		return ypsl;
	}
	public boolean isWbTravel() {
		return wbTravel;
	}
	public ArrayList<TrainWbsx> getWbsxjh() {
		return wbsxjh;
	}

	/**
	 * 是否还有余票
	 */
	public boolean isHaveTicket() {
		// Available only when ypsl parses as an integer above zero: " 12 " gives true, while "0"
		// gives false. Null, blank, decimal or non-numeric text all land in the catch and give
		// false.
		try {
			return Integer.parseInt(ypsl.trim()) > 0;
		} catch (Exception e) {
			return false;
		}
	}
}

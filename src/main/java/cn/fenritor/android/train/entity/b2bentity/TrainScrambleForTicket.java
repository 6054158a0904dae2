/*
 * Read-only grab-ticket order state: current train number, seat class name and date, each a plain
 * string with no setter.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 抢票单：当前车次、当前座席名称、当前日期
 */
public class TrainScrambleForTicket implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dqcc;
	private String dqzwmc;
	private String dqrq;

	public String getDqcc() {
		return dqcc;
	}
	public String getDqzwmc() {
		return dqzwmc;
	}
	public String getDqrq() {
		return dqrq;
	}
}

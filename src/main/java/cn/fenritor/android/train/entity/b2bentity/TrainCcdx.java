/*
 * Serializable train record from search results. Equality and hashing use only train number,
 * departure code and arrival code, so contains() and remove() treat deserialized copies as the
 * same train. getPxjg falls back to the lowest seat price when no sort price was given.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车次对象。两个车次的车次号、出发站点、到达站点都相同即视为同一车次（从Intent取回的副本也能匹配缓存里的对象）
 */
public class TrainCcdx implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 车次 */
	private String cch;
	/** 列车号 */
	private String lch;
	/** 出发站名、到达站名 */
	private String cfzw;
	private String ddzw;
	/** 出发站点、到达站点（站码） */
	private String cfzd;
	private String ddzd;
	/** 出发时间、到达时间 HH:mm */
	private String cfsj;
	private String ddsj;
	/** 运行时间 HH:mm */
	private String yxsj;
	/** 运行天数（到达日比出发日晚几天） */
	private String yxts;
	/** 排序价格，空时取最低座席票价 */
	private String pxjg;
	/** 座席集合 */
	private ArrayList<TrainZwdx> zwjh;

	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getLch() {
		return lch;
	}
	public void setLch(String lch) {
		this.lch = lch;
	}
	public String getCfzw() {
		return cfzw;
	}
	public String getDdzw() {
		return ddzw;
	}
	public String getCfzd() {
		return cfzd;
	}
	public String getDdzd() {
		return ddzd;
	}
	public String getCfsj() {
		return cfsj;
	}
	public String getDdsj() {
		return ddsj;
	}
	public String getYxsj() {
		return yxsj;
	}
	public String getYxts() {
		return yxts;
	}
	public String getPxjg() {
		// Compares prices as doubles but returns the original string; for example, seats at 553.5,
		// 933 and 1748.5 give "553.5". An empty seat list returns null, and a non-numeric cpjg
		// makes parseDouble throw.
		if (pxjg == null && zwjh != null) {
			String min = null;
			for (TrainZwdx zw : zwjh) {
				if (min == null || Double.parseDouble(zw.getCpjg()) < Double.parseDouble(min)) {
					min = zw.getCpjg();
				}
			}
			return min;
		}
		return pxjg;
	}
	public ArrayList<TrainZwdx> getZwjh() {
		return zwjh;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TrainCcdx)) {
			return false;
		}
		TrainCcdx other = (TrainCcdx) o;
		// Names, times, prices and seats are ignored, so two results for the same train between
		// the same stations are equal.
		return same(cch, other.cch) && same(cfzd, other.cfzd) && same(ddzd, other.ddzd);
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals. String concatenation turns null into the text
		// "null", so null fields hash without throwing.
		return (String.valueOf(cch) + "|" + cfzd + "|" + ddzd).hashCode();
	}
}

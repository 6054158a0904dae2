/*
 * One row of the price-detail popup in CommonBottomPriceFragment. name and the formatted
 * totoalPrice make up the row, each PriceItem in fjjh adds an indented sub-row beneath it, and a
 * null fjjh adds none.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 价格明细的一行：名称、小计及其下的附加明细
 */
public class PriceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 名称 */
	private String name;
	/** 小计 */
	private double totoalPrice;
	/** 附加明细集合 */
	private ArrayList<PriceItem> fjjh;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getTotoalPrice() {
		return totoalPrice;
	}

	public void setTotoalPrice(double totoalPrice) {
		this.totoalPrice = totoalPrice;
	}

	public ArrayList<PriceItem> getFjjh() {
		return fjjh;
	}

	public void setFjjh(ArrayList<PriceItem> fjjh) {
		this.fjjh = fjjh;
	}
}

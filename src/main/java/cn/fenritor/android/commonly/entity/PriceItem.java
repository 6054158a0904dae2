/*
 * One sub-row under a PriceInfo. CommonBottomPriceFragment shows the name, then the formatted
 * unitPrice, then " x number" when number is above 0 and " x persionNum人" when persionNum is above
 * 0. For example, unitPrice "50", number 2 and persionNum 3 give "¥", the formatted 50, then " x 2
 * x 3人".
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * 价格明细的子项：名称 单价 x 数量（x 人数）
 */
public class PriceItem implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 显示类型，3 为普通子项 */
	private int type;
	/** 名称 */
	private String name;
	/** 单价 */
	private String unitPrice;
	/** 数量（份数） */
	private int number;
	/** 人数，0 为不按人数计 */
	private int persionNum;
	/** 是否为标题行 */
	private boolean title;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getPersionNum() {
		return persionNum;
	}

	public void setPersionNum(int persionNum) {
		this.persionNum = persionNum;
	}

	public void setTitle(boolean title) {
		this.title = title;
	}
}

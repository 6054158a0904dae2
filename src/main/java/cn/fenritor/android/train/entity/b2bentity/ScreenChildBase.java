/*
 * Serializable filter option that pairs the text shown to the user with the value used for
 * matching, plus a mutable selected flag; each group's unrestricted entry carries a null value.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 筛选项：显示值、匹配值、是否选中。每组第0项为"不限"
 */
public class ScreenChildBase implements Serializable {
	private static final long serialVersionUID = 1L;
	private String showValue;
	private String value;
	private boolean choose;

	public ScreenChildBase(String showValue, String value, boolean choose) {
		this.showValue = showValue;
		this.value = value;
		this.choose = choose;
	}
	public String getShowValue() {
		return showValue;
	}
	public String getValue() {
		return value;
	}
	public boolean isChoose() {
		return choose;
	}
	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}

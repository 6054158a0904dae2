/*
 * Serializable theme entry holding a number, a display name and a local selection flag; the theme
 * list toggles the flag and persists selections by number.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 旅游主题，choose为本地的选中状态
 */
public class HotTheme implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 主题编号 */
	private String ztbh;
	/** 主题名称 */
	private String ztmc;
	/** 是否选中 */
	private boolean choose;

	public String getZtbh() {
		return ztbh;
	}

	public String getZtmc() {
		return ztmc;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}
}

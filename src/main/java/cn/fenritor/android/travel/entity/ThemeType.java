/*
 * Serializable theme group: a type name and the themes listed under it.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主题类型及其下的主题
 */
public class ThemeType implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 类型编号 */
	private String lxbh;
	/** 类型名称 */
	private String lxmc;
	/** 主题集合 */
	private ArrayList<HotTheme> ztjh;

	public String getLxmc() {
		return lxmc;
	}

	/**
	 * 主题集合，服务器未给时为空集合
	 */
	public ArrayList<HotTheme> getZtjh() {
		// Creating and keeping the list lets callers loop over it without null checks.
		if (ztjh == null) {
			ztjh = new ArrayList<HotTheme>();
		}
		return ztjh;
	}

}

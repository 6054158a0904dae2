/*
 * Server reply listing theme groups, parsed from JSON by the all-themes screen.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.ThemeType;

import java.util.ArrayList;

/**
 * 全部旅游主题（按主题类型分组）
 */
public class TravelAllThemeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	/** 主题类型集合 */
	private ArrayList<ThemeType> ztlxjh;

	/**
	 * May be null; the fragment substitutes an empty list.
	 */
	public ArrayList<ThemeType> getZtlxjh() {
		return ztlxjh;
	}
}

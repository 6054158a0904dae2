/*
 * Serializable record of one searched station; only the name has a getter, and zdbm is not read in
 * this class.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 火车站搜索历史中的一个站点：站名和站码
 */
public class HistoryCity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String zdmc;
	private String zdbm;

	public String getZdmc() {
		return zdmc;
	}
}

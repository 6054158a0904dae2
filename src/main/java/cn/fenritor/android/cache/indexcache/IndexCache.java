package cn.fenritor.android.cache.indexcache;

import java.util.ArrayList;

/**
 * 我的出行的共享数据
 */
public class IndexCache {
	/** 已勾选待确认的行程（行程编号） */
	public static ArrayList<String> choosedxcjh = new ArrayList<String>();
}

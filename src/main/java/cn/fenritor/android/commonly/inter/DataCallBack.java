/*
 * One-method callback that hands a single string result back to its caller.
 */
package cn.fenritor.android.commonly.inter;

/**
 * 返回一段数据（如请求返回的json、选中的值）
 */
public interface DataCallBack {
	void execute(String data);
}

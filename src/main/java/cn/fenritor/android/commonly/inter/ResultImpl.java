/*
 * Callback reporting only success or failure; TravelLogic calls it after an approval request.
 */
package cn.fenritor.android.commonly.inter;

/**
 * 操作结果：成功或失败
 */
public interface ResultImpl {
	void onResult(boolean isSuccess);
}

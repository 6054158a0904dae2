/*
 * One-method callback; implementers decide what the error layout's button does.
 */
package cn.fenritor.android.commonly.inter;

/**
 * 空数据/错误界面按钮的点击
 */
public interface ContentErrorLayoutInterface {
	void doButtonOnclick();
}

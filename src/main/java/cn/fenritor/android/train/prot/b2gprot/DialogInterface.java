/*
 * Callback that TrainLogic.TextDialog runs after the confirm button has dismissed the dialog.
 */
package cn.fenritor.android.train.prot.b2gprot;

/**
 * 确认对话框点确定后执行
 */
public interface DialogInterface {
	void execute();
}

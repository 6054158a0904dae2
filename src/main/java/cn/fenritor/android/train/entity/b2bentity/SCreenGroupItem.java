/*
 * Filter group whose child list always starts with an unrestricted entry, created pre-selected
 * with a null value in the constructor; real options are appended after it through getChildata.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选组：标题、筛选类型（见TrainLogic.SCREEN_*）和筛选项，第0项为"不限"
 */
public class SCreenGroupItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private int screenType;
	private ArrayList<ScreenChildBase> childata = new ArrayList<ScreenChildBase>();

	public SCreenGroupItem(String title, int screenType) {
		this.title = title;
		this.screenType = screenType;
		childata.add(new ScreenChildBase("不限", null, true));
	}
	public String getTitle() {
		return title;
	}
	public int getScreenType() {
		return screenType;
	}
	public ArrayList<ScreenChildBase> getChildata() {
		return childata;
	}

	/**
	 * 选中的筛选项，不含第0项"不限"
	 */
	public ArrayList<ScreenChildBase> getChooseData() {
		ArrayList<ScreenChildBase> choose = new ArrayList<ScreenChildBase>();
		// Starts at index 1 to skip the unrestricted entry, so a group where only that entry is
		// selected returns an empty list.
		for (int i = 1; i < childata.size(); i++) {
			if (childata.get(i).isChoose()) {
				choose.add(childata.get(i));
			}
		}
		return choose;
	}
}

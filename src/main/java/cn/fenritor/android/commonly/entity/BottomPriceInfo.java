/*
 * Mutable holder passed to CommonBottomPriceFragment.refreshBootomPriceViewShow. That fragment
 * formats price for its label, hands buttons and oscl to its GroupButton, and uses the height flag
 * to size its own view.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.libary.customview.button.GroupButton;

import java.util.ArrayList;

/**
 * 底部价格栏：合计金额、按钮及按钮点击
 */
public class BottomPriceInfo {
	/** 合计金额（已格式化） */
	private String price;
	/** 按钮，按标题区分 */
	private ArrayList<GroupButton.ButtonConfig> buttons;
	/** 按钮点击 */
	private GroupButton.OnItemsClickListener oscl;
	/** 价格栏高度是否充满所在容器 */
	private boolean isviewheightmatch_parent;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public ArrayList<GroupButton.ButtonConfig> getButtons() {
		return buttons;
	}

	public void setButtons(ArrayList<GroupButton.ButtonConfig> buttons) {
		this.buttons = buttons;
	}

	public GroupButton.OnItemsClickListener getOscl() {
		return oscl;
	}

	public void setOscl(GroupButton.OnItemsClickListener oscl) {
		this.oscl = oscl;
	}

	/**
	 * Defaults to false, which makes the fragment use WRAP_CONTENT.
	 */
	public boolean isIsviewheightmatch_parent() {
		return isviewheightmatch_parent;
	}

	public void setIsviewheightmatch_parent(boolean isviewheightmatch_parent) {
		this.isviewheightmatch_parent = isviewheightmatch_parent;
	}
}

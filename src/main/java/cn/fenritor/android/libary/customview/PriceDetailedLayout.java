/*
 * A LinearLayout whose constructor forces vertical orientation after super has read the XML
 * attributes, so an orientation given in XML is overridden.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 价格明细布局（竖排的明细行容器）
 */
public class PriceDetailedLayout extends LinearLayout {

	public PriceDetailedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}

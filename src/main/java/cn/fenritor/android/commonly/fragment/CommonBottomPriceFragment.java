/*
 * Bottom bar with a total price, a price-detail popup that opens and closes on click, and a group
 * of buttons. Callers push data through refreshBootomPriceViewShow and refreshPriceData at any
 * time. Both store the data in fields and draw only once a view exists, and onViewCreated draws
 * whatever bar data was stored earlier. The popup rows are rebuilt from priceInfos each time it
 * opens, and refilled in place if new details arrive while it is open. Subclasses can override
 * isShowPrice to hide the price area while keeping the buttons.
 */
package cn.fenritor.android.commonly.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 底部价格栏：合计金额、明细（弹出各项价格）和按钮。数据可在界面创建前设置，界面创建后显示
 */
public class CommonBottomPriceFragment extends BaseFragment {
	@ViewInject(R.id.common_bottom_price_layout)
	LinearLayout price_layout;
	@ViewInject(R.id.common_bottom_price_tv)
	TextView price_tv;
	@ViewInject(R.id.common_bottom_price_detail_tv)
	TextView detail_tv;
	@ViewInject(R.id.common_bottom_price_buttons)
	GroupButton buttons;

	private ArrayList<PriceInfo> priceInfos;
	private BottomPriceInfo bottomPriceInfo;
	private PopupWindow popupWindow;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_bottom_price_fragment, container, false);
		// Fills the @ViewInject fields from this view. It must run before onViewCreated or
		// showBottomPrice touch those fields.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Decided once per view; only the price and detail area is hidden, and the buttons still
		// show.
		SetViewUtils.setVisible(price_layout, isShowPrice());
		detail_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking closes an open popup; otherwise it builds and shows a fresh one.
				if (popupWindow != null && popupWindow.isShowing()) {
					dissPopWindow();
				} else {
					showPopWindow();
				}
			}
		});
		// Draws bar data stored before the view existed; without this call, that data would stay
		// hidden until the next refresh.
		showBottomPrice();
	}

	/**
	 * 是否显示合计金额和明细
	 */
	protected boolean isShowPrice() {
		return true;
	}

	/**
	 * 价格明细，点"明细"时弹出
	 */
	public void refreshPriceData(ArrayList<PriceInfo> priceInfos) {
		this.priceInfos = priceInfos;
		if (popupWindow != null && popupWindow.isShowing()) {
			// Refills the open popup so it does not keep stale rows. A closed popup picks up the
			// new data the next time it opens.
			fillPopWindow((LinearLayout) popupWindow.getContentView().findViewById(R.id.common_bottom_price_popup_list));
		}
	}

	/**
	 * 合计金额、按钮及按钮点击
	 */
	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo) {
		this.bottomPriceInfo = bottomPriceInfo;
		showBottomPrice();
	}

	private void showBottomPrice() {
		// Returns before the view exists or before any info is set; stored info is drawn later
		// from onViewCreated.
		if (getView() == null || bottomPriceInfo == null) {
			return;
		}
		SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(bottomPriceInfo.getPrice()));
		buttons.setButtons(bottomPriceInfo.getButtons());
		buttons.setOnItemsClickListener(bottomPriceInfo.getOscl());
		// Layout params can be null while the view is not yet attached, and in that case the
		// height is left alone.
		ViewGroup.LayoutParams params = getView().getLayoutParams();
		if (params != null) {
			// A true flag gives MATCH_PARENT; false, the default, gives WRAP_CONTENT.
			params.height = bottomPriceInfo.isIsviewheightmatch_parent() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
			getView().setLayoutParams(params);
		}
	}

	private void showPopWindow() {
		if (getView() == null) {
			return;
		}
		View content = LayoutInflater.from(getActivity()).inflate(R.layout.common_bottom_price_popup, null);
		fillPopWindow((LinearLayout) content.findViewById(R.id.common_bottom_price_popup_list));
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background is set together with outside-touchable so that a tap outside the popup
		// dismisses it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		popupWindow.setOutsideTouchable(true);
		// With Gravity.BOTTOM the y offset is measured up from the bottom, so offsetting by the
		// bar's height places the popup just above the bar.
		popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, getView().getHeight());
	}

	/**
	 * 每项一行"名称 ¥小计"，其下每个子项一行"名称 ¥单价（x 数量）（x 人数）"
	 */
	private void fillPopWindow(LinearLayout list) {
		// Cleared first so that a refill replaces the rows instead of appending duplicates.
		list.removeAllViews();
		if (priceInfos == null) {
			return;
		}
		for (PriceInfo priceInfo : priceInfos) {
			addRow(list, priceInfo.getName(), "¥" + FormatUtils.formatPrice(priceInfo.getTotoalPrice()), false);
			if (priceInfo.getFjjh() == null) {
				continue;
			}
			for (PriceItem item : priceInfo.getFjjh()) {
				// Parts with zero are left out. For example, number 1 and persionNum 0 give "¥",
				// the formatted price, then " x 1".
				StringBuilder sb = new StringBuilder("¥").append(FormatUtils.formatPrice(item.getUnitPrice()));
				if (item.getNumber() > 0) {
					sb.append(" x ").append(item.getNumber());
				}
				if (item.getPersionNum() > 0) {
					sb.append(" x ").append(item.getPersionNum()).append("人");
				}
				// A null item name becomes "", so the row label never shows "null".
				addRow(list, StringUtils.defaultString(item.getName()), sb.toString(), true);
			}
		}
	}

	private void addRow(LinearLayout list, String name, String price, boolean isItem) {
		View row = LayoutInflater.from(getActivity()).inflate(R.layout.common_bottom_price_popup_item, list, false);
		// Sub-rows are indented with four spaces so they sit visually under their parent row.
		SetViewUtils.setView((TextView) row.findViewById(R.id.common_bottom_price_popup_item_name_tv), isItem ? "    " + name : name);
		SetViewUtils.setView((TextView) row.findViewById(R.id.common_bottom_price_popup_item_price_tv), price);
		list.addView(row);
	}

	/**
	 * 关闭明细弹窗
	 */
	public void dissPopWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		// The popup is dismissed before the view goes, so it does not outlive the bar it was
		// anchored to.
		dissPopWindow();
		super.onDestroyView();
	}
}

/*
 * Lets the member pick travel themes and return the picks to the caller. TravelAllThemeFragment
 * holds the ThemeType groups, and each HotTheme's choose flag is the selection. This activity
 * counts those flags, clears them, and passes the count text to the bottom fragment. Reset clears
 * every flag, reloads the list and sets the count to 0. implementConfirmEvent caches the chosen
 * themes through the fragment and finishes with result code 142.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentMyOrderBottomFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.fragment.TravelAllThemeFragment;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员中心选择出游主题界面
 *
 */
@ContentView(R.layout.member_cent_all_theme_activity)
public class MemberCentAllThemeActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_all_theme_topview)
	TopView topView;
	
	@ViewInject(R.id.member_cent_all_theme_data_layout)
	LinearLayout data_layout;
	
	@ViewInject(R.id.member_cent_all_theme_bottom_btn)
	LinearLayout bottom_btn;
	
	MemberCentMyOrderBottomFragment bottomFragment = new MemberCentMyOrderBottomFragment(1);
	/**
	 * Owns the theme data that getDatas, currentChooseDatasNumber and clearCurrentChoose read and
	 * change.
	 */
	TravelAllThemeFragment allThemeFragment = new TravelAllThemeFragment();
	@Override
	public void initWidget() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Both fragments are added in one transaction, the list to the data layout and the count
		// bar to the bottom layout.
		transaction.add(R.id.member_cent_all_theme_data_layout, allThemeFragment).add(R.id.member_cent_all_theme_bottom_btn, bottomFragment).commit();
		topView.setRightButtontext("重置");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The flags are cleared before refreshData, so the reloaded list draws no themes
				// as chosen. Passing 0 directly skips a recount that would also give 0.
				clearCurrentChoose();
				allThemeFragment.refreshData();
				refreshBottomView(0);
			}
		});
	}
	
	/**
	 * <p>执行确定事件</p>
	 *  void
	 */
	public void implementConfirmEvent() {
		// The chosen themes are cached before finishing, so the caller can read them when it gets
		// result 142.
		allThemeFragment.cacheThemeNumber();
		setResult(142, new Intent());
		finish();
	}
	
	/**
	 * <p>刷新底部view内容</p>
	 * 
	 */
	public void refreshBottomView() {
		// Example: groups with 2 and 1 chosen themes give "已选主题3个" and "3".
		int number = currentChooseDatasNumber();
		bottomFragment.refreshView("已选主题" + number + "个",String.valueOf(number));
	}

	/**
	 * <p>刷新底部view内容</p>
	 */
	public void refreshBottomView(int number) {
		bottomFragment.refreshView("已选主题" + number + "个",String.valueOf(number));
	}
	/**
	 * <p>获取当前Datas</p>
	 * @return 
	 *  ArrayList<ThemeType>
	 */
	public ArrayList<ThemeType> getDatas() {
		return allThemeFragment.getDatas();
	}
	/**
	 * <p>获取当前选中的主题数量</p>
	 * @return 
	 *  int
	 */
	public int currentChooseDatasNumber() {
		// Returns 0 when the data is null or empty. Each group's getZtjh() list must be non-null,
		// because its size is read without a check.
		int count = 0;
		ArrayList<ThemeType> datas = getDatas();
		if (null != datas && !datas.isEmpty()) {
			for (int i = 0; i < datas.size(); i++) {
				ThemeType data = datas.get(i);
				ArrayList<HotTheme> themes = data.getZtjh();
				for (int j = 0; j < themes.size(); j++) {
					if(themes.get(j).isChoose()){
						count++;
					}
				}
			}
		}
		return count;
	}
	/**
	 * <p>清除当前选中类型</p>
	 *  void
	 */
	private void clearCurrentChoose() {
		// Only the choose flags are reset. The lists stay in place, and the caller must refresh
		// the views afterwards.
		ArrayList<ThemeType> datas = getDatas();
		if (null != datas && !datas.isEmpty()) {
			for (int i = 0; i < datas.size(); i++) {
				ThemeType data = datas.get(i);
				ArrayList<HotTheme> themes = data.getZtjh();
				for (int j = 0; j < themes.size(); j++) {
					if(themes.get(j).isChoose()){
						themes.get(j).setChoose(false);
					}
				}
			}
		}
	}

}

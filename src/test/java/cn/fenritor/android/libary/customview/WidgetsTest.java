/*
 * Exercises the pull-to-refresh widgets and ContentErrorLayout directly in a plain Robolectric
 * activity, without the AppTest server setup. Listener callbacks append to fired in the order they
 * run, so each assertion checks both which callbacks ran and their sequence.
 */
package cn.fenritor.android.libary.customview;

import static cn.fenritor.android.test.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final List<String> fired = new ArrayList<>();

	@Test
	public void pullToRefreshModes() {
		PullToRefreshListView list = new PullToRefreshListView(activity, null);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"行1"}));
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				fired.add("down");
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				fired.add("up");
			}
		});
		// setRefreshing in BOTH mode fires the pull-down callback, while in PULL_FROM_END mode it
		// fires pull-up.
		list.setMode(Mode.BOTH);
		list.setRefreshing();
		list.onRefreshComplete();
		list.setMode(Mode.PULL_FROM_END);
		list.setRefreshing();
		list.onRefreshComplete();
		list.setMode(Mode.PULL_FROM_START);
		activity.setContentView(list);
		list.measure(exactly(480), exactly(800));
		list.layout(0, 0, 480, 800);
		assertEquals(List.of("行1"), texts(list));
		// The footer text 点击或上拉加载更多 appears only after layout in a mode that includes pulling from
		// the end.
		list.setMode(Mode.BOTH);
		list.layout(0, 0, 480, 800);
		assertEquals(List.of("行1", "点击或上拉加载更多"), texts(list));
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 300},
				{MotionEvent.ACTION_UP, 300}}) {
			// x stays at 200 while y falls from 600 to 300, so the finger drags upward. That fires
			// a second pull-up and shows the 正在加载... footer.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 200, e[1], 0));
		}
		assertEquals(List.of("down", "up", "up"), fired);
		assertEquals(List.of("行1", "正在加载..."), texts(list));
		PullToRefreshScrollView scroll = new PullToRefreshScrollView(activity, null);
		scroll.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ScrollView>) view -> fired.add("refresh"));
		scroll.setRefreshing();
		// Index 3 follows the three list events, so a plain OnRefreshListener on the scroll view
		// fires on setRefreshing.
		assertEquals("refresh", fired.get(3));
	}

	@Test
	public void contentErrorLayoutViewsAndButtons() {
		ContentErrorLayout layout = new ContentErrorLayout(activity, null);
		TextView content = new TextView(activity);
		content.setText("内容");
		layout.addView(content);
		layout.init(content, 1);
		assertEquals(List.of("内容"), texts(layout));
		layout.setCommonLeftButtonLayout("订阅旅游", "订阅低价机票", () -> fired.add("left"), () -> fired.add("right"));
		layout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "暂时没有相关内容");
		// The failure view shows the message and both buttons; its image is child 1 of the
		// layout's second child.
		assertEquals(List.of("暂时没有相关内容", "订阅旅游", "订阅低价机票"), texts(layout));
		ImageView image = (ImageView) ((ViewGroup) layout.getChildAt(1)).getChildAt(1);
		assertEquals(R.mipmap.pic_noinfo_error, shadowOf(image.getDrawable()).getCreatedFromResId());
		click(layout, "订阅低价机票");
		click(layout, "订阅旅游");
		assertEquals(List.of("right", "left"), fired);
		// A null second label drops the second button, and setButtonsVisible(false) then hides the
		// remaining one.
		layout.setCommonLeftButtonLayout("去首页找产品", null, null, null);
		assertEquals(List.of("暂时没有相关内容", "去首页找产品"), texts(layout));
		layout.setButtonsVisible(false);
		assertEquals(List.of("暂时没有相关内容"), texts(layout));
		layout.setSuccessViewShow();
		assertEquals(List.of("内容"), texts(layout));
	}

	private static int exactly(int size) {
		return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
	}

	/**
	 * FIND_VIEWS_WITH_TEXT matches text containing the string, ignoring case; the first match is
	 * clicked, and an empty result throws.
	 */
	private static void click(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}
}

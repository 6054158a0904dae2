package cn.fenritor.android.train.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.response.TrainListResponse;

import java.util.*;

import org.junit.Before;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** Train screens after a train search: G101, 二等座, 2030-05-20. */
public abstract class TrainActivityTestBase extends AppTest {
	ArrayList<TrainCcdx> trains;
	Activity activity;
	View screen;

	@Before
	public void cacheTrains() {
		TrainListResponse response = PraseUtils.parseJson("{ccjh:[{cch:G101,cfzw:北京南,cfzd:VNP,ddzw:上海虹桥,cfsj:'06:36',yxsj:'06:04',yxts:0,zwjh:["
				+ "{zwmc:二等座,zwlx:O,cpjg:553,ypsl:9},{zwmc:一等座,zwlx:M,cpjg:933},{zwmc:商务座,zwlx:9,cpjg:1748,ypsl:3}]},"
				+ "{cch:D321,cfzw:北京南,cfsj:'21:23',yxsj:'11:41',zwjh:[{zwmc:二等座,cpjg:400},{zwmc:一等座,cpjg:650}]},"
				+ "{cch:T109,cfzw:北京,cfsj:'19:48',yxsj:'15:47',zwjh:[{zwmc:硬座,cpjg:156,ypsl:5},{zwmc:无座,cpjg:156}]}]}", TrainListResponse.class);
		trains = response.getCcjh();
		CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
		cache.setResponse(response);
		cache.setTrainCcdx(trains.get(0));
		cache.setTrainZwdx(trains.get(0).getZwjh().get(0));
		cache.setQueryTime("2030-05-20");
	}

	void open(Class<? extends Activity> type, Intent intent) {
		activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
		screen = activity.getWindow().getDecorView();
	}

	static boolean shows(View view, String... texts) {
		return texts(view).containsAll(List.of(texts));
	}

	/** Clicks the last view with each text in the open dialog, else on the screen. */
	void click(String... texts) {
		for (String text : texts) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			ArrayList<View> found = new ArrayList<>();
			(dialog != null && dialog.isShowing() ? dialog() : screen).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			View view = found.get(found.size() - 1);
			while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
				view = (View) view.getParent();
			}
			if (view.hasOnClickListeners()) {
				view.performClick();
			} else {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				list.performItemClick(view, list.getPositionForView(view), 0);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	void addPassengers(String... names) {
		for (String name : names) {
			click("添加乘客");
			waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(dialog()).toString().contains(name));
			click(name);
		}
	}
}

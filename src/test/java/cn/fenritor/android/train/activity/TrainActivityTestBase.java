package cn.fenritor.android.train.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;

import java.util.*;

import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** Train screens reached from the train search of the seed route (北京南-上海虹桥, 2030-05-20) and a tap on a train. */
public abstract class TrainActivityTestBase extends AppTest {
	ArrayList<TrainCcdx> trains;
	Activity activity;
	View screen;

	void search() {
		open(TrainListActivity.class, new Intent().putExtra("cfzd", "VNP").putExtra("ddzd", "AOH").putExtra("ccrq", "2030-05-20"));
		waitFor(() -> shows(screen, "车次列表(3趟)"));
		trains = new ArrayList<>(CacheTrainB2GData.getInstance().getResponse().getCcjh());
	}

	/** Taps the train in the searched list and opens the screen it starts, which must be of that type. */
	void book(String cch, Class<? extends Activity> type) {
		search();
		click(cch);
		Intent next = nextStarted(activity);
		assertEquals(type.getName(), next.getComponent().getClassName());
		open(type, next);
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

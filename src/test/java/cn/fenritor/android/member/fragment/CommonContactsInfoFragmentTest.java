/*
 * Exercises the contacts list fragment hosted in CommonContactsInfoFragment's CommonInfoActivity
 * against the stub server: paging, an empty search, adding through the passenger editor, deleting,
 * and the offline view. A second test covers the B2G path, where deletion goes through the
 * add-or-modify call. Private fields of the fragment and of the pull-to-refresh list are read with
 * ReflectionHelpers. Each step waits on the adapter count or the last toast, because replies
 * arrive off the main thread.
 */
package cn.fenritor.android.member.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class CommonContactsInfoFragmentTest extends AppTest {
	@Test
	public void contactsPageSearchAddDeleteAndError() {
		loginAs("M0001");
		// Adds 20 copies of the first contact. The first page is expected to show 20 rows, the
		// footer click brings the count to 22, and a further click only gives the all-loaded
		// toast.
		copies("account_contacts", "clkid", 20);
		var host = Robolectric.buildActivity(CommonInfoActivity.class).setup();
		CommonInfoActivity h = host.get();
		CommonContactsInfoFragment f = (CommonContactsInfoFragment) h.getSupportFragmentManager().getFragments().get(0);
		View v = f.getView();
		PullToRefreshListView ptr = ReflectionHelpers.getField(f, "listView");
		BaseAdapter adapter = ReflectionHelpers.getField(f, "adapter");
		View more = ReflectionHelpers.getField(ptr, "footerView");
		waitFor(() -> adapter.getCount() == 20);
		more.performClick();
		waitFor(() -> adapter.getCount() == 22);
		more.performClick();
		// Runs main-looper tasks due within the next 500 ms, so the toast from the last footer
		// click appears before it is read.
		ShadowLooper.idleMainLooper(500);
		assertEquals("数据已加载完成", lastToast());
		((TextView) v.findViewById(R.id.contact_search_edit_t)).setText("新旅客");
		v.findViewById(R.id.contact_search_btn_t).performClick();
		// Searching for a name that is not in the list is expected to show the empty-result
		// message inside the fragment's view.
		waitFor(() -> texts(v).contains("未搜索到与“新旅客”相关的联系人"));
		v.findViewById(R.id.common_contacts_info_fragment_add_layout).performClick();
		var edit = shadowOf(h).getNextStartedActivityForResult();
		// The fragment starts the editor for result with request code 17; the test then builds the
		// editor itself from the recorded intent.
		assertEquals(17, edit.requestCode);
		// Pausing the host and resuming it after the editor finishes mirrors returning to the
		// list; after the resume, the list is expected to hold one row.
		host.pause();
		Activity editor = Robolectric.buildActivity(RegularPassengerEditActivity.class, edit.intent).setup().get();
		((TextView) editor.findViewById(R.id.regular_passenger_edit_name)).setText("新旅客");
		editor.findViewById(R.id.regular_passenger_edit_submit).performClick();
		waitFor(editor::isFinishing);
		host.resume();
		waitFor(() -> adapter.getCount() == 1 && ptr.isShown());
		adapter.getView(0, null, ptr.getRefreshableView()).findViewById(R.id.common_contacts_info_item_delete).performClick();
		waitForCalls("deleteFrequentPassenger", 1);
		waitFor(() -> "删除成功".equals(lastToast()) && !ptr.isShown());
		// Stopping the server before a pull-to-refresh makes the request fail, so the offline
		// message shows and the list leaves its refreshing state.
		server.stop();
		ptr.setRefreshing();
		waitFor(() -> texts(v).contains("哎呀，断网啦~\n\r请检查您的网络连接") && !ReflectionHelpers.<Boolean>getField(ptr, "isRefreshing"));
	}

	/** B2G: external contacts are deleted through add-or-modify "D". */
	@Test
	public void b2gDeleteGoesThroughAddOrModify() {
		loginAs("G0001");
		CommonInfoActivity h = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
		// Switching the tool bar to its second tab adds a second fragment, which is read from
		// index 1 below.
		ReflectionHelpers.<cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom>getField(h, "toolbuttom").setCurrentItem(1);
		waitFor(() -> h.getSupportFragmentManager().getFragments().size() == 2);
		CommonContactsInfoFragment f = (CommonContactsInfoFragment) h.getSupportFragmentManager().getFragments().get(1);
		BaseAdapter adapter = ReflectionHelpers.getField(f, "adapter");
		waitFor(() -> adapter.getCount() == 2);
		adapter.getView(0, null, ReflectionHelpers.<PullToRefreshListView>getField(f, "listView").getRefreshableView()).findViewById(R.id.common_contacts_info_item_delete).performClick();
		waitForCalls("frequentPassengerAddOrModify", 1);
		// The first add-or-modify request is expected to carry xglx D for the deleted contact.
		assertEquals("D", calls("frequentPassengerAddOrModify").get(0).get("xglx"));
		waitFor(() -> adapter.getCount() == 1);
	}
}

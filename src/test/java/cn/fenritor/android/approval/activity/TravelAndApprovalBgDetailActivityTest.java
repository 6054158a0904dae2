/*
 * Robolectric tests of the change-request detail screen: its change-history tab with empty, paged
 * and failing loads, and its send, cancel and reject actions, driven by taps on visible text
 * against the test server.
 */
package cn.fenritor.android.approval.activity;

import static cn.fenritor.android.index.activity.MemberCentListsTest.pullUp;
import static cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivityTest.dialog;
import static cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivityTest.screen;
import static cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.test.AppTest;
import cn.fenritor.vip.ui.wlmqrh.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.TravelServer;

public class TravelAndApprovalBgDetailActivityTest extends AppTest {
	/**
	 * Every open logs in as G0001 and marks the screen as a pending approval item; model picks the
	 * view mode passed as MODEL.
	 */
	private ActivityController<TravelAndApprovalBgDetailActivity> open(String bgid, String sqdh, int model) {
		loginAs("G0001");
		var intent = new Intent().putExtra("bgid", bgid).putExtra("sqdh", sqdh)
				.putExtra("MODEL", model).putExtra("BPMID", "BPM0002").putExtra("IS_PEND", true);
		return Robolectric.buildActivity(TravelAndApprovalBgDetailActivity.class, intent).setup();
	}

	private static View history(TravelAndApprovalBgDetailActivity activity) {
		// Switches to the change-history tab before the layout is looked up.
		tap(activity, "变更记录");
		return activity.findViewById(R.id.travelandapproval_bgdetail_history_layout);
	}

	@Test
	public void historyListsChangesWithEmptyAndErrorViews() {
		// SQ0009 has no changes, so the empty message appears.
		var empty = history(open("BG0001", "SQ0009", 1).get());
		waitFor(() -> texts(empty).contains("暂无数据"));
		copies("travelChanges", "bgid", 20);
		var controller = open("BG0001", "SQ0001", 1);
		var history = history(controller.get());
		waitFor(() -> texts(history).containsAll(List.of("BG0001", "出差日期、目的地", "BG0003", "审批通过")));
		PullToRefreshListView list = history.findViewById(R.id.bghistory_fragment_listview);
		// The first pull-up loads another page; the list then holds 24 rows.
		pullUp(list);
		waitFor(() -> list.getRefreshableView().getCount() == 24);
		// A further pull-up finds nothing more and only shows a toast.
		pullUp(list);
		assertEquals("数据已经加载完毕！", lastToast());
		server.register("getTravelChangeListService", (r, s) -> TravelServer.fail("系统繁忙"));
		// Pausing and resuming reloads the history, which now reaches the failing handler.
		controller.pause().resume();
		waitFor(() -> texts(history).contains("系统繁忙"));
		tap(history, "重新加载");
		// The retry must bring the service's call count to four.
		waitForCalls("getTravelChangeListService", 4);
		tap(history, "返回");
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void detailSendsCancelsAndRejects() {
		var activity = open("BG0001", "SQ0001", 1).get();
		waitFor(() -> screen(activity).containsAll(List.of("SQ0001 (未送审)", "李四、陈刚", "2024-06-10 至 2024-06-14", "参加行业展会", "目的地", "变更后：上海、杭州", "取消")));
		tap(activity, "送审");
		tap(dialog(), "送审");
		waitFor(() -> screen(activity).contains("SQ0001 (审批中)"));
		// Once sent, the send button is gone.
		assertFalse(screen(activity).contains("送审"));
		tap(activity, "取消");
		waitFor(activity::isFinishing);
		assertEquals("取消成功", lastToast());
		// Model 2 opens the same request from the approver's side, where reject is offered.
		var approving = open("BG0002", "SQ0001", 2).get();
		waitFor(() -> screen(approving).contains("不通过"));
		tap(approving, "不通过");
		waitFor(() -> screen(approving).contains("SQ0001 (审批不通过)"));
		// After rejecting, neither decision button is shown.
		assertFalse(screen(approving).contains("通过"));
	}
}

/*
 * Covers the grab-ticket info screen of the sold-out G101. Backup trains are picked through a
 * faked result, backup seats and dates through dialogs whose cancel keeps the earlier choice. A
 * second test follows the make-up ticket path, which opens the plans list.
 */
package cn.fenritor.android.train.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;

public class TrainScrambleForTicketsInfoActivityTest extends TrainActivityTestBase {
	/** TrainScrambleForTicketsInfoFragment, Model 1, for a sold-out train. */
	@Test
	public void trainsSeatsAndDatesChosen() {
		book("G101", TrainScrambleForTicketsInfoActivity.class);
		click("备选车次");
		// Feeds back result code 100 with D321 and T109, as the picker would, without opening it.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 100, new Intent().putExtra("TrainCcdx", new ArrayList<>(trains.subList(1, 3))));
		// Picking 硬座 and then cancelling must leave only the booked seat marked when the dialog
		// reopens.
		click("备选座席", "硬座", "取消", "备选座席");
		// Seats are listed with their prices, the booked 二等座 is marked as selected, and 无座 is not
		// offered.
		assertTrue(shows(dialog(), "硬座  ￥156", "二等座  ￥553  (已选座席)  √", "一等座  ￥933") && !shows(dialog(), "无座  ￥156"));
		click("一等座", "确定", "备选日期", "05-19", "取消", "备选日期");
		// The date dialog lists the days before and after the 05-20 departure, and the departure
		// day stays marked.
		assertTrue(shows(dialog(), "05-19", "05-20  (出发日期)  √", "05-21"));
		click("05-21", "确定");
		assertTrue(shows(screen, "D321,T109", "一等座", "05-21"));
	}

	/** TrainMakeUpTicketFragment. */
	@Test
	public void makeUpPlansListed() {
		book("G101", TrainScrambleForTicketsInfoActivity.class);
		click("上车补票", "一等座");
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		open(TrainListMakeUpTicketActivity.class, nextStarted(activity));
		assertTrue(shows(screen, "G101  北京南(06:36) - 南京南(10:35)\n一等座 ￥748.5  余5张，上车补票至上海虹桥"));
	}
}

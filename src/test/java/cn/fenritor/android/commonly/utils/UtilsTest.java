/*
 * Robolectric checks of shared helpers: date labels and arithmetic, price formatting, password and
 * character rules, and JSON parsing into a response, including replies that are not JSON.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.member.response.LoginResponse;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void datesAndHistoryLabels() {
		LocalDate today = LocalDate.now();
		assertEquals(today.toString(), VeDate.getStringDateShort());
		// History labels by age: 0 days gives today, 1 gives yesterday, up to 6 gives within a
		// week, 7 gives within a month, and 30 gives none.
		assertEquals("今天", VeDate.getHistoryDate(today.toString()));
		assertEquals("昨天", VeDate.getHistoryDate(today.minusDays(1).toString()));
		assertEquals("一周内", VeDate.getHistoryDate(today.minusDays(6).toString()));
		assertEquals("一个月内", VeDate.getHistoryDate(today.minusDays(7).toString()));
		assertEquals("", VeDate.getHistoryDate(today.minusDays(30).toString()));
		// The time of day in the input is dropped, and the offset is a signed string.
		assertEquals("2024-02-29", VeDate.getNextDay("2024-03-01 08:00", "-1"));
		// Stepping back a month from the 31st clamps to the shorter month's last day.
		assertEquals("2024-02-29", VeDate.getNextMonthShort("2024-03-31", -1));
		assertEquals("2", VeDate.getTwoDay("2024-03-01", "2024-02-28"));
		// Times are ignored, so same-day inputs differ by 0.
		assertEquals("0", VeDate.getTwoDay("2024-03-01 23:00", "2024-03-01"));
		// An impossible month gives null instead of rolling into the next year.
		assertNull(VeDate.strToDate("2024-13-01", "yyyy-MM-dd"));
		assertEquals("05-01 周三", VeDate.getHotelDate("2024-05-01", true));
		assertEquals("2024-05-02 周四", VeDate.getHotelDate("2024-05-02", true, true, false));
		// The fourth flag appends a relative word for tomorrow after the plain label.
		assertEquals(VeDate.getHotelDate(today.plusDays(1).toString(), false) + " 明天",
				VeDate.getHotelDate(today.plusDays(1).toString(), true, false, true));
		assertEquals("05月01日", VeDate.getFormateHotelDate("2024-05-01 08:00", false));
	}

	@Test
	public void pricesAndPasswordRules() {
		// Trailing zeros drop and values round half up to two places: 0.005 gives 0.01 and 12.345
		// gives 12.35.
		assertEquals("100.5", FormatUtils.formatPrice(100.50));
		assertEquals("200", FormatUtils.formatPrice(200.0));
		assertEquals("0.01", FormatUtils.formatPrice(0.005));
		assertEquals("12.35", FormatUtils.formatPrice("12.345"));
		// Empty text prints 0, while non-numeric text passes through unchanged.
		assertEquals("0", FormatUtils.formatPrice(""));
		assertEquals("面议", FormatUtils.formatPrice("面议"));
		// A password needs both letters and digits; eight of either alone fails.
		assertTrue(CheckColumn.checkPassWord("abc12345"));
		assertFalse(CheckColumn.checkPassWord("abcdefgh"));
		assertFalse(CheckColumn.checkPassWord("12345678"));
		assertTrue(CheckColumn.isDigit("123456"));
		assertFalse(CheckColumn.isDigit("12345a"));
		assertTrue(CheckColumn.isEng("abcDEF"));
		assertFalse(CheckColumn.isEng("abc1"));
	}

	@Test
	public void parseJsonOntoResponse() {
		LoginResponse ok = PraseUtils.parseJson("{\"success\":true,\"hyid\":\"M0001\",\"xm\":\"张三\"}", LoginResponse.class);
		assertTrue(ok.isSuccess());
		assertEquals("M0001", ok.getHyid());
		assertEquals("张三", ok.getXm());
		LoginResponse failed = PraseUtils.parseJson("{\"success\":false,\"rtp\":\"密码错误\"}", LoginResponse.class);
		assertFalse(failed.isSuccess());
		assertEquals("密码错误", failed.getRtp());
		// Unparsable, empty and null replies all yield a non-null, unsuccessful response with no
		// message.
		for (String reply : new String[] {"<html>502 Bad Gateway</html>", "", null}) {
			LoginResponse none = PraseUtils.parseJson(reply, LoginResponse.class);
			assertFalse(none.isSuccess());
			assertNull(none.getRtp());
		}
	}
}

/*
 * Checks two car search requests without any screen. A blank ckid falls back to the logged-in
 * member's value, checkTime accepts a future time and rejects a past one with a toast, and
 * cleanData clears the fields.
 */
package cn.fenritor.android.rentcar.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.test.AppTest;

import org.junit.Test;

public class SearchCarProductListRequestTest extends AppTest {
	/** ckid fallback, cleanData, checkTime. */
	@Test
	public void ckidCleanDataAndCheckTime() {
		loginAs("M0001");
		SearchCarProductListRequest car = new SearchCarProductListRequest();
		// A single space counts as blank, so getCkid returns C0001 from the M0001 login.
		car.setCkid(" ");
		car.setCllx("1");
		car.setYcsj("2999-01-01 08:00");
		assertEquals("C0001", car.getCkid());
		assertTrue(car.checkTime());
		car.cleanData();
		// After cleanData only cllx keeps its value 1, and ckid and ycsj come back as empty
		// strings, so the concatenation is just "1".
		assertEquals("1", car.getCllx() + car.getCkid() + car.getYcsj());
		SearchSpecialProductListRequest special = new SearchSpecialProductListRequest();
		special.setYcsj("2000-01-01 08:00");
		assertFalse(special.checkTime());
		assertEquals("出发时间已失效，请重新选择", lastToast());
		special.cleanData();
		assertEquals("", special.getYcsj());
	}
}

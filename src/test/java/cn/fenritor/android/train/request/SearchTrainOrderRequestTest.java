/*
 * Checks that clean_screening brings a train order query back to no conditions after logins as
 * M0001 and G0001, reusing one request object. It also checks that the failure text names the date
 * range.
 */
package cn.fenritor.android.train.request;

import static org.junit.Assert.*;

import cn.fenritor.android.test.AppTest;

import org.junit.Test;

public class SearchTrainOrderRequestTest extends AppTest {
	@Test
	public void cleanScreeningRestoresDefault() {
		SearchTrainOrderRequest request = new SearchTrainOrderRequest();
		for (String hyid : new String[] { "M0001", "G0001" }) {
			loginAs(hyid);
			request.setCllx("1");
			request.setCch("G101");
			assertFalse(request.isNoConditions());
			request.clean_screening();
			assertTrue(request.isNoConditions());
		}
		request.setKsrq("2030-02-20");
		request.setJsrq("2030-05-20");
		// The dates 2030-02-20 and 2030-05-20 are expected as 02月20日 and 05月20日, with the year
		// dropped.
		assertEquals("未查询到02月20日到05月20日的相关订单", request.getFaildInfo());
	}
}

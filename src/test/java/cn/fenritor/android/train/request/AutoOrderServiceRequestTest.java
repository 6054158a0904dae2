/*
 * Builds a grab request and a normal order request from the same passenger and insurance lists. It
 * checks that both serialise to XML starting with a request tag, and that TravelServer.parseXml
 * reads each back into the same nested map.
 */
package cn.fenritor.android.train.request;

import static org.junit.Assert.*;

import cn.fenritor.android.test.AppTest;
import cn.fenritor.android.train.entity.b2bentity.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import stubs.server.TravelServer;

public class AutoOrderServiceRequestTest extends AppTest {
	/** Together with TrainCreateOrderRequest. */
	@Test
	public void readByTravelServer() throws Exception {
		ArrayList<TrainCkdx> ckjh = new ArrayList<>(List.of(new TrainCkdx()));
		ckjh.get(0).setCkmc("钱进");
		ArrayList<TrainCreatOrderInsuranceInfo> bxjh = new ArrayList<>(List.of(new TrainCreatOrderInsuranceInfo("BX01", "意外险", "20", "1")));
		AutoOrderServiceRequest grab = new AutoOrderServiceRequest();
		grab.setCkjh(ckjh);
		grab.setBxjh(bxjh);
		TrainCreateOrderRequest order = new TrainCreateOrderRequest();
		order.setCkjh(ckjh);
		order.setBxjh(bxjh);
		for (String xml : List.of(grab.toXML(), order.toXML())) {
			assertTrue(xml.startsWith("<request>"));
			// Each list appears under its own tag with one element tag per item, ckdx for
			// passengers and bxdx for insurance, and fields left unset on TrainCkdx do not appear.
			assertEquals("{ckjh={ckdx={ckmc=钱进}}, bxjh={bxdx={bxbh=BX01, bxmc=意外险, bxjg=20, bxfs=1}}}", TravelServer.parseXml(xml).toString());
		}
	}
}

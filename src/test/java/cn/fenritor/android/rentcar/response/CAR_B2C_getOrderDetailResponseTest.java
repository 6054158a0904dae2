/*
 * Checks formatPayInfo on two order detail responses built from one JSON template. The nested JSON
 * is parsed as CAR_B2C_getOrderDetailResponse, and a flattened copy is parsed as
 * RentCarOrderDetailResponse. rows writes each pay row as name, content and optional other content
 * followed by a semicolon, so a whole list compares as one string.
 */
package cn.fenritor.android.rentcar.response;

import static org.junit.Assert.assertEquals;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.test.AppTest;

import java.util.ArrayList;

import org.junit.Test;

public class CAR_B2C_getOrderDetailResponseTest extends AppTest {
	/** pay rows for status 106, sfykj "1" and a difference of -12.5. */
	@Test
	public void formatPayInfo() {
		for (boolean flat : new boolean[] {false, true}) {
			// For both shapes, status 106 gives one payment row of 5 from sxf, and status 101 with
			// sfykj 1 gives one of 80 from sfje. With sfykj 0, a 100 row from dbje is followed by
			// a difference row whose wording depends on bclx and on the shape.
			assertEquals("支付方式预存款;支付金额¥5;", rows(flat, "106", "1", "1"));
			assertEquals("支付方式预存款;支付金额¥80;", rows(flat, "101", "1", "1"));
		}
		assertEquals("支付方式预存款;支付金额¥100;补差金额¥-12.5补;", rows(false, "101", "1", "0"));
		assertEquals("支付方式预存款;支付金额¥100;补差金额¥-12.5退;", rows(false, "101", "2", "0"));
		assertEquals("支付方式预存款;支付金额¥100;补差金额¥-12.5(实际费用大于支付金额需补差额);", rows(true, "101", "1", "0"));
		assertEquals("支付方式预存款;支付金额¥100;退回金额¥-12.5(实际费用小于支付金额退回差额);", rows(true, "101", "2", "0"));
	}

	private static String rows(boolean flat, String ddzt, String bclx, String sfykj) {
		// Single quotes keep the template readable and are turned into double quotes before
		// parsing.
		String json = String.format("{'zfxx':{'zffs':'预存款'},'ddxx':{'ddzt':'%s','bcje':'-12.5','bclx':'%s'},'jgxx':{'sxf':'5','dbje':'100','sfje':'80'},'ycxx':{'sfykj':'%s'}}", ddzt, bclx, sfykj).replace('\'', '"');
		// For the flat shape the regex removes every "key":{ opener and every } except the last
		// one, so the four objects' fields merge into one top-level object, for example
		// {"zffs":"预存款","ddzt":"101",...,"sfykj":"0"}.
		ArrayList<CommonOrderPayInfo> infos = flat ? PraseUtils.parseJson(json.replaceAll("\"\\w+\":\\{|\\}(?!$)", ""), RentCarOrderDetailResponse.class).formatPayInfo()
				: PraseUtils.parseJson(json, CAR_B2C_getOrderDetailResponse.class).formatPayInfo();
		StringBuilder out = new StringBuilder();
		for (CommonOrderPayInfo info : infos) {
			// A null other content adds nothing, so such a row ends right after its content.
			out.append(info.getName()).append(info.getContent()).append(info.getOtherContent() == null ? "" : info.getOtherContent()).append(";");
		}
		return out.toString();
	}
}

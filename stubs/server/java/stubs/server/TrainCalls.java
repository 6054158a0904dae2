/**
 * 替身旅行服务器（stubs/server，见TravelServer）的接口：
 * 火车票：退票详情（train_refunds）、上车补票的余票分段（train_left_seats）、经停站（train_stops）、
 * 抢票下单（存入train_grab_orders）、车次查询（trains）、下单和订单查询（train_orders）、差旅标准匹配（train_standard）和下单可选保险（insurance_products）。
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class TrainCalls {
	static void register(TravelServer server) {
		server.register("searchTrainReturnTicketDetail", (req, s) -> {
			String tpdh = TravelServer.str(req, "tpdh");
			JsonObject refund = refund(s, tpdh);
			if (refund == null) {
				return TravelServer.fail("未查询到退票单" + tpdh);
			}
			JsonObject reply = refund.deepCopy();
			reply.addProperty("success", true);
			return reply;
		});

		// 从上车站出发、到不了目的站的各段中还有余票的段
		server.register("getLeftSeats", (req, s) -> {
			String cch = TravelServer.str(req, "cch");
			String cfzd = TravelServer.str(req, "cfzd");
			String ddzd = TravelServer.str(req, "ddzd");
			JsonArray ccjh = new JsonArray();
			for (JsonElement e : s.list("train_left_seats")) {
				JsonObject seg = e.getAsJsonObject();
				if (cch.equals(text(seg, "cch")) && cfzd.equals(text(seg, "cfzd")) && !ddzd.equals(text(seg, "ddzd")) && haveTicket(seg)) {
					ccjh.add(seg);
				}
			}
			if (ccjh.size() == 0) {
				return TravelServer.fail("暂无可用的上车补票方案");
			}
			JsonObject reply = TravelServer.ok();
			reply.add("ccjh", ccjh);
			return reply;
		});

		server.register("searchTrainStopInfo", (req, s) -> {
			String cch = TravelServer.str(req, "cch");
			for (JsonElement e : s.list("train_stops")) {
				if (cch.equals(text(e.getAsJsonObject(), "cch"))) {
					JsonObject reply = TravelServer.ok();
					reply.add("jtzjh", e.getAsJsonObject().get("jtzjh"));
					return reply;
				}
			}
			return TravelServer.fail("暂无" + cch + "的经停信息");
		});

		server.register("autoOrderService", (req, s) -> order(req, s, "train_grab_orders", "QP%05d", "抢票中", "抢票信息不完整", "qpcch", "qpcfrq", "qpzwlx", "qpfs"));

		server.register("searchTrain", (req, s) -> {
			JsonObject reply = TravelServer.ok();
			reply.add("ccjh", TravelServer.page(trains(s, req, "ccrq"), req));
			return reply;
		});

		// 车次须有首位乘客所选座席的余票，下单后减去乘客数
		server.register("createTrainOrder", (req, s) -> {
			List<Map<String, Object>> ckjh = items(req.get("ckjh"), "ckdx");
			for (JsonElement e : trains(s, req, "cfrq")) {
				for (JsonElement zw : e.getAsJsonObject().getAsJsonArray("zwjh")) {
					JsonObject seat = zw.getAsJsonObject();
					int left = seat.get("ypsl").getAsInt() - ckjh.size();
					if (text(e.getAsJsonObject(), "cch").equals(TravelServer.str(req, "cch")) && left >= 0 && !ckjh.isEmpty() && text(seat, "zwlx").equals(TravelServer.str(ckjh.get(0), "zwlx"))) {
						JsonObject reply = order(req, s, "train_orders", "HC%05d", "待出票", "车次信息不完整", "cch", "cfrq");
						seat.addProperty("ypsl", reply.get("success").getAsBoolean() ? left : left + ckjh.size());
						return reply;
					}
				}
			}
			return TravelServer.fail("所选座席余票不足");
		});

		server.register("getTrainOrder", (req, s) -> {
			for (JsonElement e : s.list("train_orders")) {
				if (TravelServer.str(req, "ddbh").equals(text(e.getAsJsonObject(), "ddbh"))) {
					JsonObject reply = e.getAsJsonObject().deepCopy();
					reply.addProperty("success", true);
					return reply;
				}
			}
			return TravelServer.fail("未查询到订单");
		});

		// 乘客可乘坐席取自己的标准，没有时取公司默认；座席不在其中即违背
		server.register("matchTrainTravelStandard", (req, s) -> {
			JsonObject standard = s.data().getAsJsonObject("train_standard");
			String zwlx = TravelServer.str(req, "zwlx");
			JsonArray wbckjh = new JsonArray();
			for (String ckid : TravelServer.str(req, "ckids").split(",")) {
				String allowed = text(standard, "zwlx");
				for (JsonElement e : standard.getAsJsonArray("ckjh")) {
					if (ckid.equals(text(e.getAsJsonObject(), "ckid"))) {
						allowed = text(e.getAsJsonObject(), "zwlx");
					}
				}
				if (!ckid.isEmpty() && !Arrays.asList(allowed.split(",")).contains(zwlx)) {
					JsonObject wbck = new JsonObject();
					wbck.addProperty("ckid", ckid);
					wbck.addProperty("wbsx", "01");
					wbck.addProperty("wbsxmc", "超出差旅标准可乘坐席");
					wbckjh.add(wbck);
				}
			}
			JsonObject reply = TravelServer.ok();
			reply.addProperty("gkfs", text(standard, "gkfs"));
			reply.add("wbckjh", wbckjh);
			return reply;
		});

		server.register("searchInsuranceProduct", (req, s) -> {
			String cplx = TravelServer.str(req, "cplx");
			JsonArray bxjh = new JsonArray();
			for (JsonElement e : s.list("insurance_products")) {
				if (cplx.equals(text(e.getAsJsonObject(), "cplx"))) {
					bxjh.add(e);
				}
			}
			JsonObject reply = TravelServer.ok();
			reply.add("bxjh", bxjh);
			return reply;
		});
	}

	/**
	 * 检查（登录、乘车人、联系人，keys不为空，否则提示missing）并存入list的订单
	 */
	private static JsonObject order(Map<String, Object> req, TravelServer s, String list, String format, String ddzt, String missing, String... keys) {
		JsonObject member = s.member(req);
		if (member == null) {
			return TravelServer.fail("请先登录");
		}
		List<Map<String, Object>> ckjh = items(req.get("ckjh"), "ckdx");
		if (ckjh.isEmpty()) {
			return TravelServer.fail("请添加乘车人");
		}
		for (String key : keys) {
			if (TravelServer.str(req, key).trim().isEmpty()) {
				return TravelServer.fail(missing);
			}
		}
		if (TravelServer.str(req, "lxr").trim().isEmpty() || TravelServer.str(req, "lxsj").trim().isEmpty()) {
			return TravelServer.fail("请填写联系人姓名和手机");
		}
		for (Map<String, Object> ck : ckjh) {
			if (TravelServer.str(ck, "ckmc").trim().isEmpty() || TravelServer.str(ck, "zjhm").trim().isEmpty()) {
				return TravelServer.fail("乘客证件信息不完整");
			}
		}
		Gson gson = new Gson();
		JsonObject order = new JsonObject();
		JsonArray orders = s.list(list);
		String ddbh = String.format(format, orders.size() + 1);
		order.addProperty("ddbh", ddbh);
		order.addProperty("hyid", text(member, "hyid"));
		order.addProperty("ddzt", ddzt);
		for (Map.Entry<String, Object> field : req.entrySet()) {
			if (field.getValue() instanceof String && !"hyid".equals(field.getKey())) {
				order.addProperty(field.getKey(), (String) field.getValue());
			}
		}
		order.add("ckjh", gson.toJsonTree(ckjh));
		order.add("bxjh", gson.toJsonTree(items(req.get("bxjh"), "bxdx")));
		orders.add(order);
		JsonObject reply = TravelServer.ok();
		reply.addProperty("ddbh", ddbh);
		return reply;
	}

	/**
	 * 出发站点、到达站点和乘车日期（请求的date字段）都相符的车次
	 */
	private static JsonArray trains(TravelServer s, Map<String, Object> req, String date) {
		JsonArray ccjh = new JsonArray();
		for (JsonElement e : s.list("trains")) {
			JsonObject train = e.getAsJsonObject();
			if (text(train, "cfzd").equals(TravelServer.str(req, "cfzd")) && text(train, "ddzd").equals(TravelServer.str(req, "ddzd")) && text(train, "ccrq").equals(TravelServer.str(req, date))) {
				ccjh.add(train);
			}
		}
		return ccjh;
	}

	/**
	 * 退票单号为tpdh的退票单，没有时为null。其ddxx带审批状态spzt和是否可送审sfss（送审、审批时更新）
	 */
	static JsonObject refund(TravelServer s, String tpdh) {
		for (JsonElement e : s.list("train_refunds")) {
			if (tpdh.equals(text(e.getAsJsonObject().getAsJsonObject("ddxx"), "tpdh"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static boolean haveTicket(JsonObject seg) {
		for (JsonElement zw : seg.getAsJsonArray("zwjh")) {
			if (zw.getAsJsonObject().get("ypsl").getAsInt() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 集合元素下同名子元素：一个时是Map，多个时是ListValue
	 */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> items(Object container, String child) {
		List<Map<String, Object>> result = new ArrayList<>();
		Object value = container instanceof Map ? ((Map<String, Object>) container).get(child) : null;
		if (value instanceof TravelServer.ListValue) {
			for (Object item : (TravelServer.ListValue) value) {
				result.add((Map<String, Object>) item);
			}
		} else if (value instanceof Map) {
			result.add((Map<String, Object>) value);
		}
		return result;
	}
}

/**
 * 替身旅行服务器（stubs/server，见TravelServer）的接口：
 * 跟团游订单（travelOrders）、订单保险（orderInsurances）、送审与审批（approvals、travelApprovers），
 * 以及差旅变更单（travelChanges，所属出差申请单在travelApplications）。
 * 审批状态：0 未送审，1 审批中，2 审批通过，3 审批不通过，4 无需审批，9 已取消（变更单）。
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class TravelCalls {
	/** 跟团游订单类型 */
	static final String DDLX_TRAVEL = "07001";
	/** 跟团游退团单类型 */
	static final String DDLX_TRAVEL_REFUND = "07002";
	/** 差旅变更单类型 */
	static final String DDLX_CHANGE = "99002";
	/** 火车票退票单类型（退票单在TrainCalls的train_refunds） */
	static final String DDLX_TRAIN_REFUND = "06002";

	static void register(TravelServer server) {
		server.register("getTripOrdersDetail", (req, s) -> {
			JsonObject order = find(s.list("travelOrders"), "ddbh", TravelServer.str(req, "ddbh"));
			if (order == null) {
				return TravelServer.fail("订单不存在");
			}
			JsonObject reply = TravelServer.ok();
			for (Map.Entry<String, JsonElement> e : order.entrySet()) {
				if (!"hyid".equals(e.getKey()) && !"ddlx".equals(e.getKey())) {
					reply.add(e.getKey(), e.getValue().deepCopy());
				}
			}
			return reply;
		});

		server.register("cancelTripOrder", (req, s) -> {
			JsonObject order = find(s.list("travelOrders"), "ddbh", TravelServer.str(req, "ddbh"));
			if (order == null) {
				return TravelServer.fail("订单不存在");
			}
			if (!"1".equals(text(order, "kqx"))) {
				return TravelServer.fail("该订单不能取消");
			}
			order.addProperty("ddztmc", "已取消");
			for (String flag : new String[] { "kqx", "kxg", "sfxyss", "kzf", "ktt" }) {
				order.addProperty(flag, "0");
			}
			return TravelServer.ok();
		});

		server.register("updateTripOrder", (req, s) -> {
			JsonObject order = find(s.list("travelOrders"), "ddbh", TravelServer.str(req, "ddbh"));
			if (order == null) {
				return TravelServer.fail("订单不存在");
			}
			if (!"1".equals(text(order, "kxg"))) {
				return TravelServer.fail("该订单不能修改");
			}
			List<Map<String, Object>> lkxxjh = rows(req.get("lkxxjh"), "lkxx");
			for (Map<String, Object> lkxx : lkxxjh) {
				if (TravelServer.str(lkxx, "xm").trim().isEmpty()) {
					return TravelServer.fail("游客姓名不能为空");
				}
			}
			JsonArray passengers = order.getAsJsonArray("lkxxjh");
			for (Map<String, Object> lkxx : lkxxjh) {
				JsonObject passenger = find(passengers, "lkid", TravelServer.str(lkxx, "lkid"));
				if (passenger == null || !"2".equals(TravelServer.str(lkxx, "czlx"))) {
					continue;
				}
				for (String key : new String[] { "xm", "sjh", "zjhm", "csrq" }) {
					if (lkxx.containsKey(key)) {
						passenger.addProperty(key, TravelServer.str(lkxx, key).trim());
					}
				}
			}
			return TravelServer.ok();
		});

		server.register("getOrderInsurance", (req, s) -> {
			String ddbh = TravelServer.str(req, "ddbh");
			String ddlx = TravelServer.str(req, "ddlx");
			JsonArray bxjh = new JsonArray();
			for (JsonElement e : s.list("orderInsurances")) {
				JsonObject insurance = e.getAsJsonObject();
				if (ddbh.equals(text(insurance, "ddbh")) && ddlx.equals(text(insurance, "ddlx"))) {
					JsonObject item = new JsonObject();
					item.addProperty("bxmc", text(insurance, "bxmc"));
					item.add("bbrjh", insurance.get("bbrjh").deepCopy());
					bxjh.add(item);
				}
			}
			JsonObject reply = TravelServer.ok();
			reply.add("bxjh", bxjh);
			return reply;
		});

		server.register("getOrderApproveRecords", (req, s) -> {
			String ddbh = TravelServer.str(req, "ddbh");
			String ddlx = TravelServer.str(req, "ddlx");
			JsonObject approval = null;
			for (JsonElement e : s.list("approvals")) {
				JsonObject a = e.getAsJsonObject();
				if (ddbh.equals(text(a, "ddbh")) && ddlx.equals(text(a, "ddlx"))) {
					approval = a;
				}
			}
			JsonObject reply = TravelServer.ok();
			if (approval == null) {
				JsonObject document = document(s, ddlx, ddbh);
				reply.addProperty("spztmc", document != null && !text(document, "spztmc").isEmpty() ? text(document, "spztmc") : "未送审");
				reply.add("spjl", new JsonArray());
			} else {
				reply.addProperty("spztmc", text(approval, "spztmc"));
				reply.add("spjl", approval.get("spjl").deepCopy());
			}
			return reply;
		});

		server.register("getApproverList", (req, s) -> {
			JsonObject reply = TravelServer.ok();
			reply.add("sprjh", s.list("travelApprovers").deepCopy());
			return reply;
		});

		server.register("sendApprove", (req, s) -> {
			List<Map<String, Object>> ddjh = rows(req.get("ddjh"), "ddxx");
			if (ddjh.isEmpty()) {
				return TravelServer.fail("没有送审的单据");
			}
			List<JsonObject> documents = new ArrayList<>();
			for (Map<String, Object> ddxx : ddjh) {
				String otp = TravelServer.str(ddxx, "otp");
				JsonObject document = document(s, otp, TravelServer.str(ddxx, "ono"));
				if (document == null) {
					return TravelServer.fail("单据不存在");
				}
				if (!"1".equals(text(document, sendFlag(otp)))) {
					return TravelServer.fail("该单据不能送审");
				}
				documents.add(document);
			}
			JsonArray sprjh = new JsonArray();
			for (Map<String, Object> spr : rows(req.get("sprjh"), "spr")) {
				JsonObject approver = new JsonObject();
				approver.addProperty("sprid", TravelServer.str(spr, "sprid"));
				approver.addProperty("sprxm", TravelServer.str(spr, "sprxm"));
				sprjh.add(approver);
			}
			if (sprjh.size() == 0) {
				// 没有选择审批人时按公司审批流程（第一位审批人）
				JsonObject first = s.list("travelApprovers").get(0).getAsJsonObject();
				JsonObject approver = new JsonObject();
				approver.addProperty("sprid", text(first, "empId"));
				approver.addProperty("sprxm", text(first, "name"));
				sprjh.add(approver);
			}
			JsonObject member = s.member(req);
			for (int i = 0; i < ddjh.size(); i++) {
				String otp = TravelServer.str(ddjh.get(i), "otp");
				JsonObject approval = new JsonObject();
				approval.addProperty("bpmid", newId(s.list("approvals"), "bpmid", "BPM"));
				approval.addProperty("ywlx", TravelServer.str(req, "ywlx"));
				approval.addProperty("ddlx", otp);
				approval.addProperty("ddbh", TravelServer.str(ddjh.get(i), "ono"));
				approval.addProperty("spzt", "1");
				approval.addProperty("spztmc", "审批中");
				approval.addProperty("sqrhyid", member == null ? "" : text(member, "hyid"));
				approval.add("sprjh", sprjh.deepCopy());
				JsonArray spjl = new JsonArray();
				spjl.add(record(member == null ? "" : text(member, "xm"), "提交送审", TravelServer.str(req, "ssbz")));
				approval.add("spjl", spjl);
				s.list("approvals").add(approval);

				JsonObject document = documents.get(i);
				document.addProperty("spzt", "1");
				document.addProperty("spztmc", "审批中");
				document.addProperty(sendFlag(otp), "0");
			}
			return TravelServer.ok();
		});

		server.register("approveOrder", (req, s) -> {
			JsonObject approval = find(s.list("approvals"), "bpmid", TravelServer.str(req, "bpmid"));
			String ddbh = TravelServer.str(req, "ddbh");
			if (approval == null || !ddbh.equals(text(approval, "ddbh"))) {
				return TravelServer.fail("审批单不存在");
			}
			if (!"1".equals(text(approval, "spzt"))) {
				return TravelServer.fail("该单据已审批");
			}
			boolean pass = "1".equals(TravelServer.str(req, "sftg"));
			String spzt = pass ? "2" : "3";
			String spztmc = pass ? "审批通过" : "审批不通过";
			approval.addProperty("spzt", spzt);
			approval.addProperty("spztmc", spztmc);
			JsonObject member = s.member(req);
			approval.getAsJsonArray("spjl").add(record(member == null ? "" : text(member, "xm"), spztmc, ""));

			String ddlx = text(approval, "ddlx");
			JsonObject document = document(s, ddlx, ddbh);
			if (document != null) {
				document.addProperty("spzt", spzt);
				document.addProperty("spztmc", spztmc);
				if (DDLX_CHANGE.equals(ddlx)) {
					// 通过后变更生效不能再取消，不通过可重新送审
					document.addProperty(pass ? "sfksc" : "sfkss", pass ? "0" : "1");
				} else if (DDLX_TRAIN_REFUND.equals(ddlx)) {
					document.addProperty("sfss", pass ? "0" : "1");
				} else if (pass) {
					// 审批通过的订单可支付
					document.addProperty("ddztmc", "待支付");
					document.addProperty("kzf", "1".equals(text(document, "zfzt")) ? "0" : "1");
				} else {
					document.addProperty("ddztmc", "审批不通过");
					document.addProperty("sfxyss", "1");
				}
			}
			return TravelServer.ok();
		});

		server.register("getTravelChangeListService", (req, s) -> {
			String sqdh = TravelServer.str(req, "sqdh");
			JsonArray rows = new JsonArray();
			for (JsonElement e : s.list("travelChanges")) {
				JsonObject change = e.getAsJsonObject();
				if (!sqdh.equals(text(change, "sqdh"))) {
					continue;
				}
				StringBuilder bgnr = new StringBuilder();
				for (JsonElement item : change.getAsJsonArray("bgsxjh")) {
					if (bgnr.length() > 0) {
						bgnr.append("、");
					}
					bgnr.append(text(item.getAsJsonObject(), "bgsx"));
				}
				JsonObject row = new JsonObject();
				row.addProperty("bgid", text(change, "bgid"));
				row.addProperty("sqrxm", text(change, "sqrxm"));
				row.addProperty("sqsj", text(change, "sqsj"));
				row.addProperty("bgnr", bgnr.toString());
				row.addProperty("spztmc", text(change, "spztmc"));
				rows.add(row);
			}
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zts", rows.size());
			reply.add("bgdjh", TravelServer.page(rows, req));
			return reply;
		});

		server.register("getTravelChangeDetailService", (req, s) -> {
			JsonObject change = find(s.list("travelChanges"), "bgid", TravelServer.str(req, "bgid"));
			if (change == null) {
				return TravelServer.fail("变更单不存在");
			}
			JsonObject reply = TravelServer.ok();
			for (String key : new String[] { "bgid", "sqdh", "spzt", "spztmc", "sfkss", "sfksc" }) {
				reply.addProperty(key, text(change, key));
			}
			JsonObject application = find(s.list("travelApplications"), "sqdh", text(change, "sqdh"));
			reply.add("ccsqddx", application == null ? new JsonObject() : application.get("ccsqddx").deepCopy());
			reply.add("bgsxjh", change.get("bgsxjh").deepCopy());
			return reply;
		});

		server.register("CancelApplyOrderChangeService", (req, s) -> {
			JsonObject change = find(s.list("travelChanges"), "bgid", TravelServer.str(req, "bgid"));
			if (change == null) {
				return TravelServer.fail("变更单不存在");
			}
			if (!"1".equals(text(change, "sfksc"))) {
				return TravelServer.fail("该变更单不能取消");
			}
			change.addProperty("spzt", "9");
			change.addProperty("spztmc", "已取消");
			change.addProperty("sfksc", "0");
			change.addProperty("sfkss", "0");
			return TravelServer.ok();
		});
	}

	/** 单据的是否可送审标志 */
	static String sendFlag(String ddlx) {
		return DDLX_CHANGE.equals(ddlx) ? "sfkss" : DDLX_TRAIN_REFUND.equals(ddlx) ? "sfss" : "sfxyss";
	}

	/** 按类型和编号找单据：跟团游订单、退团单、差旅变更单或火车票退票单（其ddxx） */
	static JsonObject document(TravelServer s, String ddlx, String ddbh) {
		if (DDLX_CHANGE.equals(ddlx)) {
			return find(s.list("travelChanges"), "bgid", ddbh);
		}
		if (DDLX_TRAIN_REFUND.equals(ddlx)) {
			JsonObject refund = TrainCalls.refund(s, ddbh);
			return refund == null ? null : refund.getAsJsonObject("ddxx");
		}
		if (DDLX_TRAVEL.equals(ddlx) || DDLX_TRAVEL_REFUND.equals(ddlx)) {
			return find(s.list("travelOrders"), "ddbh", ddbh);
		}
		return null;
	}

	static JsonObject find(JsonArray list, String key, String value) {
		for (JsonElement e : list) {
			if (value.equals(text(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static String text(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	private static JsonObject record(String sprxm, String spztmc, String spyj) {
		JsonObject record = new JsonObject();
		record.addProperty("sprxm", sprxm);
		record.addProperty("spztmc", spztmc);
		record.addProperty("spsj", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		record.addProperty("spyj", spyj);
		return record;
	}

	private static String newId(JsonArray list, String key, String prefix) {
		int max = 0;
		for (JsonElement e : list) {
			String id = text(e.getAsJsonObject(), key);
			if (id.startsWith(prefix)) {
				max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
			}
		}
		return prefix + String.format("%04d", max + 1);
	}

	/**
	 * 请求中的一个集合（如 <lkxxjh><lkxx>..</lkxx><lkxx>..</lkxx></lkxxjh>）的各项；一项时是单个Map，空集合为空文字
	 */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> rows(Object container, String itemName) {
		List<Map<String, Object>> rows = new ArrayList<>();
		if (!(container instanceof Map)) {
			return rows;
		}
		Object items = ((Map<String, Object>) container).get(itemName);
		if (items instanceof TravelServer.ListValue) {
			for (Object item : (TravelServer.ListValue) items) {
				if (item instanceof Map) {
					rows.add((Map<String, Object>) item);
				}
			}
		} else if (items instanceof Map) {
			rows.add((Map<String, Object>) items);
		}
		return rows;
	}
}

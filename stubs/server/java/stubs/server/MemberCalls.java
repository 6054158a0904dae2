/**
 * 替身旅行服务器（stubs/server，见TravelServer）的接口：
 * 会员中心的列表：旅游主题、预存款收支明细、充值记录、消息、我的行程、订阅记录、奖励记录。
 * 除主题外都只查请求所带会员（hyid）的数据，按请求的条件筛选，新的在前，再按start / count分页。
 * 数据在 memberlists_* 里，每行带所属会员的hyid。
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class MemberCalls {
	static void register(TravelServer server) {
		// 全部旅游主题，按主题类型分组
		server.register("getAllTheme", (req, s) -> {
			JsonObject reply = TravelServer.ok();
			reply.add("ztlxjh", s.list("memberlists_themeTypes").deepCopy());
			return reply;
		});

		// 预存款收支明细：szlx收支类型（空为全部）；zts为符合条件的总条数
		server.register("proDepositBillSearch", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			List<JsonObject> rows = rows(s, "memberlists_bills", member);
			filterEquals(rows, "lx", TravelServer.str(req, "szlx"));
			sortDesc(rows, "jysj");
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zts", rows.size());
			reply.add("szjh", TravelServer.page(toArray(rows), req));
			return reply;
		});

		// 充值记录：czzt充值状态（空为全部）
		server.register("rechargeRecordSearch", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			List<JsonObject> rows = rows(s, "memberlists_recharges", member);
			filterEquals(rows, "czzt", TravelServer.str(req, "czzt"));
			sortDesc(rows, "czsj");
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zts", rows.size());
			reply.add("czjh", TravelServer.page(toArray(rows), req));
			return reply;
		});

		// 某一类别（lbbh）的消息
		server.register("messageSearch", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			List<JsonObject> rows = rows(s, "memberlists_messages", member);
			filterEquals(rows, "lbbh", TravelServer.str(req, "lbbh"));
			sortDesc(rows, "fssj");
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zts", rows.size());
			reply.add("xxjh", TravelServer.page(toArray(rows), req));
			return reply;
		});

		// 我的行程：zt行程状态（空为全部），xcdh、mdd包含即可，出发日期在ksrq～jsrq之间
		server.register("myTravelSearch", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			List<JsonObject> rows = rows(s, "memberlists_trips", member);
			filterEquals(rows, "zt", TravelServer.str(req, "zt"));
			filterContains(rows, "xcdh", TravelServer.str(req, "xcdh"));
			filterContains(rows, "mdd", TravelServer.str(req, "mdd"));
			String ksrq = TravelServer.str(req, "ksrq").trim();
			String jsrq = TravelServer.str(req, "jsrq").trim();
			rows.removeIf(r -> (!ksrq.isEmpty() && text(r, "cfrq").compareTo(ksrq) < 0)
					|| (!jsrq.isEmpty() && text(r, "cfrq").compareTo(jsrq) > 0));
			sortDesc(rows, "cfrq");
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zts", rows.size());
			reply.add("xcjh", TravelServer.page(toArray(rows), req));
			return reply;
		});

		// 订阅记录；sfkdyly为1表示会员还没有旅游（0700）订阅，可新增
		server.register("subscribeSearch", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			List<JsonObject> rows = rows(s, "memberlists_subscriptions", member);
			boolean hasTravel = false;
			for (JsonObject row : rows) {
				hasTravel |= "0700".equals(text(row, "cplx"));
			}
			sortDesc(rows, "dysj");
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zts", rows.size());
			reply.add("dyjh", TravelServer.page(toArray(rows), req));
			reply.addProperty("sfkdyly", hasTravel ? "0" : "1");
			return reply;
		});

		// 奖励记录：jllx奖励类型；ljjlje为该类型的累计金额，zts为总条数
		server.register("rewardList", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			List<JsonObject> rows = rows(s, "memberlists_rewards", member);
			filterEquals(rows, "jllx", TravelServer.str(req, "jllx"));
			sortDesc(rows, "jlsj");
			BigDecimal total = BigDecimal.ZERO;
			for (JsonObject row : rows) {
				total = total.add(new BigDecimal(text(row, "jlje")));
			}
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zts", rows.size());
			reply.addProperty("ljjlje", total.doubleValue());
			reply.add("jljh", TravelServer.page(toArray(rows), req));
			return reply;
		});

		// 提现申请（zffs提现方式，zh帐号，rzxm认证姓名须为会员姓名，bz备注）照请求记下
		server.register("withdrawalApply", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			if (!text(member, "xm").equals(TravelServer.str(req, "rzxm"))) {
				return TravelServer.fail("认证姓名与会员姓名不一致");
			}
			s.list("memberlists_withdrawals").add(new Gson().toJsonTree(req));
			return TravelServer.ok();
		});
	}

	/** 数据key中属于该会员的行（副本） */
	private static List<JsonObject> rows(TravelServer s, String key, JsonObject member) {
		String hyid = text(member, "hyid");
		List<JsonObject> rows = new ArrayList<>();
		JsonArray list = s.list(key);
		if (list != null) {
			for (JsonElement e : list) {
				JsonObject row = e.getAsJsonObject();
				if (hyid.equals(text(row, "hyid"))) {
					row = row.deepCopy();
					row.remove("hyid");
					rows.add(row);
				}
			}
		}
		return rows;
	}

	/** value不为空时只留field等于value的行 */
	private static void filterEquals(List<JsonObject> rows, String field, String value) {
		String v = value.trim();
		if (!v.isEmpty()) {
			rows.removeIf(r -> !v.equals(text(r, field)));
		}
	}

	/** value不为空时只留field包含value的行 */
	private static void filterContains(List<JsonObject> rows, String field, String value) {
		String v = value.trim();
		if (!v.isEmpty()) {
			rows.removeIf(r -> !text(r, field).contains(v));
		}
	}

	/** 按field（日期时间文本）从新到旧排序 */
	private static void sortDesc(List<JsonObject> rows, String field) {
		rows.sort((a, b) -> text(b, field).compareTo(text(a, field)));
	}

	private static JsonArray toArray(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}

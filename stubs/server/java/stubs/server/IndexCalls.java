/**
 * 替身旅行服务器（stubs/server，见TravelServer）的接口：
 * 首页和会员中心：设备注册、登录、可用产品、投诉建议、版本检查、绑定手机号、B2G出差申请单。
 * 会员在 members 里（hyid、clkid、lx、登录名dlm、手机号sjh、明文password及LoginResponse的字段）。
 */
package stubs.server;

import cn.fenritor.android.commonly.utils.DesEncode;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

class IndexCalls {
	static void register(TravelServer server) {
		// 未登录的设备注册为B2C游客会员，按LoginResponse返回
		server.register("equipmentRegistration", (req, s) -> {
			JsonArray members = s.list("members");
			JsonObject member = new JsonObject();
			String no = String.format("%04d", count(members, "D") + 1);
			member.addProperty("hyid", "D" + no);
			member.addProperty("clkid", "CD" + no);
			member.addProperty("lx", "B2C");
			member.addProperty("xm", "游客" + no);
			member.addProperty("sjh", "");
			member.addProperty("zt", "0");
			member.addProperty("wdxx", "0");
			member.addProperty("yck", "0");
			member.addProperty("jlze", "0");
			member.addProperty("kyjf", "0");
			members.add(member);
			return loginReply(member);
		});

		// 账号为手机号或登录名；密码为app加密（DES + Base64）后的dlmm。同一账号有多个会员时优先请求的出行类型
		server.register("login", (req, s) -> {
			String dlzh = TravelServer.str(req, "dlzh").trim();
			String password = decrypt(TravelServer.str(req, "dlmm"));
			JsonObject found = null;
			for (JsonElement e : s.list("members")) {
				JsonObject m = e.getAsJsonObject();
				boolean account = !dlzh.isEmpty() && (dlzh.equals(text(m, "sjh")) || dlzh.equals(text(m, "dlm")));
				if (account && password != null && password.equals(text(m, "password"))) {
					if (found == null || TravelServer.str(req, "lx").equals(text(m, "lx"))) {
						found = m;
					}
				}
			}
			return found == null ? TravelServer.fail("账号或密码错误") : loginReply(found);
		});

		// 会员出行类型可用的产品（cpjh），以及该类型另外配置的产品编号（cpbh）
		server.register("getAvailableProducts", (req, s) -> {
			JsonObject member = s.member(req);
			String lx = member != null ? text(member, "lx") : TravelServer.str(req, "lx");
			JsonArray cpjh = new JsonArray();
			for (JsonElement e : s.list("index_products")) {
				JsonObject p = e.getAsJsonObject();
				if (p.getAsJsonArray("lx").contains(new JsonPrimitive(lx))) {
					JsonObject info = new JsonObject();
					info.addProperty("cpbh", text(p, "cpbh"));
					info.addProperty("cpmc", text(p, "cpmc"));
					cpjh.add(info);
				}
			}
			JsonObject reply = TravelServer.ok();
			reply.add("cpjh", cpjh);
			for (JsonElement e : s.list("index_typeProducts")) {
				if (lx.equals(text(e.getAsJsonObject(), "lx"))) {
					reply.addProperty("cpbh", text(e.getAsJsonObject(), "cpbh"));
				}
			}
			return reply;
		});

		// 会员在kssj到jssj（含）之间的投诉建议，日期新的在前
		server.register("getAdviseList", (req, s) -> {
			String kssj = TravelServer.str(req, "kssj");
			String jssj = TravelServer.str(req, "jssj");
			return memberRows(s, req, "index_advises", "tssj", "tsjyjh",
					a -> (kssj.isEmpty() || text(a, "tssj").compareTo(kssj) >= 0) && (jssj.isEmpty() || text(a, "tssj").compareTo(jssj) <= 0));
		});

		// 比请求的版本号bbh新的版本（bbjh），最新的在前；没有bbh时全部返回
		server.register("checkAppVersion", (req, s) -> {
			String bbh = TravelServer.str(req, "bbh");
			List<JsonObject> newer = new ArrayList<>();
			for (JsonElement e : s.list("index_versions")) {
				JsonObject v = e.getAsJsonObject();
				if (compareVersion(text(v, "bbh"), bbh) > 0) {
					newer.add(v);
				}
			}
			newer.sort((a, b) -> compareVersion(text(b, "bbh"), text(a, "bbh")));
			JsonArray bbjh = new JsonArray();
			for (JsonObject v : newer) {
				bbjh.add(v.deepCopy());
			}
			JsonObject reply = TravelServer.ok();
			reply.add("bbjh", bbjh);
			return reply;
		});

		// 登录会员绑定新手机号；已被同类型的其他会员使用时失败
		server.register("bindPhone", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			String sjh = TravelServer.str(req, "sjh").trim();
			if (!sjh.matches("1\\d{10}")) {
				return TravelServer.fail("请输入正确的手机号");
			}
			for (JsonElement e : s.list("members")) {
				JsonObject m = e.getAsJsonObject();
				if (m != member && sjh.equals(text(m, "sjh")) && text(member, "lx").equals(text(m, "lx"))) {
					return TravelServer.fail("该手机号已被绑定");
				}
			}
			member.addProperty("sjh", sjh);
			return TravelServer.ok();
		});

		// B2G会员的出差申请单，出发日期新的在前
		server.register("getApplyBillList", (req, s) -> memberRows(s, req, "index_applybills", "cfrq", "sqdjh", b -> true));
	}

	/**
	 * 列表key中属于请求会员且符合条件的行（不含hyid），按日期字段新的在前、按start/count分页，放在回复的replyKey下
	 */
	private static JsonObject memberRows(TravelServer s, Map<String, Object> req, String key, String dateField, String replyKey, Predicate<JsonObject> filter) {
		JsonObject member = s.member(req);
		if (member == null) {
			return TravelServer.fail("请先登录");
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : s.list(key)) {
			JsonObject row = e.getAsJsonObject();
			if (text(member, "hyid").equals(text(row, "hyid")) && filter.test(row)) {
				JsonObject copy = row.deepCopy();
				copy.remove("hyid");
				rows.add(copy);
			}
		}
		rows.sort((a, b) -> text(b, dateField).compareTo(text(a, dateField)));
		JsonArray out = new JsonArray();
		rows.forEach(out::add);
		JsonObject reply = TravelServer.ok();
		reply.add(replyKey, TravelServer.page(out, req));
		return reply;
	}

	/** 会员按LoginResponse返回（不含密码） */
	static JsonObject loginReply(JsonObject member) {
		JsonObject reply = member.deepCopy();
		reply.remove("password");
		reply.addProperty("success", true);
		return reply;
	}

	private static int count(JsonArray members, String prefix) {
		int n = 0;
		for (JsonElement e : members) {
			if (text(e.getAsJsonObject(), "hyid").startsWith(prefix)) {
				n++;
			}
		}
		return n;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** 版本号按段比较（"2.10.0" > "2.9.1"），空的最小 */
	static int compareVersion(String a, String b) {
		String[] x = a == null || a.isEmpty() ? new String[0] : a.split("\\.");
		String[] y = b == null || b.isEmpty() ? new String[0] : b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
			int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	/** app的DesEncode.encryptBase64的逆运算；无法解密时为null */
	static String decrypt(String base64) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DesEncode.KEY.getBytes(StandardCharsets.UTF_8))));
			return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}

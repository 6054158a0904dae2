/**
 * 替身旅行服务器（stubs/server，见TravelServer）的接口：
 * 账户：短信验证码、注册、找回密码，以及会员的常旅客（account_contacts，按hyid归属）。
 * 验证码按手机号+业务编码保存在 codes 里，注册和找回密码时核对，用过即删。
 * 密码是app用DesEncode加密（DES + Base64）后的xmmjm，用IndexCalls.decrypt解开后保存。
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

class AccountCalls {
	/** 业务编码：注册 */
	static final String YWBM_REGISTER = "COMM-0060";
	/** 业务编码：找回密码 */
	static final String YWBM_FIND_PASSWORD = "COMM-0061";

	private static final Random RANDOM = new Random();

	static void register(TravelServer server) {
		server.register("sendVerificationCode", (req, s) -> {
			String sjh = TravelServer.str(req, "sjh").trim();
			String ywbm = TravelServer.str(req, "ywbm").trim();
			if (sjh.isEmpty()) {
				return TravelServer.fail("请输入手机号");
			}
			JsonArray codes = s.list("codes");
			JsonObject old = findCode(codes, sjh, ywbm);
			if (old != null) {
				codes.remove(old);
			}
			JsonObject code = new JsonObject();
			code.addProperty("sjh", sjh);
			code.addProperty("ywbm", ywbm);
			code.addProperty("yzm", String.format("%06d", RANDOM.nextInt(1000000)));
			codes.add(code);
			return TravelServer.ok();
		});

		server.register("registration", (req, s) -> {
			String sjh = TravelServer.str(req, "sjh").trim();
			String lx = lx(req);
			if (!useCode(s, sjh, YWBM_REGISTER, TravelServer.str(req, "yzm"))) {
				return TravelServer.fail("验证码错误");
			}
			for (JsonElement e : s.list("members")) {
				JsonObject m = e.getAsJsonObject();
				if (sjh.equals(text(m, "sjh")) && lx.equals(text(m, "lx"))) {
					return TravelServer.fail("该手机号已注册");
				}
			}
			String password = IndexCalls.decrypt(TravelServer.str(req, "xmmjm"));
			if (password == null) {
				return TravelServer.fail("密码格式错误");
			}
			JsonObject member = new JsonObject();
			member.addProperty("hyid", newId(s.list("members"), "hyid", "M"));
			member.addProperty("clkid", newId(s.list("members"), "clkid", "C"));
			member.addProperty("lx", lx);
			member.addProperty("sjh", sjh);
			member.addProperty("xm", TravelServer.str(req, "yhm").trim());
			member.addProperty("password", password);
			member.addProperty("zt", "1");
			member.addProperty("wdxx", "0");
			member.addProperty("yck", "0");
			member.addProperty("jlze", "0");
			member.addProperty("kyjf", "0");
			s.list("members").add(member);
			return IndexCalls.loginReply(member);
		});

		server.register("modifyPassword", (req, s) -> {
			String sjhm = TravelServer.str(req, "sjhm").trim();
			String hykh = TravelServer.str(req, "hykh").trim();
			String clkzcm = TravelServer.str(req, "clkzcm").trim();
			boolean b2g = !hykh.isEmpty() || !clkzcm.isEmpty();
			JsonObject member = null;
			for (JsonElement e : s.list("members")) {
				JsonObject m = e.getAsJsonObject();
				if (!sjhm.equals(text(m, "sjh"))) {
					continue;
				}
				if (b2g ? "B2G".equals(text(m, "lx")) && hykh.equals(text(m, "clkh")) && clkzcm.equals(text(m, "yggh"))
						: lx(req).equals(text(m, "lx"))) {
					member = m;
					break;
				}
			}
			if (member == null) {
				return TravelServer.fail(b2g ? "差旅卡号、员工号与手机号不匹配" : "该手机号未注册");
			}
			if (!useCode(s, sjhm, YWBM_FIND_PASSWORD, TravelServer.str(req, "yzm"))) {
				return TravelServer.fail("验证码错误");
			}
			String password = IndexCalls.decrypt(TravelServer.str(req, "xmmjm"));
			if (password == null) {
				return TravelServer.fail("密码格式错误");
			}
			member.addProperty("password", password);
			return TravelServer.ok();
		});

		server.register("frequentPassengerSearch", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			String cxtj = TravelServer.str(req, "cxtj").trim();
			String lb = TravelServer.str(req, "lb").trim();
			JsonArray rows = new JsonArray();
			for (JsonElement e : s.list("account_contacts")) {
				JsonObject c = e.getAsJsonObject();
				if (!text(member, "hyid").equals(text(c, "hyid"))) {
					continue;
				}
				if (!lb.isEmpty() && !lb.equals(text(c, "lb"))) {
					continue;
				}
				if (!cxtj.isEmpty() && !text(c, "xm").contains(cxtj) && !text(c, "sjhm").contains(cxtj) && !text(c, "zjhm").contains(cxtj)) {
					continue;
				}
				rows.add(c);
			}
			JsonObject reply = TravelServer.ok();
			reply.addProperty("sjzts", rows.size());
			reply.add("clksjjh", TravelServer.page(rows, req));
			return reply;
		});

		server.register("frequentPassengerAddOrModify", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			String xglx = TravelServer.str(req, "xglx");
			if ("D".equals(xglx)) {
				return delete(s, member, TravelServer.str(req, "psgid"));
			}
			String xm = TravelServer.str(req, "xm").trim();
			if (xm.isEmpty()) {
				return TravelServer.fail("请输入姓名");
			}
			JsonObject contact;
			if ("M".equals(xglx)) {
				contact = findContact(s, member, TravelServer.str(req, "psgid"));
				if (contact == null) {
					return TravelServer.fail("常旅客不存在");
				}
			} else {
				contact = new JsonObject();
				contact.addProperty("clkid", newId(s.list("account_contacts"), "clkid", "P"));
				contact.addProperty("hyid", text(member, "hyid"));
				String lb = TravelServer.str(req, "lb").trim();
				contact.addProperty("lb", lb.isEmpty() ? "1" : lb);
				s.list("account_contacts").add(contact);
			}
			contact.addProperty("xm", xm);
			contact.addProperty("sjhm", TravelServer.str(req, "sjhm").trim());
			contact.addProperty("zjhm", TravelServer.str(req, "zjhm").trim());
			contact.addProperty("yx", TravelServer.str(req, "yx").trim());
			JsonObject reply = TravelServer.ok();
			reply.addProperty("clkid", text(contact, "clkid"));
			return reply;
		});

		server.register("deleteFrequentPassenger", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			return delete(s, member, TravelServer.str(req, "clkid"));
		});
	}

	/** 请求的出行类型（lx），缺省B2C */
	private static String lx(Map<String, Object> req) {
		String lx = TravelServer.str(req, "lx");
		return lx.isEmpty() ? "B2C" : lx;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static JsonObject findCode(JsonArray codes, String sjh, String ywbm) {
		for (JsonElement e : codes) {
			JsonObject c = e.getAsJsonObject();
			if (sjh.equals(text(c, "sjh")) && ywbm.equals(text(c, "ywbm"))) {
				return c;
			}
		}
		return null;
	}

	/** 核对验证码，对则删掉（只能用一次） */
	private static boolean useCode(TravelServer s, String sjh, String ywbm, String yzm) {
		JsonObject code = findCode(s.list("codes"), sjh, ywbm);
		if (code == null || !text(code, "yzm").equals(yzm.trim())) {
			return false;
		}
		s.list("codes").remove(code);
		return true;
	}

	/** prefix加四位序号，列表里没用过的 */
	private static String newId(JsonArray list, String field, String prefix) {
		for (int n = list.size() + 1;; n++) {
			String id = String.format("%s%04d", prefix, n);
			boolean used = false;
			for (JsonElement e : list) {
				if (id.equals(text(e.getAsJsonObject(), field))) {
					used = true;
					break;
				}
			}
			if (!used) {
				return id;
			}
		}
	}

	private static JsonObject findContact(TravelServer s, JsonObject member, String clkid) {
		for (JsonElement e : s.list("account_contacts")) {
			JsonObject c = e.getAsJsonObject();
			if (clkid.equals(text(c, "clkid")) && text(member, "hyid").equals(text(c, "hyid"))) {
				return c;
			}
		}
		return null;
	}

	private static JsonObject delete(TravelServer s, JsonObject member, String clkid) {
		JsonObject contact = findContact(s, member, clkid);
		if (contact == null) {
			return TravelServer.fail("常旅客不存在");
		}
		s.list("account_contacts").remove(contact);
		return TravelServer.ok();
	}
}

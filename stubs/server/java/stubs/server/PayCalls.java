/**
 * 替身旅行服务器（stubs/server，见TravelServer）的接口：
 * 支付：可用支付方式（pay_methods，按出行类型、模块编号、差旅类型筛选，分银行卡/账户/第三方三组），
 * 交易流水号（pay_serials，每次查询支付方式发一个新的，支付成功后作废），第三方支付单（pay_records），
 * 账户余额（预存款YCK为会员的yck；信用账户XYZH、储值卡CZK在pay_accounts，按hyid；9999999999为不限），
 * 专车自动扣款（pay_auto_deductions）。第三方支付只创建支付单，不会变为已支付。
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PayCalls {
	/** 不限额度 */
	static final String UNLIMITED = "9999999999";
	static final String GROUP_CARD = "yhk";
	static final String GROUP_ACCOUNT = "yck";
	static final String GROUP_THIRD = "dsf";
	private static final String[] BEAN_FIELDS = {"zffsid", "zffsmc", "djdm", "zffs", "lb", "zfid", "sfxsye"};

	static void register(TravelServer server) {
		server.register("queryPaySubject", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			List<Map<String, Object>> orders = orders(req);
			if (orders.isEmpty()) {
				return TravelServer.fail("没有待支付的订单");
			}
			String paid = paidOrder(s, orders);
			if (paid != null) {
				return TravelServer.fail("订单" + paid + "已支付");
			}
			String hyid = text(member, "hyid");
			JsonObject serial = new JsonObject();
			serial.addProperty("jylsh", newSerial(s));
			serial.addProperty("hyid", hyid);
			serial.addProperty("ddbh", orderNumber(orders));
			serial.addProperty("zfje", money(amount(orders)));
			serial.addProperty("zt", "0");
			serial.addProperty("cllx", TravelServer.str(req, "cllx"));
			s.list("pay_serials").add(serial);

			JsonArray yhkjh = new JsonArray();
			JsonArray yckjh = new JsonArray();
			JsonArray dsfjh = new JsonArray();
			for (JsonElement e : s.list("pay_methods")) {
				JsonObject method = e.getAsJsonObject();
				if (!usable(method, req)) {
					continue;
				}
				JsonObject bean = new JsonObject();
				for (String field : BEAN_FIELDS) {
					if (method.has(field)) {
						bean.add(field, method.get(field));
					}
				}
				bean.addProperty("model", method.has("model") ? method.get("model").getAsInt() : 1);
				String group = text(method, "group");
				if (GROUP_ACCOUNT.equals(group)) {
					bean.addProperty("kyye", balance(account(s, member, text(method, "zffs")), text(method, "zffs")));
					yckjh.add(bean);
				} else if (GROUP_CARD.equals(group)) {
					yhkjh.add(bean);
				} else {
					dsfjh.add(bean);
				}
			}
			JsonObject reply = TravelServer.ok();
			reply.addProperty("jylsh", text(serial, "jylsh"));
			reply.add("yhkjh", yhkjh);
			reply.add("yckjh", yckjh);
			reply.add("dsfjh", dsfjh);
			return reply;
		});

		// 第三方支付：创建支付单，返回第三方流水号（网页支付时为支付地址）和回调地址
		server.register("createPayment", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			String hyid = text(member, "hyid");
			JsonObject serial = serial(s, TravelServer.str(req, "jylsh"), hyid);
			String error = checkPayment(s, req, serial, GROUP_THIRD);
			if (error != null) {
				return TravelServer.fail(error);
			}
			JsonObject method = method(s, TravelServer.str(req, "zffsid"));
			List<Map<String, Object>> orders = orders(req);
			String jylsh = text(serial, "jylsh");
			String zfje = money(amount(orders));
			String dsflsh;
			switch (text(method, "djdm")) {
				case "YL":
					dsflsh = jylsh.replaceAll("\\D", "") + "01";
					break;
				case "WX":
					dsflsh = "wx" + jylsh.replaceAll("\\D", "");
					break;
				case "MGZF":
					dsflsh = s.url() + "webPay?methodName=" + TravelServer.str(req, "methodName") + "&viewName=" + TravelServer.str(req, "viewName")
							+ "&channel=" + TravelServer.str(req, "channel") + "&jylsh=" + jylsh + "&zfje=" + zfje;
					break;
				case "ZXZF":
				case "LZF":
					dsflsh = s.url() + "webPay?jylsh=" + jylsh + "&zfje=" + zfje;
					break;
				default:
					dsflsh = "ZF" + jylsh.replaceAll("\\D", "");
					break;
			}
			// 同一交易未支付时可换支付方式重新创建
			JsonArray records = s.list("pay_records");
			for (int i = records.size() - 1; i >= 0; i--) {
				JsonObject r = records.get(i).getAsJsonObject();
				if (jylsh.equals(text(r, "jylsh")) && !"1".equals(text(r, "zfzt"))) {
					records.remove(i);
				}
			}
			records.add(record(jylsh, dsflsh, hyid, method, orders, "0"));
			JsonObject reply = TravelServer.ok();
			reply.addProperty("dsflsh", dsflsh);
			reply.addProperty("hddz", s.url() + "payNotify");
			return reply;
		});

		// 网页支付的收银台：这里不受理付款，始终未支付
		server.register("webPay", (req, s) -> TravelServer.fail("网页支付未完成，订单未支付"));

		// 账户支付：预存款、信用账户、储值卡，余额足够时扣款并置为已支付
		server.register("accountPayment", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			String hyid = text(member, "hyid");
			JsonObject serial = serial(s, TravelServer.str(req, "jylsh"), hyid);
			String error = checkPayment(s, req, serial, GROUP_ACCOUNT);
			if (error != null) {
				return TravelServer.fail(error);
			}
			JsonObject method = method(s, TravelServer.str(req, "zffsid"));
			List<Map<String, Object>> orders = orders(req);
			BigDecimal amount = amount(orders);
			String zffs = text(method, "zffs");
			JsonObject account = account(s, member, zffs);
			String balance = balance(account, zffs);
			if (!UNLIMITED.equals(balance)) {
				BigDecimal left = new BigDecimal(balance);
				if (left.compareTo(amount) < 0) {
					return TravelServer.fail(text(method, "zffsmc") + "余额不足");
				}
				account.addProperty(field(zffs), money(left.subtract(amount)));
			}
			serial.addProperty("zt", "1");
			s.list("pay_records").add(paid(s, record(text(serial, "jylsh"), "", hyid, method, orders, "1")));
			return TravelServer.ok();
		});

		// 专车订单开通自动扣款
		server.register("carAutoPay", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			String hyid = text(member, "hyid");
			String ddbh = TravelServer.str(req, "ddbh").trim();
			if (ddbh.isEmpty()) {
				return TravelServer.fail("缺少订单编号");
			}
			boolean found = false;
			for (JsonElement e : s.list("pay_records")) {
				JsonObject r = e.getAsJsonObject();
				if (hyid.equals(text(r, "hyid")) && ddbh.equals(text(r, "ddbh"))) {
					found = true;
				}
			}
			if (!found) {
				return TravelServer.fail("订单" + ddbh + "没有支付记录");
			}
			JsonArray deductions = s.list("pay_auto_deductions");
			for (int i = deductions.size() - 1; i >= 0; i--) {
				if (ddbh.equals(text(deductions.get(i).getAsJsonObject(), "ddbh"))) {
					deductions.remove(i);
				}
			}
			JsonObject deduction = new JsonObject();
			deduction.addProperty("ddbh", ddbh);
			deduction.addProperty("hyid", hyid);
			deduction.addProperty("sfzddk", "1");
			deduction.addProperty("ktsj", now());
			deductions.add(deduction);
			return TravelServer.ok();
		});

		// 支付结果：按交易流水号，没有时按订单编号
		server.register("queryPayResult", (req, s) -> {
			JsonObject member = s.member(req);
			if (member == null) {
				return TravelServer.fail("请先登录");
			}
			String hyid = text(member, "hyid");
			String jylsh = TravelServer.str(req, "jylsh").trim();
			String ddbh = TravelServer.str(req, "ddbh").trim();
			JsonObject reply = TravelServer.ok();
			reply.addProperty("zfzt", "0");
			for (JsonElement e : s.list("pay_records")) {
				JsonObject r = e.getAsJsonObject();
				boolean same = jylsh.isEmpty() ? ddbh.equals(text(r, "ddbh")) : jylsh.equals(text(r, "jylsh"));
				if (same && hyid.equals(text(r, "hyid"))) {
					reply.addProperty("zfje", text(r, "zfje"));
					if ("1".equals(text(r, "zfzt"))) {
						reply.addProperty("zfzt", "1");
						paid(s, r);
					}
				}
			}
			return reply;
		});
	}

	/**
	 * 支付前的检查：交易流水号、支付方式、订单和金额；通过时为null
	 */
	private static String checkPayment(TravelServer s, Map<String, Object> req, JsonObject serial, String group) {
		if (serial == null) {
			return "交易流水号无效，请刷新后重试";
		}
		if ("1".equals(text(serial, "zt"))) {
			return "该交易已支付";
		}
		// 差旅类型取查询支付方式时的
		req.put("cllx", text(serial, "cllx"));
		JsonObject method = method(s, TravelServer.str(req, "zffsid"));
		if (method == null || !group.equals(text(method, "group")) || !usable(method, req)) {
			return "该支付方式不可用";
		}
		List<Map<String, Object>> orders = orders(req);
		if (orders.isEmpty()) {
			return "没有待支付的订单";
		}
		if (!orderNumber(orders).equals(text(serial, "ddbh"))) {
			return "交易流水号与订单不符，请刷新后重试";
		}
		String paid = paidOrder(s, orders);
		if (paid != null) {
			return "订单" + paid + "已支付";
		}
		String zfzje = TravelServer.str(req, "zfzje").trim();
		if (!zfzje.isEmpty() && new BigDecimal(zfzje).compareTo(amount(orders)) != 0) {
			return "支付金额与订单金额不符";
		}
		return null;
	}

	/**
	 * 支付方式是否对本次请求可用：出行类型、模块编号（空为全部模块）、差旅类型（B2G，空为不限）
	 */
	private static boolean usable(JsonObject method, Map<String, Object> req) {
		if (!contains(method.getAsJsonArray("lx"), TravelServer.str(req, "lx"))) {
			return false;
		}
		JsonArray mkbh = method.getAsJsonArray("mkbh");
		if (mkbh != null && mkbh.size() > 0 && !contains(mkbh, TravelServer.str(req, "mkbh"))) {
			return false;
		}
		String cllx = text(method, "cllx");
		return cllx.isEmpty() || !"B2G".equals(TravelServer.str(req, "lx")) || cllx.equals(TravelServer.str(req, "cllx"));
	}

	private static boolean contains(JsonArray values, String value) {
		if (values == null) {
			return false;
		}
		for (JsonElement e : values) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 请求中的订单（ddlist下的ddxx）
	 */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> orders(Map<String, Object> req) {
		List<Map<String, Object>> orders = new ArrayList<>();
		Object ddlist = req.get("ddlist");
		if (ddlist instanceof Map) {
			Object ddxx = ((Map<String, Object>) ddlist).get("ddxx");
			if (ddxx instanceof TravelServer.ListValue) {
				for (Object o : (TravelServer.ListValue) ddxx) {
					if (o instanceof Map) {
						orders.add((Map<String, Object>) o);
					}
				}
			} else if (ddxx instanceof Map) {
				orders.add((Map<String, Object>) ddxx);
			}
		}
		return orders;
	}

	static BigDecimal amount(List<Map<String, Object>> orders) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Map<String, Object> order : orders) {
			String ddje = TravelServer.str(order, "ddje").trim();
			if (!ddje.isEmpty()) {
				sum = sum.add(new BigDecimal(ddje));
			}
		}
		return sum;
	}

	/** 订单编号，逗号分隔（与app的PayRequest.getOrderNumber()一致） */
	static String orderNumber(List<Map<String, Object>> orders) {
		StringBuilder number = new StringBuilder();
		for (Map<String, Object> order : orders) {
			String ddbh = TravelServer.str(order, "ddbh").trim();
			if (!ddbh.isEmpty()) {
				if (number.length() > 0) {
					number.append(",");
				}
				number.append(ddbh);
			}
		}
		return number.toString();
	}

	/**
	 * 已支付的订单编号（任一），都未支付时为null
	 */
	private static String paidOrder(TravelServer s, List<Map<String, Object>> orders) {
		for (JsonElement e : s.list("pay_records")) {
			JsonObject r = e.getAsJsonObject();
			if (!"1".equals(text(r, "zfzt"))) {
				continue;
			}
			for (String paid : text(r, "ddbh").split(",")) {
				for (Map<String, Object> order : orders) {
					if (paid.equals(TravelServer.str(order, "ddbh").trim())) {
						return paid;
					}
				}
			}
		}
		return null;
	}

	private static JsonObject serial(TravelServer s, String jylsh, String hyid) {
		for (JsonElement e : s.list("pay_serials")) {
			JsonObject serial = e.getAsJsonObject();
			if (text(serial, "jylsh").equals(jylsh.trim()) && hyid.equals(text(serial, "hyid"))) {
				return serial;
			}
		}
		return null;
	}

	private static String newSerial(TravelServer s) {
		return "JY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
				+ String.format("%04d", s.list("pay_serials").size() + 1);
	}

	private static JsonObject method(TravelServer s, String zffsid) {
		for (JsonElement e : s.list("pay_methods")) {
			if (text(e.getAsJsonObject(), "zffsid").equals(zffsid.trim())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/**
	 * 余额所在：预存款是会员自己的yck（会员中心显示的也是它），其它账户在pay_accounts（按hyid，没有时新建，余额为0）
	 */
	private static JsonObject account(TravelServer s, JsonObject member, String zffs) {
		if ("YCK".equals(zffs)) {
			return member;
		}
		String hyid = text(member, "hyid");
		for (JsonElement e : s.list("pay_accounts")) {
			if (hyid.equals(text(e.getAsJsonObject(), "hyid"))) {
				return e.getAsJsonObject();
			}
		}
		JsonObject account = new JsonObject();
		account.addProperty("hyid", hyid);
		s.list("pay_accounts").add(account);
		return account;
	}

	private static String balance(JsonObject account, String zffs) {
		String balance = text(account, field(zffs));
		return balance.isEmpty() ? "0.00" : balance;
	}

	private static String field(String zffs) {
		return "YCK".equals(zffs) ? "yck" : zffs;
	}

	private static JsonObject record(String jylsh, String dsflsh, String hyid, JsonObject method, List<Map<String, Object>> orders, String zfzt) {
		JsonObject record = new JsonObject();
		record.addProperty("jylsh", jylsh);
		record.addProperty("dsflsh", dsflsh);
		record.addProperty("hyid", hyid);
		record.addProperty("zffsid", text(method, "zffsid"));
		record.addProperty("ddbh", orderNumber(orders));
		record.addProperty("zfje", money(amount(orders)));
		record.addProperty("zfzt", zfzt);
		record.addProperty("cjsj", now());
		return record;
	}

	/** 已支付的记录：其中的跟团游订单置为已支付 */
	private static JsonObject paid(TravelServer s, JsonObject record) {
		for (String ddbh : text(record, "ddbh").split(",")) {
			JsonObject order = TravelCalls.find(s.list("travelOrders"), "ddbh", ddbh);
			if (order != null) {
				order.addProperty("zfzt", "1");
				order.addProperty("kzf", "0");
				order.addProperty("ddztmc", "已支付");
				order.addProperty("zfkm", text(method(s, text(record, "zffsid")), "zffsmc"));
				order.addProperty("zfje", text(order, "ysje"));
				order.addProperty("zfsj", text(record, "cjsj"));
			}
		}
		return record;
	}

	static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}

// Stand-in for the GC Driver backend (ASP.NET handlers under {base}API/V10/ and API/Payment/, the APK under
// app/android/, the image root images/): in-memory state seeded from seed.json; SMS codes go to stdout.
package com.gc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendServer {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Charset U = StandardCharsets.UTF_8, L = StandardCharsets.ISO_8859_1;
	static final long DAY = 86400000L;
	final Map<String, List<Map<String, String>>> db = new HashMap<>();
	final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>(), pages = new HashMap<>();
	final Map<String, byte[]> images = new HashMap<>();
	final Set<String> verified = new HashSet<>();
	final Map<String, Function<P, Object>> routes = new HashMap<>();
	final Random rnd = new Random();
	Map<String, String> version;
	HttpServer http;
	ExecutorService pool;

	/** Request parameters, names lower-cased. */
	static class P extends HashMap<String, String> {
		String g(String k) { String v = get(k.toLowerCase()); return v == null ? "" : v.trim(); }
	}

	/** Port of GC_BASE_URL (default 18808). */
	public static BackendServer start() throws Exception {
		String b = System.getenv("GC_BASE_URL");
		int port = b == null || b.isEmpty() ? 18808 : new URL(b).getPort();
		return start(port < 0 ? 80 : port);
	}

	public static BackendServer start(int port) throws Exception {
		BackendServer s = new BackendServer();
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/", s::handle);
		s.http.setExecutor(s.pool = Executors.newCachedThreadPool());
		s.http.start();
		System.out.println("[backend] listening on http://127.0.0.1:" + s.port() + "/");
		return s;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public int port() { return http.getAddress().getPort(); }

	public static void main(String[] a) throws Exception {
		if (a.length > 0) start(Integer.parseInt(a[0])); else start();
		Thread.currentThread().join();
	}

	// ---- Java calls for tests ----
	public synchronized void setDriverState(String tel, String state, String opinion) {
		Map<String, String> d = driver(tel);
		d.put("State", state);
		d.put("Audit_opinion", opinion == null ? "" : opinion);
	}
	public synchronized Map<String, String> driver(String tel) { return find("drivers", "Tel", tel); }
	public synchronized Map<String, String> order(String no) { return find("orders", "OrderNum", no); }
	public synchronized Map<String, String> carpool(String no) { return find("carpools", "CarpoolNo", no); }
	public synchronized Map<String, String> bidding(String no) { return find("biddings", "BiddingNo", no); }
	/** Live table: drivers, orders, biddings, bids, carpools, joins, comments, points, recharges, feedback, trades, abnormal ... */
	public synchronized List<Map<String, String>> records(String table) { return t(table); }
	public synchronized String lastSmsCode(String tel) { return sent.get(tel); }
	public synchronized void setVersion(String type, String aversion, String ainfo) {
		version.put("Type", type);
		version.put("Aversion", aversion);
		version.put("Ainfo", ainfo);
	}
	/** Makes a handler (name without .ashx) answer the given reply, as a faulty server would. */
	public synchronized void setReply(String handler, Object reply) { routes.put(handler, p -> reply); }
	/** The push payload of a bidding: the keys of pojo.MyBiddingInfo plus "type":"bidding". */
	public synchronized String pushPayload(String biddingNo) {
		Map<String, Object> m = bid(bidding(biddingNo));
		m.put("type", "bidding");
		return GSON.toJson(m);
	}

	// ---- state ----
	BackendServer() throws Exception {
		InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
		JsonObject seed = GSON.fromJson(new InputStreamReader(in, U), JsonObject.class);
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (!e.getValue().isJsonArray()) continue;
			List<Map<String, String>> l = GSON.fromJson(e.getValue(), new TypeToken<List<LinkedHashMap<String, String>>>() {}.getType());
			for (Map<String, String> m : l) m.replaceAll((k, v) -> v.matches("[+-]\\d+[mhd]") ? rel(v) : v);
			db.put(e.getKey(), l);
		}
		version = GSON.fromJson(seed.get("version"), new TypeToken<LinkedHashMap<String, String>>() {}.getType());
		pages.putAll(GSON.fromJson(seed.get("pages"), new TypeToken<Map<String, String>>() {}.getType()));
		Map<String, String> im = GSON.fromJson(seed.get("images"), new TypeToken<Map<String, String>>() {}.getType());
		im.forEach((k, v) -> images.put(k, Base64.getMimeDecoder().decode(v)));
		routes();
	}

	static String rel(String v) {
		long n = Long.parseLong(v.substring(0, v.length() - 1).replace("+", ""));
		char u = v.charAt(v.length() - 1);
		return fmt(System.currentTimeMillis() + n * (u == 'd' ? DAY : u == 'h' ? 3600000L : 60000L));
	}
	static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
	static String now() { return fmt(System.currentTimeMillis()); }
	static long time(String s) {
		try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime(); } catch (Exception e) { return 0; }
	}
	static int i(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; } }
	static double num(String s) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return Double.NaN; } }
	static double km(double a1, double o1, double a2, double o2) {
		double r = Math.PI / 180, x = Math.sin((a2 - a1) * r / 2), y = Math.sin((o2 - o1) * r / 2);
		return 12742 * Math.asin(Math.sqrt(x * x + Math.cos(a1 * r) * Math.cos(a2 * r) * y * y));
	}
	static String km(Map<String, String> m, double lat, double lng) {
		return String.format(Locale.US, "%.2f", km(lat, lng, num(m.get("XPoint")), num(m.get("YPoint"))));
	}

	List<Map<String, String>> t(String n) { return db.computeIfAbsent(n, k -> new ArrayList<>()); }
	Map<String, String> find(String tab, String k, String v) {
		for (Map<String, String> m : t(tab)) if (!v.isEmpty() && v.equals(m.get(k))) return m;
		return null;
	}
	List<Map<String, String>> all(String tab, String k, String v) {
		List<Map<String, String>> l = new ArrayList<>();
		for (Map<String, String> m : t(tab)) if (!v.isEmpty() && v.equals(m.get(k))) l.add(m);
		l.sort((a, b) -> String.valueOf(b.get("AddTime")).compareTo(String.valueOf(a.get("AddTime"))));
		return l;
	}
	Map<String, String> add(String tab, String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		int id = 0;
		for (Map<String, String> o : t(tab)) id = Math.max(id, i(o.get("Id")));
		m.put("Id", String.valueOf(id + 1));
		m.put("AddTime", now());
		for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
		t(tab).add(m);
		return m;
	}
	/** Copies keys; a key written "#Key" is sent as an int. */
	static Map<String, Object> pick(Map<String, String> m, String... keys) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (String k : keys) {
			String n = k.replace("#", ""), v = m.get(n) == null ? "" : m.get(n);
			r.put(n, k.startsWith("#") ? (Object) i(v) : v);
		}
		return r;
	}
	static Map<String, Object> page(List<Map<String, String>> l, P p, Function<Map<String, String>, Object> f) {
		int size = p.g("pageSize").isEmpty() ? 10 : i(p.g("pageSize")), from = i(p.g("pageIndex")) * size;
		List<Object> out = new ArrayList<>();
		for (int k = from; k < Math.min(l.size(), from + size); k++) out.add(f.apply(l.get(k)));
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("List", out);
		r.put("PagerInfo", Collections.singletonMap("TotalCount", l.size()));
		return r;
	}
	static Map<String, Object> list(List<?> l) { return Collections.singletonMap("List", l); }

	/** LoginInfo.VIP domain: 0 never paid, 1 active, 2 ends within 30 days, 3 expired. */
	static String vip(Map<String, String> d) {
		long e = time(d.get("VIPTimeE")), now = System.currentTimeMillis();
		return e == 0 ? "0" : e < now ? "3" : e - now < 30 * DAY ? "2" : "1";
	}
	static Map<String, Object> info(Map<String, String> d) {
		Map<String, Object> m = pick(d, "Balance", "Bao", "Distance", "Driving_experience", "Grade", "#Id", "Integration",
				"Name", "Nation", "Num", "Pic", "Tel", "VIPTimeS", "VIPTimeE", "XPoint", "YPoint");
		m.put("State", d.get("Work"));
		m.put("VIP", vip(d));
		return m;
	}
	static Map<String, Object> order(Map<String, String> o) {
		Map<String, Object> m = pick(o, "#Id", "OrderNum", "AddTime", "Appointment", "Originating", "Purpose", "Price",
				"#State", "#Type", "DriverID", "XPoint", "YPoint", "Distance", "Del");
		m.put("ClentID", o.get("ClientID"));
		Map<String, Object> c = pick(o, "#ClientID", "ClientName", "ClientTel");
		c.put("Id", c.remove("ClientID"));
		c.put("Name", c.remove("ClientName"));
		c.put("ClientName", c.remove("ClientTel"));
		m.put("ClientInfo", c);
		return m;
	}
	static Map<String, Object> bid(Map<String, String> b) {
		return pick(b, "Addtime", "BiddingNo", "Purpose", "#Id", "Originating", "XPoint", "YPoint", "MXPoint", "MYPoint", "ClientID");
	}
	Map<String, String> approved(P p) {
		Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
		return d != null && "1".equals(d.get("State")) ? d : null;
	}
	void renew(Map<String, String> d) {
		long now = System.currentTimeMillis(), e = time(d.get("VIPTimeE"));
		if (e < now) d.put("VIPTimeS", fmt(now));
		d.put("VIPTimeE", fmt(Math.max(e, now) + 365 * DAY));
	}
	boolean images(Map<String, String> d, P p) {
		try {
			for (String n : new String[] {"", "2", "3"}) {
				byte[] b = Base64.getMimeDecoder().decode(p.g("Pic" + n));
				if (b.length == 0) return false;
				String name = d.get("Id") + "_" + (p.g("PicName" + n).isEmpty() ? "img" + n + ".jpg" : p.g("PicName" + n)).replaceAll("[^\\w.]", "");
				images.put(name, b);
				d.put("Pic" + n, name);
			}
			return true;
		} catch (IllegalArgumentException e) { return false; }
	}
	static void copy(Map<String, String> d, P p, String... keys) { for (String k : keys) d.put(k, p.g(k)); }

	// ---- handlers, by name ----
	void routes() {
		Map<String, Function<P, Object>> r = routes;
		r.put("CheckDriverTelHandler", p -> !p.g("tel").matches("1\\d{10}") ? "input_error" : driver(p.g("tel")) != null ? "3" : "1");
		r.put("SMSHandler", p -> {
			if (!p.g("tel").matches("1\\d{10}")) return "input_error";
			String c = String.format("%06d", rnd.nextInt(1000000));
			codes.put(p.g("tel"), c);
			sent.put(p.g("tel"), c);
			System.out.println("[backend] SMS to " + p.g("tel") + ": code " + c);
			return "1";
		});
		r.put("SMSCheckHandler", p -> {
			if (p.g("Code").isEmpty() || !p.g("Code").equals(codes.get(p.g("tel")))) return "2";
			verified.add(p.g("tel"));
			return "1";
		});
		r.put("DriverPwdHandler", p -> {
			Map<String, String> d = driver(p.g("tel"));
			if (!p.g("Npwd").equals(p.g("Qpwd"))) return "4";
			if (d == null || p.g("Npwd").isEmpty() || !verified.remove(p.g("tel"))) return "2";
			d.put("Pwd", p.g("Npwd"));
			codes.remove(p.g("tel"));
			return "1";
		});
		r.put("DriverInHandlerAndroid", p -> {
			if (!p.g("tel").matches("1\\d{10}") || p.g("pwd").isEmpty() || p.g("Name").isEmpty()) return "input_error";
			if (driver(p.g("tel")) != null) return "3";
			if (p.g("Code").isEmpty() || !p.g("Code").equals(codes.get(p.g("tel")))) return "4";
			Map<String, String> d = add("drivers", "Tel", p.g("tel"), "Pwd", p.g("pwd"), "State", "0", "Audit_opinion", "", "Work", "0",
					"Grade", "0", "Num", "0", "Balance", "0", "Integration", "0", "Bao", "0", "Driving_experience", "0");
			copy(d, p, "Name", "Nation", "Document_No", "DriversCode", "TuserID", "TchannelId", "Plat", "RecommendName", "promary", "city");
			if (!images(d, p)) { t("drivers").remove(d); return "2"; }
			codes.remove(p.g("tel"));
			return "1";
		});
		r.put("DriverUpHandlerAndroid", p -> {
			Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
			if (d == null || !"2".equals(d.get("State")) || p.g("Name").isEmpty() || !images(d, p)) return "2";
			copy(d, p, "Name", "Nation", "Document_No", "DriversCode", "TuserID", "TchannelId", "Plat");
			d.put("State", "0");
			d.put("Audit_opinion", "");
			return "1";
		});
		r.put("LoginHandler", p -> {
			Map<String, String> d = driver(p.g("lname"));
			Map<String, Object> m = pick(Collections.emptyMap(), "Result", "DriverID", "State", "Audit_opinion", "VIP", "name", "ClientID");
			m.put("Result", d == null ? "001" : !d.get("Pwd").equals(p.g("pwd")) ? "002" : "003");
			if (m.get("Result").equals("003")) {
				copy(d, p, "TuserID", "TchannelId", "Mark", "Plat");
				d.put("Online", "1");
				m.put("DriverID", d.get("Id"));
				m.put("State", d.get("State"));
				m.put("Audit_opinion", d.get("Audit_opinion"));
				m.put("VIP", vip(d));
				m.put("name", d.get("Name"));
				m.put("ClientID", d.get("TchannelId"));
			}
			return Collections.singletonList(m);
		});
		r.put("ExitHandler", p -> {
			Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
			if (d != null) d.put("Online", "0");
			return d == null ? "0" : "1";
		});
		r.put("UpStateHandler", p -> {
			Map<String, String> d = approved(p);
			if (d == null) return "error";
			if (!"1".equals(d.get("Work"))) return "1";
			for (Map<String, String> o : all("orders", "DriverID", d.get("Id")))
				if ("1".equals(o.get("State"))) { o.put("State", "2"); d.put("Num", String.valueOf(i(d.get("Num")) + 1)); }
			d.put("Work", "0");
			return "0";
		});
		r.put("VIPCheckHandler", p -> {
			Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
			return d == null ? "error" : String.valueOf("1423".charAt(i(vip(d))));
		});
		r.put("Driver_current_positionHandler", p -> {
			Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
			if (d == null || Double.isNaN(num(p.g("XPoint"))) || Double.isNaN(num(p.g("YPoint")))) return "input_error";
			copy(d, p, "XPoint", "YPoint", "LastTime");
			return Collections.singletonMap("State", d.get("Work"));
		});
		r.put("DriverViewHandler", p -> {
			Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
			return list(d == null ? Collections.emptyList() : Collections.singletonList(info(d)));
		});
		r.put("PendingListHandler", p -> {
			List<Map<String, String>> l = new ArrayList<>();
			String city = p.g("city").replaceAll("市$", "");
			for (Map<String, String> o : t("orders"))
				if ("0".equals(o.get("State")) && !city.isEmpty() && o.get("City").replaceAll("市$", "").equals(city)) l.add(o);
			l.sort(Comparator.comparing(o -> o.get("Appointment")));
			return page(l, p, BackendServer::order);
		});
		r.put("PendHandler", p -> {
			Map<String, String> d = approved(p), o = find("orders", "OrderNum", p.g("PengingNo"));
			if (p.g("PengingNo").isEmpty() || p.g("DriverID").isEmpty()) return "input_error";
			if (d == null || o == null) return "2";
			if (!"0".equals(o.get("State"))) return "3";
			if ("1".equals(d.get("Work"))) return "4";
			o.put("State", "1");
			o.put("DriverID", d.get("Id"));
			d.put("Work", "1");
			if (!Double.isNaN(num(p.g("XPoint")))) copy(d, p, "XPoint", "YPoint");
			return "1";
		});
		r.put("MyDriverOrderHandler", p -> page(all("orders", "DriverID", p.g("DriverID")), p, BackendServer::order));
		r.put("BidHandler", p -> {
			Map<String, String> d = approved(p), b = find("biddings", "BiddingNo", p.g("BiddingNo"));
			if (i(p.g("Price")) <= 0) return "input_error";
			if (d == null || b == null || !"0".equals(b.get("State"))) return "2";
			t("bids").removeIf(x -> x.get("BiddingNo").equals(b.get("BiddingNo")) && x.get("DriverID").equals(d.get("Id")));
			double lat = num(p.g("XPoint")), lng = num(p.g("YPoint"));
			add("bids", "BiddingNo", b.get("BiddingNo"), "DriverID", d.get("Id"), "Price", String.valueOf(i(p.g("Price"))),
					"Distance", Double.isNaN(lat + lng) ? "" : km(b, lat, lng), "State", "0");
			return "1";
		});
		r.put("BiddingDriverHandler", p -> {
			Map<String, String> last = find("biddings", "BiddingNo", p.g("BiddingNo"));
			List<Map<String, String>> l = new ArrayList<>();
			for (Map<String, String> b : t("biddings"))
				if ("0".equals(b.get("State")) && (last == null || i(b.get("Id")) > i(last.get("Id")))) l.add(b);
			return page(l, p, BackendServer::bid);
		});
		r.put("GetOneBidding", p -> bidding(p.g("BiddingNo")) == null ? "input_error" : bid(bidding(p.g("BiddingNo"))));
		r.put("BidEndDHandler", p -> {
			List<Map<String, String>> l = all("bids", "BiddingNo", p.g("BiddingNo"));
			l.sort(Comparator.comparingInt(x -> i(x.get("Price"))));
			List<Object> out = new ArrayList<>();
			for (Map<String, String> x : l) {
				Map<String, Object> m = pick(x, "BiddingNo", "DriverID", "Price", "Distance");
				m.put("State", out.isEmpty() ? "1" : "0");
				m.put("driverInfo", info(find("drivers", "Id", x.get("DriverID"))));
				out.add(m);
			}
			return list(out);
		});
		r.put("CarpoolHandler", p -> {
			Map<String, String> d = approved(p), m = new LinkedHashMap<>();
			boolean ok = d != null && !Double.isNaN(num(p.g("XPoint")) + num(p.g("YPoint"))) && !p.g("Originating").isEmpty() && !p.g("Purpose").isEmpty();
			m.put("Result", ok ? "001" : "002");
			m.put("CarpoolNo", "");
			if (ok) {
				String no = "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (t("carpools").size() + 1);
				add("carpools", "CarpoolNo", no, "DriverID", d.get("Id"), "State", "0", "Seats", "3");
				copy(find("carpools", "CarpoolNo", no), p, "XPoint", "YPoint", "Originating", "Purpose");
				m.put("CarpoolNo", no);
			}
			return m;
		});
		r.put("CarpoolListHandler", p -> {
			double lat = num(p.g("XPoint")), lng = num(p.g("YPoint"));
			if (Double.isNaN(lat + lng)) return "input_error";
			List<Map<String, Object>> l = new ArrayList<>();
			for (Map<String, String> c : t("carpools")) {
				if (!"0".equals(c.get("State")) || num(km(c, lat, lng)) > 50) continue;
				Map<String, Object> m = pick(c, "CarpoolNo", "XPoint", "YPoint", "Originating", "Purpose", "AddTime");
				m.put("Distance", km(c, lat, lng));
				m.put("DriverInfo", info(find("drivers", "Id", c.get("DriverID"))));
				l.add(m);
			}
			l.sort(Comparator.comparingDouble(m -> num((String) m.get("Distance"))));
			return list(l);
		});
		r.put("CarpoolViewHandler", p -> {
			Map<String, String> d = approved(p), c = find("carpools", "CarpoolNo", p.g("CarpoolNo"));
			if (p.g("DriverID").isEmpty() || p.g("CarpoolNo").isEmpty()) return "input_error";
			if (c == null || !"0".equals(c.get("State"))) return "3";
			if (d == null || d.get("Id").equals(c.get("DriverID"))) return "2";
			for (Map<String, String> j : all("joins", "CarpoolNo", c.get("CarpoolNo"))) if (j.get("DriverID").equals(d.get("Id"))) return "1";
			add("joins", "CarpoolNo", c.get("CarpoolNo"), "DriverID", d.get("Id"));
			c.put("Seats", String.valueOf(i(c.get("Seats")) - 1));
			if (i(c.get("Seats")) <= 0) c.put("State", "1");
			return "1";
		});
		r.put("CommentListHandler", p -> page(all("comments", "DriverID", p.g("DriverID")), p,
				c -> pick(c, "Address", "AddTime", "Grade", "#Id", "Info", "UserID")));
		r.put("IntegralHandler", p -> page(all("points", "DriverID", p.g("DriverID")), p,
				c -> pick(c, "AddTime", "Content", "DriverID", "Fen", "Id")));
		r.put("DriverRechargeListHandler", p -> page(all("recharges", "DriverID", p.g("DriverID")), p,
				c -> pick(c, "Id", "Balance", "AddTime", "Info", "DriverID")));
		r.put("WithdrawalHandler", p -> {
			Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
			int fen = i(p.g("fen"));
			if (fen <= 0 || p.g("price").isEmpty() || p.g("Alipay_account").isEmpty()) return "input_error";
			if (d == null) return "3";
			if (fen > i(d.get("Balance"))) return "1";
			double cash = fen - Math.min(25, Math.max(1, fen * 0.005));
			if (Math.abs(num(p.g("price")) - cash) > 0.011) return "2";
			d.put("Balance", String.valueOf(i(d.get("Balance")) - fen));
			add("points", "DriverID", d.get("Id"), "Fen", "-" + fen, "Content", "积分兑换现金" + p.g("price") + "元（支付宝" + p.g("Alipay_account") + "）");
			add("withdrawals", "DriverID", d.get("Id"), "Fen", String.valueOf(fen), "Price", p.g("price"), "Alipay_account", p.g("Alipay_account"));
			return "0";
		});
		r.put("BoardHandler", p -> {
			if (p.g("content").isEmpty()) return "0";
			add("feedback", "name", p.g("name"), "tel", p.g("tel"), "content", p.g("content"));
			return "1";
		});
		r.put("ProvincesHandler", p -> {
			List<Object> l = new ArrayList<>();
			for (Map<String, String> pr : t("provinces")) {
				l.add(pick(pr, "#CityID", "#ProID", "CityName"));
				for (Map<String, String> c : t("cities")) if (c.get("ProID").equals(pr.get("ProID"))) l.add(pick(c, "#CityID", "#ProID", "CityName"));
			}
			return l;
		});
		r.put("VersionGet", p -> version);
		r.put("Single", p -> pages.containsKey(p.g("id")) ? "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + pages.get(p.g("id")) + "</body></html>" : null);
		r.put("AndriodAbnormalHandler", p -> {
			System.out.println("[backend] app exception: " + p.g("Content"));
			add("abnormal", "Content", p.g("Content"));
			return "1";
		});
		r.put("PurchaseHandler", p -> {
			if (find("drivers", "Id", p.g("DriverID")) == null || p.g("OrderNum").isEmpty()) return "error";
			String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%07d", rnd.nextInt(10000000));
			add("trades", "TradeNo", p.g("OrderNum"), "Tn", tn, "DriverID", p.g("DriverID"), "Desc", p.g("desc"), "Price", "120.00", "Paid", "0");
			return tn;
		});
		r.put("WxKeyHandler", p -> {
			if (p.g("out_trade_no").isEmpty()) return "error";
			Map<String, String> m = new TreeMap<>();
			m.put("appid", "WX_PAY_APP_ID_PLACEHOLDER");
			m.put("partnerid", "1900000109");
			m.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%010d", rnd.nextInt(1000000000)));
			m.put("noncestr", Long.toHexString(rnd.nextLong()));
			m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			m.put("package", "Sign=WXPay");
			StringBuilder s = new StringBuilder();
			m.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
			m.put("sign", md5(s + "key=gcdriver").toUpperCase());
			add("trades", "TradeNo", p.g("out_trade_no"), "PrepayId", m.get("prepayid"), "DriverID", p.g("DriverID"), "Price", "120.00", "Paid", "0");
			return m;
		});
		r.put("NotifyHandler", p -> {
			String n = p.g("trade_no");
			if (n.isEmpty()) return "fail";
			boolean hit = false;
			for (Map<String, String> x : t("trades"))
				if (n.equals(x.get("TradeNo")) || n.equals(x.get("Tn")) || n.equals(x.get("PrepayId"))) { x.put("Paid", "1"); hit = true; }
			if (!hit) add("trades", "TradeNo", n, "Paid", "1");
			return "success";
		});
		r.put("OrderHandler", p -> {
			Map<String, String> d = find("drivers", "Id", p.g("DriverID"));
			String n = p.g("OrdersNum");
			if (d == null) return "error";
			for (Map<String, String> x : t("trades")) {
				String no = x.get("TradeNo");
				if (!"1".equals(x.get("Paid")) || !(n.equals(no) || n.length() == no.length() + 4 && n.endsWith(no))) continue;
				if (!"1".equals(x.get("Used"))) {
					Map<String, String> owner = x.containsKey("DriverID") && find("drivers", "Id", x.get("DriverID")) != null ? find("drivers", "Id", x.get("DriverID")) : d;
					renew(owner);
					add("recharges", "DriverID", owner.get("Id"), "Balance", "120.00", "Info", "缴纳年费，有效期至" + owner.get("VIPTimeE").substring(0, 10));
					x.put("Used", "1");
				}
				return "1";
			}
			return "2";
		});
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(U))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) { throw new IllegalStateException(e); }
	}

	// ---- HTTP ----
	/** %XX as UTF-8, raw bytes (chars below 256) as UTF-8; '+' is a space unless keepPlus. */
	static String dec(String s, boolean keepPlus) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '%' && k + 2 < s.length() && Character.digit(s.charAt(k + 1), 16) >= 0 && Character.digit(s.charAt(k + 2), 16) >= 0) {
				b.write(Integer.parseInt(s.substring(k + 1, k + 3), 16));
				k += 2;
			} else if (c == '+' && !keepPlus) b.write(' ');
			else if (c < 256) b.write(c);
			else { byte[] u = String.valueOf(c).getBytes(U); b.write(u, 0, u.length); }
		}
		return new String(b.toByteArray(), U);
	}
	static void form(String s, P p) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			String k = dec(e < 0 ? kv : kv.substring(0, e), false).trim().toLowerCase(), v = e < 0 ? "" : kv.substring(e + 1);
			// Base64 pictures sent without URL-encoding keep their '+'
			if (!k.isEmpty()) p.putIfAbsent(k, dec(v, k.matches("pic\\d?") && v.indexOf('%') < 0));
		}
	}
	static P params(HttpExchange ex) throws Exception {
		P p = new P();
		form(ex.getRequestURI().getRawQuery(), p);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		String body = new String(b.toByteArray(), L), ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (ct.contains("boundary=")) {
			String bd = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
			for (String part : body.split(java.util.regex.Pattern.quote(bd))) {
				int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
				if (h < 0 || n < 0 || n > h) continue;
				String v = part.substring(h + 4).replaceAll("\r\n$", "");
				p.putIfAbsent(part.substring(n + 6, part.indexOf('"', n + 6)).toLowerCase(), new String(v.getBytes(L), U));
			}
		} else form(body, p);
		return p;
	}

	void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getRawPath(), name = dec(path.substring(path.lastIndexOf('/') + 1), false), lp = path.toLowerCase();
			System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI());
			P p = params(ex);
			Object r = null;
			String type = "text/plain; charset=utf-8";
			synchronized (this) {
				if (lp.startsWith("/images/")) {
					r = images.get(name);
					type = name.endsWith(".png") ? "image/png" : "image/jpeg";
				} else if (lp.equals("/app/android/daijia_driver.apk")) {
					InputStream in = BackendServer.class.getResourceAsStream("/Daijia_Driver.apk");
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
					r = b.toByteArray();
					type = "application/vnd.android.package-archive";
				} else if (lp.startsWith("/api/v10/") || lp.startsWith("/api/payment/")) {
					for (Map.Entry<String, Function<P, Object>> e : routes.entrySet())
						if (name.replaceFirst("\\.as[hp]x$", "").equalsIgnoreCase(e.getKey())) r = e.getValue().apply(p);
					if (r instanceof String && ((String) r).startsWith("<!DOCTYPE")) type = "text/html; charset=utf-8";
					else if (r != null && !(r instanceof String)) type = "application/json; charset=utf-8";
				}
			}
			byte[] out = r == null ? "not found".getBytes(U) : r instanceof byte[] ? (byte[]) r : r instanceof String ? ((String) r).getBytes(U) : GSON.toJson(r).getBytes(U);
			ex.getResponseHeaders().set("Content-Type", r == null ? "text/plain; charset=utf-8" : type);
			ex.getResponseHeaders().set("Connection", "close");
			ex.sendResponseHeaders(r == null ? 404 : 200, out.length == 0 ? -1 : out.length);
			try (OutputStream o = ex.getResponseBody()) { o.write(out); }
		} catch (Exception e) {
			e.printStackTrace();
			try {
				byte[] out = "error".getBytes(U);
				ex.sendResponseHeaders(500, out.length);
				ex.getResponseBody().write(out);
			} catch (Exception ignored) { }
		} finally { ex.close(); }
	}
}

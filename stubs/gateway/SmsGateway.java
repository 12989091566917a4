// Stand-in for the SMS web gateway (q.php / adana.php), answering from accounts it keeps in memory.
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway {
	private static final class Account {
		String email, pwd, name, phone, country, state;
		int balance = 5;
		final List<String> ads = new ArrayList<>();
	}

	private final Map<String, Account> byEmail = new LinkedHashMap<>();
	private final List<String> sent = new ArrayList<>();
	private final List<String> comments = new ArrayList<>();
	private long nextAd = 100000001L;
	private final HttpServer server;

	private SmsGateway(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public static SmsGateway start(int port) {
		try {
			SmsGateway g = new SmsGateway(port);
			g.server.start();
			return g;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() { return server.getAddress().getPort(); }

	public void stop() { server.stop(0); }

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public static void main(String[] args) {
		SmsGateway g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("SMS gateway stub listening on 127.0.0.1:" + g.port()
				+ " - point a JVM at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + g.port());
	}

	public synchronized int balance(String phoneId) {
		Account a = byPhone(phoneId);
		return a == null ? -1 : a.balance;
	}

	public synchronized List<String> sentMessages() { return List.copyOf(sent); }

	public synchronized List<String> feedback() { return List.copyOf(comments); }

	public synchronized String country(String phoneId) {
		Account a = byPhone(phoneId);
		return a == null ? null : a.country;
	}

	public synchronized String state(String phoneId) {
		Account a = byPhone(phoneId);
		return a == null ? null : a.state;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String reply;
		try {
			Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			if ("/q.php".equals(path)) reply = answer(q);
			else if ("/adana.php".equals(path)) {
				Account a = byPhone(q.get("uid"));
				reply = a == null ? "0" : String.join(";", a.ads);
			} else reply = "0";
		} catch (RuntimeException e) {
			reply = "0";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private String answer(Map<String, String> q) {
		String opt = q.getOrDefault("opt", "");
		switch (opt) {
			case "reg": {
				String email = q.getOrDefault("email", "");
				if (email.isEmpty()) return "0";
				if (byEmail.containsKey(email.toLowerCase())) return "Duplicate";
				Account a = new Account();
				a.email = email;
				a.pwd = q.getOrDefault("pwd", "");
				a.name = q.getOrDefault("fullname", "");
				a.phone = q.getOrDefault("phone", "");
				a.country = q.getOrDefault("country", "");
				a.state = q.getOrDefault("state", "");
				byEmail.put(email.toLowerCase(), a);
				return "reg:ok";
			}
			case "login": {
				Account a = login(q);
				return a == null ? "0" : "1:" + a.phone;
			}
			case "forgot": {
				Account a = find(q.get("email"));
				return a == null ? "0" : "True: password sent to " + a.email;
			}
			case "bal": {
				Account a = byPhone(q.get("email"));
				return a == null ? "0" : "BAL:" + a.balance;
			}
			case "send": {
				Account a = login(q);
				if (a == null) return "INVALID LOGIN";
				int count = 0;
				for (String n : q.getOrDefault("to", "").split(","))
					if (!n.trim().isEmpty()) count++;
				if (count == 0) return "NO RECIPIENT";
				if (a.balance < count) return "LOW BALANCE";
				a.balance -= count;
				sent.add(q.getOrDefault("sender", "") + "|" + q.getOrDefault("to", "") + "|" + q.getOrDefault("msg", ""));
				return "OK:" + count;
			}
			case "displayad": {
				Account a = byPhone(q.get("uid"));
				if (a == null) return "0";
				a.balance++;
				return "1";
			}
			case "settings": {
				Account a = byPhone(q.get("uid"));
				if (a == null) return "0";
				a.country = q.getOrDefault("country", "");
				a.state = q.getOrDefault("state", "");
				return "1";
			}
			case "createad": {
				Account a = byPhone(q.get("email"));
				if (a == null) return "0";
				String id = "TDG" + (nextAd++);
				a.ads.add(id + ":" + q.getOrDefault("name", ""));
				return "Your AD-ID is " + id;
			}
			case "com":
				comments.add(q.getOrDefault("email", "") + "|" + q.getOrDefault("com", ""));
				return "1";
			default:
				return "0";
		}
	}

	private Account login(Map<String, String> q) {
		Account a = find(q.get("email"));
		return a != null && a.pwd.equals(q.get("pwd")) ? a : null;
	}

	private Account find(String emailOrPhone) {
		if (emailOrPhone == null || emailOrPhone.isEmpty()) return null;
		Account a = byEmail.get(emailOrPhone.toLowerCase());
		return a != null ? a : byPhone(emailOrPhone);
	}

	private Account byPhone(String phone) {
		if (phone == null || phone.isEmpty()) return null;
		for (Account a : byEmail.values())
			if (a.phone.equals(phone)) return a;
		return null;
	}

	private static Map<String, String> parse(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw == null) return m;
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) m.putIfAbsent(pair.substring(0, i), decode(pair.substring(i + 1)));
		}
		return m;
	}

	private static String decode(String v) {
		try {
			return URLDecoder.decode(v, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return v;
		}
	}
}

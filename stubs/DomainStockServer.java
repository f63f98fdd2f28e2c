package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in, for this machine, for the two outside servers the library calls: the registrar's
 * domain check (panda.www.net.cn/cgi-bin/check.cgi) and the stock quote service
 * (hq.sinajs.cn/list=). It is not those services: it answers from stubs/domains.txt (registered
 * domains, one a line) and stubs/quotes.txt (CODE=name,open,yesterday close,current,high,low,...).
 * Start it from the project root with: java stubs/DomainStockServer.java [port, default 80]
 * and point the host names at it with -Djdk.net.hosts.file=stubs/hosts.
 */
public class DomainStockServer {

	/** Queries one client may make in any one second before it gets |216|. */
	static final int QUERIES_PER_SECOND = 5;

	private final Map<String, Deque<Long>> queries = new HashMap<>();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("DomainStockServer listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "80"));
	}

	/** Starts the server, or returns null when the port is already served (by an earlier start). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			return null;
		}
		DomainStockServer stub = new DomainStockServer();
		server.createContext("/cgi-bin/check.cgi", stub::check);
		server.createContext("/list=", stub::quotes);
		server.start();
		return server;
	}

	private synchronized boolean tooFrequent(String client) {
		long now = System.currentTimeMillis();
		Deque<Long> times = queries.computeIfAbsent(client, k -> new ArrayDeque<>());
		while (!times.isEmpty() && now - times.peekFirst() >= 1000) {
			times.pollFirst();
		}
		times.addLast(now);
		return times.size() > QUERIES_PER_SECOND;
	}

	private void check(HttpExchange ex) throws IOException {
		if (tooFrequent(ex.getRemoteAddress().getAddress().getHostAddress())) {
			send(ex, "text/plain; charset=GBK", "|216|query too frequent, try again later|");
			return;
		}
		String query = ex.getRequestURI().getRawQuery();
		String name = "";
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("area_domain=")) {
				name = URLDecoder.decode(pair.substring("area_domain=".length()), "UTF-8").trim();
			}
		}
		boolean registered = lines("domains.txt").stream().anyMatch(name::equalsIgnoreCase);
		send(ex, "text/xml; charset=GBK", "<?xml version=\"1.0\" encoding=\"gb2312\"?><property>"
				+ "<returncode>200</returncode><key>" + escape(name) + "</key><original>"
				+ (registered ? "211 : Domain exists" : "210 : Domain name is available")
				+ "</original></property>");
	}

	private void quotes(HttpExchange ex) throws IOException {
		Map<String, String> quotes = new HashMap<>();
		for (String line : lines("quotes.txt")) {
			int eq = line.indexOf('=');
			if (eq > 0) {
				quotes.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		String codes = ex.getRequestURI().getPath().substring("/list=".length());
		StringBuilder sb = new StringBuilder();
		for (String code : codes.split(",")) {
			if (!code.isEmpty()) {
				sb.append("var hq_str_").append(code).append("=\"")
						.append(quotes.getOrDefault(code, "")).append("\";\n");
			}
		}
		send(ex, "text/javascript; charset=GBK", sb.toString());
	}

	private static List<String> lines(String file) throws IOException {
		return Files.readAllLines(Paths.get("stubs", file), StandardCharsets.UTF_8);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(Charset.forName("GBK"));
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}

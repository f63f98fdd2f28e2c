/*
 * Network tests run against local servers. The DomainStockServer stub serves domain checks and
 * stock quotes, and a JDK HttpServer's /echo context serves HttpRequestUtils. Both start once
 * before all tests and stop afterwards. serveOnce acts as a raw socket server to observe whether a
 * request closes its connection.
 */
package com.melmelia.framework.components;

import static org.junit.jupiter.api.Assertions.*;

import com.melmelia.framework.common.utils.HttpRequestUtils;
import com.melmelia.framework.components.domain.DomainName;
import com.melmelia.framework.components.domain.DomainNameHelper;
import com.melmelia.framework.components.domain.QueryFrequencyException;
import com.melmelia.framework.components.http.HttpHelper;
import com.melmelia.framework.components.stock.StockInfo;
import com.melmelia.framework.components.stock.StockSinaUtils;
import com.melmelia.framework.exception.BaseException;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicHeader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.util.StreamUtils;

import stubs.DomainStockServer;

/**
 * Domain check and stock quotes against stubs/DomainStockServer (started here, host names from stubs/hosts),
 * and HttpRequestUtils against a JSON endpoint started here.
 */
class RemoteTest {

	private static HttpServer stub;
	private static HttpServer json;

	/**
	 * Target bean for the echo JSON. GET replies add an "extra" property Item lacks, so the
	 * mapping must tolerate unknown fields.
	 */
	public static class Item {
		private String name;
		private int count;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	@BeforeAll
	static void start() throws Exception {
		stub = DomainStockServer.start(80);
		// Port 0 lets the OS pick a free port, which the tests read back through getAddress().
		json = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		json.createContext("/echo", ex -> {
			// GET echoes the query string as the name inside JSON with an extra field, and other
			// methods echo the request body byte for byte.
			byte[] body = "GET".equals(ex.getRequestMethod())
					? ("{\"name\":\"" + ex.getRequestURI().getQuery() + "\",\"extra\":1}").getBytes(StandardCharsets.UTF_8)
					: StreamUtils.copyToByteArray(ex.getRequestBody());
			// The reply copies the request's Content-Type. Appending "" turns a missing header
			// into the text "null" instead of a null value.
			ex.getResponseHeaders().set("Content-Type", ex.getRequestHeaders().getFirst("Content-Type") + "");
			// Declaring the exact body length lets the client read a fixed-length body.
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		json.start();
	}

	@AfterAll
	static void stop() {
		if (stub != null) {
			stub.stop(0);
		}
		json.stop(0);
	}

	@Test
	void checkDomain() {
		assertTrue(DomainNameHelper.checkDomain("free-name.com").getIsAvailable());
		assertFalse(DomainNameHelper.checkDomain("taken.com").getIsAvailable());
		// A bare name gets ".com" appended before checking.
		DomainName dn = DomainNameHelper.checkDomain("taken");
		assertEquals("taken.com", dn.getName());
		assertFalse(dn.getIsAvailable());
		assertNull(DomainNameHelper.checkDomain(""));
	}

	@Test
	void checkDomainTooOften() throws InterruptedException {
		// Twenty back-to-back checks exceed the allowed query rate and throw. The sleep afterwards
		// waits before other tests query again.
		assertThrows(QueryFrequencyException.class, () -> {
			for (int i = 0; i < 20; i++) {
				DomainNameHelper.checkDomain("free-name.com");
			}
		});
		Thread.sleep(1100);
	}

	@Test
	void queryStock() {
		// The unknown code xx000000 is dropped, so three codes give two results in request order.
		List<StockInfo> infos = StockSinaUtils.queryStock(new String[] { "sz399001", "xx000000", "sh000001" });
		assertEquals(2, infos.size());
		assertEquals("深证成指", infos.get(0).getStockName());
		StockInfo sh = infos.get(1);
		assertEquals("上证指数", sh.getStockName());
		assertEquals(new BigDecimal("3050.12"), sh.getTodayStartPrice());
		assertEquals(new BigDecimal("3041.17"), sh.getYesTodayEndPrice());
		assertEquals(new BigDecimal("3062.5"), sh.getCurrentPrice());
		assertEquals(new BigDecimal("3070.88"), sh.getTodayMaxPrice());
		assertEquals(new BigDecimal("3040.01"), sh.getTodayMinPrice());
		// A single-code query returns one StockInfo, or null for a code the stub has no quote for.
		assertEquals(new BigDecimal("7.18"), StockSinaUtils.queryStock("sh600000").getCurrentPrice());
		assertNull(StockSinaUtils.queryStock("sh002564"));
	}

	@Test
	void charsetFromContentType() {
		// A charset parameter wins when present. Without one, or for a null header, the default is
		// used.
		assertEquals("UTF-8", HttpHelper.getCharset(new BasicHeader("Content-Type", "text/html; charset=UTF-8"), "GBK"));
		assertEquals("GBK", HttpHelper.getCharset(new BasicHeader("Content-Type", "text/html"), "GBK"));
		assertEquals("GBK", HttpHelper.getCharset(null, "GBK"));
	}

	@Test
	void requestPostAndGet() throws Exception {
		String url = "http://localhost:" + json.getAddress().getPort() + "/echo";
		Item item = new Item();
		item.setName("书");
		item.setCount(3);
		// The bean goes out as JSON and the echo maps back. The non-ASCII name shows that UTF-8 is
		// honored in both directions.
		Item back = HttpRequestUtils.requestPost(item, url, Item.class, "application/json; charset=UTF-8");
		assertEquals("书", back.getName());
		assertEquals(3, back.getCount());
		// A String payload is sent as is, and a String result type returns the raw body.
		assertEquals("{\"name\":\"a\"}", HttpRequestUtils.requestPost("{\"name\":\"a\"}", url, String.class, "application/json"));
		// The GET echo puts the query q1 into name.
		assertEquals("q1", HttpRequestUtils.requestGet(url + "?q1", Item.class).getName());

		int port;
		// Opening and closing a socket on port 0 yields a port with no listener, so the GET fails
		// and surfaces as BaseException.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertThrows(BaseException.class, () -> HttpRequestUtils.requestGet("http://localhost:" + port + "/echo", Item.class));
	}

	/**
	 * Serves one keep-alive reply on server, then answers what the client does with the connection:
	 * -1 once it closes it; a read timeout if it keeps it open.
	 */
	static int serveOnce(ServerSocket server) {
		try (Socket socket = server.accept()) {
			// The 3 s timeout bounds the final read. If the client keeps the connection open, read
			// throws and the error is rethrown as IllegalStateException.
			socket.setSoTimeout(3000);
			InputStream in = socket.getInputStream();
			StringBuilder head = new StringBuilder();
			// Reads one byte at a time until the blank line ending the headers, or end of stream.
			for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0;) {
				head.append((char) c);
			}
			// A case-insensitive Content-Length match drains the request body before replying;
			// with no header, nothing is read.
			Matcher length = Pattern.compile("(?i)content-length: (\\d+)").matcher(head);
			for (int n = length.find() ? Integer.parseInt(length.group(1)) : 0; n > 0; n--) {
				in.read();
			}
			// Content-Length 12 matches the 12-byte body {"name":"a"}.
			socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 12\r\n\r\n{\"name\":\"a\"}".getBytes(StandardCharsets.UTF_8));
			// -1 means the client has closed its side.
			return in.read();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void requestsCloseTheirConnection() throws Exception {
		try (ServerSocket server = new ServerSocket(0)) {
			String url = "http://localhost:" + server.getLocalPort() + "/";
			// serveOnce runs on another thread because accept blocks while this thread sends the
			// request.
			CompletableFuture<Integer> closed = CompletableFuture.supplyAsync(() -> serveOnce(server));
			assertEquals("a", HttpRequestUtils.requestPost("{}", url, Item.class, "application/json").getName());
			// -1 shows the POST closed its connection after reading the reply. The same server
			// then checks GET the same way.
			assertEquals(-1, closed.get());
			closed = CompletableFuture.supplyAsync(() -> serveOnce(server));
			assertEquals("a", HttpRequestUtils.requestGet(url, Item.class).getName());
			assertEquals(-1, closed.get());
		}
	}
}

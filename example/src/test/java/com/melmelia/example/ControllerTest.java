/*
 * Drives the running application over HTTP on a random port with TestRestTemplate and reads every
 * reply as a JsonNode. send attaches the token as a gn_request_token header, as a cookie of that
 * name, or both. call logs in as admin first and sends the fresh token as a header. The tests
 * expect an admin user with password 123456 and userName Administrator, and a reachable Redis.
 * They cover both the MVC endpoints and the CXF API under /api.
 */
package com.melmelia.example;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.melmelia.example.business.UserManager;
import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.common.utils.CodeGenUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.data.redis.core.StringRedisTemplate;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class ControllerTest {

	@Autowired
	TestRestTemplate rest;
	@Autowired
	UserManager userManager;
	@Autowired
	StringRedisTemplate redis;

	/**
	 * A null header or cookie leaves it off, which is how the tests send anonymous requests.
	 */
	ResponseEntity<JsonNode> send(HttpMethod method, String url, String header, String cookie, Object body) {
		HttpHeaders headers = new HttpHeaders();
		if (header != null) {
			headers.set("gn_request_token", header);
		}
		if (cookie != null) {
			headers.set(HttpHeaders.COOKIE, "gn_request_token=" + cookie);
		}
		return rest.exchange(url, method, new HttpEntity<>(body, headers), JsonNode.class);
	}

	JsonNode call(HttpMethod method, String url, Object body) {
		// Each call logs in again, so every request carries a new auth key.
		return send(method, url, login(), null, body).getBody();
	}

	String login() {
		// The login reply's data field holds the token as a Base64 string.
		return send(HttpMethod.POST, "/login?userCode=admin&password=123456", null, null, null).getBody().get("data").asText();
	}

	@Test
	void userEndpoints() {
		// CodeGenUtils.generate gives a fresh user code. This class has no @Transactional and
		// works over HTTP, so the rows it creates are not rolled back.
		String code = CodeGenUtils.generate("U");
		Map<String, Object> user = new HashMap<>();
		user.put("userCode", code);
		user.put("userName", "Web");
		user.put("password", "pw");
		JsonNode created = call(HttpMethod.POST, "/users", user);
		assertEquals("200", created.get("code").asText());
		long id = created.get("data").get("id").asLong();
		assertTrue(id > 0);
		assertNotNull(created.get("data").get("createTime"));

		// With userCode dropped and no id yet, the update must be refused with 400 before the id
		// is added and the same body succeeds.
		user.remove("userCode");
		user.put("userName", "Renamed");
		JsonNode noId = call(HttpMethod.PUT, "/users", user);
		assertEquals("400", noId.get("code").asText());
		assertEquals("更新数据，ID不能为空", noId.get("message").asText());
		user.put("id", id);
		assertTrue(call(HttpMethod.PUT, "/users", user).get("isSuccess").asBoolean());

		JsonNode found = call(HttpMethod.GET, "/users/" + code, null);
		assertEquals("Renamed", found.get("data").get("userName").asText());
		assertEquals("U1001", call(HttpMethod.GET, "/users/nobody", null).get("code").asText());

		JsonNode page = call(HttpMethod.GET, "/users?start=0&pageSize=1", null).get("data");
		// count is at least 2, admin plus the user just created, while pageSize=1 limits data to
		// one row.
		assertTrue(page.get("count").asInt() >= 2);
		assertEquals(1, page.get("data").size());
		assertEquals(1, page.get("pageSize").asInt());
		JsonNode badPage = call(HttpMethod.GET, "/users?start=0&pageSize=0", null);
		assertEquals("400", badPage.get("code").asText());
		assertEquals("分页pageSize参数必须大于等于1", badPage.get("message").asText());
	}

	@Test
	void loginAndCurrentUser() {
		ResponseEntity<JsonNode> ok = send(HttpMethod.POST, "/login?userCode=admin&password=123456", null, null, null);
		String token = ok.getBody().get("data").asText();
		// The token decodes back to the user code it was issued for.
		assertEquals("admin", Token.parseToken(token).getUserCode());
		assertTrue(ok.getHeaders().getFirst(HttpHeaders.SET_COOKIE).startsWith("gn_request_token=" + token));
		// A wrong password gives U1002; the next line's missing password gives U1003.
		assertEquals("U1002", send(HttpMethod.POST, "/login?userCode=admin&password=bad", null, null, null).getBody().get("code").asText());
		assertEquals("U1003", send(HttpMethod.POST, "/login?userCode=admin", null, null, null).getBody().get("code").asText());

		// The same token is accepted as a header here and as a cookie on the next line.
		assertEquals("Administrator", send(HttpMethod.GET, "/me", token, null, null).getBody().get("data").get("userName").asText());
		assertEquals("admin", send(HttpMethod.GET, "/me", null, token, null).getBody().get("data").get("userCode").asText());
		assertEquals("U1000", send(HttpMethod.GET, "/me", null, null, null).getBody().get("code").asText());
		// An unparseable header is refused like a missing one. The next line shows that
		// /users/login still needs a token, because only the exact /login is let through.
		assertEquals("U1000", send(HttpMethod.GET, "/users/admin", "garbage", null, null).getBody().get("code").asText());
		assertEquals("U1000", send(HttpMethod.GET, "/users/login", null, null, null).getBody().get("code").asText());

		// After logout the auth key is gone, so the same token is refused on the next request.
		assertTrue(send(HttpMethod.POST, "/logout", token, null, null).getBody().get("isSuccess").asBoolean());
		assertEquals("U1000", send(HttpMethod.GET, "/me", token, null, null).getBody().get("code").asText());
	}

	@Test
	void expiredCookieIsRefused() {
		String key = CodeGenUtils.generate("E");
		userManager.saveAuthKey("admin", key);
		// The auth key exists in Redis but expireTime lies one second in the past, so only the
		// expiry can cause the refusal.
		Token token = new Token("admin", key, 60);
		token.setExpireTime(System.currentTimeMillis() - 1000);
		assertEquals("U1000", send(HttpMethod.GET, "/me", token.toBase64String(), null, null).getBody().get("code").asText());
		ResponseEntity<JsonNode> r = send(HttpMethod.GET, "/me", null, token.toBase64String(), null);
		assertEquals("U1000", r.getBody().get("code").asText());
		// A refused expired cookie is cleared with Max-Age=0, and by this point the auth key has
		// been removed from Redis.
		assertTrue(r.getHeaders().getFirst(HttpHeaders.SET_COOKIE).contains("Max-Age=0"));
		assertFalse(redis.hasKey("example:auth:" + key));
	}

	@Test
	void cxfApi() {
		ResponseEntity<JsonNode> found = send(HttpMethod.GET, "/api/users/admin", login(), null, null);
		assertEquals(200, found.getStatusCodeValue());
		assertEquals("Administrator", found.getBody().get("data").get("userName").asText());

		ResponseEntity<JsonNode> unknown = send(HttpMethod.GET, "/api/users/nobody", login(), null, null);
		// Errors on the CXF side arrive as HTTP 500 with the library's code and message in the
		// body. The MVC checks in this class read only the body's code.
		assertEquals(500, unknown.getStatusCodeValue());
		assertEquals("U1001", unknown.getBody().get("code").asText());
		assertEquals("User nobody does not exist", unknown.getBody().get("message").asText());

		ResponseEntity<JsonNode> noToken = send(HttpMethod.GET, "/api/users/admin", null, null, null);
		assertEquals(500, noToken.getStatusCodeValue());
		assertEquals("U1000", noToken.getBody().get("code").asText());
		assertEquals("用户未登录", noToken.getBody().get("message").asText());
		assertFalse(noToken.getBody().get("isSuccess").asBoolean());
	}
}

package com.melmelia.example;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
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

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class ControllerTest {

	@Autowired
	TestRestTemplate rest;

	JsonNode call(HttpMethod method, String url, Object body) {
		return rest.exchange(url, method, new HttpEntity<>(body, new HttpHeaders()), JsonNode.class).getBody();
	}

	@Test
	void userEndpoints() {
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
		assertTrue(page.get("count").asInt() >= 2);
		assertEquals(1, page.get("data").size());
		assertEquals(1, page.get("pageSize").asInt());
	}
}

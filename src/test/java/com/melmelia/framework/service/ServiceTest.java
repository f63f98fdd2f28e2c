/*
 * Tests the response helpers on anonymous subclasses of AbstractService and SpringRestService, and
 * the JSON error body AbstractSpringInterceptor writes when its hook throws.
 */
package com.melmelia.framework.service;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melmelia.framework.common.enums.ResponseMessage;
import com.melmelia.framework.exception.BusinessException;
import com.melmelia.framework.interceptor.AbstractSpringInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class ServiceTest {

	/**
	 * Compares code, success flag, exception flag and message. exception is Boolean so that null
	 * can be asserted where a helper leaves the flag unset.
	 */
	private static void check(Object response, String code, boolean success, Boolean exception, String message) {
		AbstractServiceResponse r = (AbstractServiceResponse) response;
		assertEquals(code, r.getCode());
		assertEquals(success, r.getIsSuccess());
		assertEquals(exception, r.getIsException());
		assertEquals(message, r.getMessage());
	}

	@Test
	void abstractServiceHelpers() {
		AbstractService service = new AbstractService() {
		};
		// success sets code 200 and a default message but leaves isException null. error defaults
		// the code to 400 unless one is given. exception uses 300, the throwable's message and its
		// stack-trace text.
		check(service.success(new AbstractServiceResponse()), "200", true, null, "操作成功!");
		check(service.error(new AbstractServiceResponse(), "bad"), "400", false, false, "bad");
		check(service.error(new AbstractServiceResponse(), "E9", "bad"), "E9", false, false, "bad");
		AbstractServiceResponse r = (AbstractServiceResponse) service.exception(new AbstractServiceResponse(),
				new IllegalStateException("boom"));
		check(r, "300", false, true, "boom");
		assertTrue(r.getStackTrace().contains("IllegalStateException"));
	}

	@Test
	void springRestServiceHelpers() {
		SpringRestService service = new SpringRestService() {
		};
		// The Spring variant wraps the same envelope in ResponseEntity with HTTP 200 even for
		// exceptions, so failure is read from the body, not the status.
		ResponseEntity<IServiceResponse> ok = service.success(new AbstractServiceResponse(), "done");
		assertEquals(HttpStatus.OK, ok.getStatusCode());
		check(ok.getBody(), "200", true, null, "done");
		check(service.error(new AbstractServiceResponse(), "bad").getBody(), "400", false, false, "bad");
		ResponseEntity<IServiceResponse> ex = service.exception(new AbstractServiceResponse(), new RuntimeException("x"));
		assertEquals(HttpStatus.OK, ex.getStatusCode());
		check(ex.getBody(), "300", false, true, "x");
	}

	@Test
	void springInterceptorWritesJsonError() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		AbstractSpringInterceptor interceptor = new AbstractSpringInterceptor() {
			@Override
			protected boolean preInterceptor(HttpServletRequest request, HttpServletResponse response, Object handler) {
				// A BusinessException from ResponseMessage.UserNotLogin must become code U1000
				// with that constant's text, and isException true.
				throw new BusinessException(ResponseMessage.UserNotLogin);
			}
		};
		// preHandle returns false to stop the request after writing the JSON error itself.
		assertFalse(interceptor.preHandle(new MockHttpServletRequest(), response, null));
		assertTrue(response.getContentType().startsWith("application/json"));
		JsonNode body = new ObjectMapper().readTree(response.getContentAsString());
		assertEquals("U1000", body.get("code").asText());
		assertEquals("用户未登录", body.get("message").asText());
		assertFalse(body.get("isSuccess").asBoolean());
		assertTrue(body.get("isException").asBoolean());

		response = new MockHttpServletResponse();
		interceptor = new AbstractSpringInterceptor() {
			@Override
			protected boolean preInterceptor(HttpServletRequest request, HttpServletResponse response, Object handler) {
				// A non-business exception maps to code 500 with its own message.
				throw new IllegalStateException("boom");
			}
		};
		assertFalse(interceptor.preHandle(new MockHttpServletRequest(), response, null));
		body = new ObjectMapper().readTree(response.getContentAsString());
		assertEquals("500", body.get("code").asText());
		assertEquals("boom", body.get("message").asText());
	}
}

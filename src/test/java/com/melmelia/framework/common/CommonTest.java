/*
 * JUnit tests for the common package covering token encoding and expiry, generated codes,
 * login-token cookies, filling audit fields from the current user, dictionary providers and
 * per-thread message arguments. CurrentContext holds the request's user, so each test ends by
 * clearing it. This keeps one test's user from leaking into the next.
 */
package com.melmelia.framework.common;

import static org.junit.jupiter.api.Assertions.*;

import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.common.context.CurrentContext;
import com.melmelia.framework.common.enums.ClientType;
import com.melmelia.framework.common.enums.ResponseMessage;
import com.melmelia.framework.common.enums.SexType;
import com.melmelia.framework.common.utils.CodeGenUtils;
import com.melmelia.framework.common.utils.CookieHelper;
import com.melmelia.framework.common.utils.OperateFillUtils;
import com.melmelia.framework.dic.Dictionary;
import com.melmelia.framework.dic.DictionaryProvider;
import com.melmelia.framework.entity.BaseEntity;
import com.melmelia.framework.journal.enums.OperationType;
import com.melmelia.framework.user.entity.BaseUserEntity;

import java.util.List;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

class CommonTest {

	@AfterEach
	void clean() {
		CurrentContext.clean();
	}

	@Test
	void tokenRoundTripAndMalformedInput() {
		// The Base64 form must restore user code, auth key, lifetime in seconds and the exact
		// expire time.
		Token token = new Token("u1", "key1", 60);
		Token parsed = Token.parseToken(token.toBase64String());
		assertEquals("u1", parsed.getUserCode());
		assertEquals("key1", parsed.getAuthKey());
		assertEquals(60, parsed.getExpireSecond());
		assertEquals(token.getExpireTime(), parsed.getExpireTime());
		// Empty input, null and a well-formed Base64 string that is not a token all yield null
		// rather than throwing.
		assertNull(Token.parseToken(""));
		assertNull(Token.parseToken(null));
		assertNull(Token.parseToken("bm90LWEtdG9rZW4="));
	}

	@Test
	void tokenExpiry() {
		// A token built with two arguments starts unexpired.
		assertFalse(new Token("u", "k").isExpired());
		Token token = new Token("u", "k", 60);
		assertFalse(token.isExpired());
		// An expire time one millisecond in the past makes the token expired.
		token.setExpireTime(System.currentTimeMillis() - 1);
		assertTrue(token.isExpired());
		// reloadExpireTime(60) moves expiry to timestamp plus 60 * 1000 = 60000 ms, which the last
		// assertion checks.
		token.reloadExpireTime(60);
		assertFalse(token.isExpired());
		assertEquals(token.getTimestamp() + 60000, (long) token.getExpireTime());
	}

	@Test
	void codeGen() {
		// Codes are 20 characters with or without a prefix; with "AK" the prefix fills the first
		// two of those 20.
		String code = CodeGenUtils.generate("AK");
		assertTrue(code.startsWith("AK"));
		assertEquals(20, code.length());
		assertEquals(20, CodeGenUtils.generate().length());
	}

	@Test
	void cookieHelper() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		Token token = new Token("u1", "key1", 60);
		// The login cookie is named gn_request_token, holds the token's Base64 form and has path
		// "/".
		CookieHelper.addUserLoginTokenToCookie(request, response, token);
		Cookie added = response.getCookie("gn_request_token");
		assertEquals(token.toBase64String(), added.getValue());
		assertEquals("/", added.getPath());

		// Lookup ignores case, so asking for gn_request_token finds GN_REQUEST_TOKEN, and an empty
		// name finds nothing.
		request.setCookies(new Cookie("other", "x"), new Cookie("GN_REQUEST_TOKEN", "v"));
		assertEquals("v", CookieHelper.getCookie(request, "gn_request_token").getValue());
		assertNull(CookieHelper.getCookie(request, ""));

		response = new MockHttpServletResponse();
		// The session is created first so the test can confirm that invalidation ends it. The
		// written cookie's max age of 0 tells the browser to delete it.
		MockHttpSession session = (MockHttpSession) request.getSession();
		CookieHelper.invalidateUserLoginTokenCookie(request, response);
		assertEquals(0, response.getCookies()[0].getMaxAge());
		assertTrue(session.isInvalid());
	}

	@Test
	void operateFillFromContextUser() {
		BaseUserEntity user = new BaseUserEntity();
		user.setUserCode("u1");
		user.setUserName("Tom");
		user.setCpyCode("c1");
		user.setCpyName("Cpy");
		user.setOwnerDeptCode("d1");
		user.setOwnerDeptName("Dept");
		// fill reads the user stored in the request context.
		CurrentContext.getRequestContext().setUserInfo(user);

		BaseEntity entity = new BaseEntity();
		// ownerCode is preset to show that fill keeps an existing value, while ownerName stays
		// null.
		entity.setOwnerCode("keep");
		OperateFillUtils.fill(entity);
		assertEquals("u1", entity.getCreateCode());
		assertEquals("Tom", entity.getCreateName());
		assertEquals("d1", entity.getCreateDeptCode());
		assertEquals("Cpy", entity.getCpyName());
		assertEquals("keep", entity.getOwnerCode());
		assertNull(entity.getOwnerName());
		assertEquals("Dept", entity.getOwnerDeptName());
		assertEquals("u1", entity.getLastUpdateCode());
		assertNotNull(entity.getCreateTime());
		// One timestamp serves as both create and last-update time.
		assertEquals(entity.getCreateTime(), entity.getLastUpdateTime());
	}

	@Test
	void dictionaryProviders() {
		// Each provider lists a parent entry without parentCode first, then children that share
		// its key and point to its code.
		for (DictionaryProvider p : new DictionaryProvider[] { new ClientType(), new SexType(), new OperationType() }) {
			List<Dictionary> list = p.produce();
			Dictionary parent = list.get(0);
			assertNull(parent.getParentCode());
			for (Dictionary child : list.subList(1, list.size())) {
				assertEquals(parent.getCode(), child.getParentCode());
				assertEquals(parent.getKey(), child.getKey());
			}
		}
		assertTrue(new ClientType().produce().contains(ClientType.PC));
		// ClientType yields 11 entries, the parent plus ten children, including ClientType.PC.
		assertEquals(11, new ClientType().produce().size());
	}

	@Test
	void responseMessageArgsStayWithTheirThread() throws InterruptedException {
		// Arguments set on the enum constant are kept per thread. The other thread's "other" must
		// not replace this thread's "mine", and join ensures that write has happened before the
		// check.
		ResponseMessage.CustomerNotExists.setArgs("mine");
		Thread other = new Thread(() -> ResponseMessage.CustomerNotExists.setArgs("other"));
		other.start();
		other.join();
		assertArrayEquals(new String[] { "mine" }, ResponseMessage.CustomerNotExists.getArgs());
	}
}

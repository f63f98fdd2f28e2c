/*
 * Handles sign-in, sign-out and the current-user lookup on the MVC side. login compares the MD5 of
 * the given password with the stored hash. On success it creates a random auth key, stores it for
 * the user in Redis with the manager's expiry, and returns a Token both in the body and as a
 * cookie. logout and me read the auth key and user from CurrentContext, which the tests show is
 * filled when a valid token comes with the request.
 */
package com.melmelia.example.web;

import com.melmelia.example.business.UserManager;
import com.melmelia.example.entity.User;
import com.melmelia.framework.common.auth.Token;
import com.melmelia.framework.common.context.CurrentContext;
import com.melmelia.framework.common.enums.ResponseMessage;
import com.melmelia.framework.common.utils.CodeGenUtils;
import com.melmelia.framework.common.utils.CookieHelper;
import com.melmelia.framework.security.cryptography.MD5;
import com.melmelia.framework.service.IServiceResponse;
import com.melmelia.framework.service.SpringRestService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录、登出及当前用户
 */
@RestController
public class LoginController extends SpringRestService {

	@Autowired
	private UserManager userManager;

	/**
	 * 登录成功返回 Token，用于 gn_request_token 请求头，同时写入同名 Cookie
	 */
	@PostMapping("/login")
	public ResponseEntity<IServiceResponse> login(@RequestParam(required = false) String userCode,
			@RequestParam(required = false) String password, HttpServletRequest request, HttpServletResponse response) {
		// Missing and empty values both end here; the test that leaves out the password expects
		// U1003.
		if (StringUtils.isEmpty(userCode) || StringUtils.isEmpty(password)) {
			return error(new DataResponse(), ResponseMessage.UserNameOrPasswordIsNull.getCode(),
					ResponseMessage.UserNameOrPasswordIsNull.getMessage());
		}
		User user = userManager.findUserByUserCode(userCode);
		// An unknown user and a wrong password give the same code, U1002. A user stored with a
		// null password can never pass this comparison.
		if (user == null || !MD5.md5(password).equals(user.getPassword())) {
			return error(new DataResponse(), ResponseMessage.CustomerPasswordError.getCode(),
					ResponseMessage.CustomerPasswordError.getMessage());
		}
		String authKey = CodeGenUtils.generate();
		Token token = new Token(userCode, authKey, userManager.getTokenExpire());
		// In Redis the auth key maps to the user code; in ManagerTest, example:auth:<key> holds
		// admin. The next line sets that key to expire after the same 1800 seconds the token
		// carries.
		userManager.saveAuthKey(userCode, authKey);
		userManager.updateAuthKeyExpire(authKey, userManager.getTokenExpire());
		// The test checks that Set-Cookie starts with gn_request_token= followed by the same
		// Base64 token that the body returns.
		CookieHelper.addUserLoginTokenToCookie(request, response, token);
		return success(new DataResponse(token.toBase64String()));
	}

	@PostMapping("/logout")
	public ResponseEntity<IServiceResponse> logout(HttpServletRequest request, HttpServletResponse response) {
		// Once the auth key is deleted, a later /me with the same token gets U1000, as the test
		// after logout shows.
		userManager.deleteUserLoginAuthKey(CurrentContext.getAuthKey());
		CookieHelper.invalidateUserLoginTokenCookie(request, response);
		return success(new DataResponse());
	}

	@GetMapping("/me")
	public ResponseEntity<IServiceResponse> currentUser() {
		return success(new DataResponse(CurrentContext.getUserInfo()));
	}
}

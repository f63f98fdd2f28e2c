/*
 * Exposes create, update, lookup and paging for users under /users through UserManager, wrapping
 * each result in a DataResponse. Requests arrive only after the authentication interceptor
 * registered in WebConfig has passed them. The manager's RestBusinessException and
 * IllegalArgsException become error responses carrying the exception's message, code 400 in the
 * tests, instead of propagating.
 */
package com.melmelia.example.web;

import com.melmelia.example.business.UserManager;
import com.melmelia.example.entity.User;
import com.melmelia.framework.common.enums.ResponseMessage;
import com.melmelia.framework.exception.IllegalArgsException;
import com.melmelia.framework.exception.RestBusinessException;
import com.melmelia.framework.security.cryptography.MD5;
import com.melmelia.framework.service.IServiceResponse;
import com.melmelia.framework.service.SpringRestService;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户接口
 */
@RestController
@RequestMapping("/users")
public class UserController extends SpringRestService {

	@Autowired
	private UserManager userManager;

	@PostMapping
	public ResponseEntity<IServiceResponse> create(@RequestBody User user) {
		// Only a non-empty password is hashed. A user created without one keeps that value, and
		// login then rejects it: an empty password fails the input check, and a null stored
		// password fails the hash comparison.
		if (StringUtils.isNotEmpty(user.getPassword())) {
			user.setPassword(MD5.md5(user.getPassword()));
		}
		userManager.create(user);
		// The returned user carries the id and createTime that the manager filled in during
		// create; the test reads both.
		return success(new DataResponse(user));
	}

	@PutMapping
	public ResponseEntity<IServiceResponse> update(@RequestBody User user) {
		try {
			// A body without an id is refused with 更新数据，ID不能为空. DaoTest shows that the DAO's
			// update leaves null fields unchanged, so a body may carry only the fields it wants to
			// change.
			userManager.update(user);
		} catch (RestBusinessException e) {
			return error(new DataResponse(), e.getErrorMsg());
		}
		return success(new DataResponse(user));
	}

	@GetMapping("/{userCode}")
	public ResponseEntity<IServiceResponse> findOne(@PathVariable String userCode) {
		// A missing user yields code U1001, with the user code formatted into the message through
		// String.format.
		User user = userManager.findOne("userCode", userCode);
		if (user == null) {
			return error(new DataResponse(), ResponseMessage.CustomerNotExists.getCode(),
					String.format(ResponseMessage.CustomerNotExists.getMessage(), userCode));
		}
		return success(new DataResponse(user));
	}

	@GetMapping
	public ResponseEntity<IServiceResponse> page(@RequestParam(defaultValue = "0") int start,
			@RequestParam(defaultValue = "10") int pageSize) {
		try {
			// start is a row offset and pageSize a row count. For example, start=0&pageSize=1
			// returns one row in data and the total in count. pageSize 0 throws
			// IllegalArgsException, which is answered with 400 and 分页pageSize参数必须大于等于1.
			return success(new DataResponse(userManager.findByMap(new HashMap<String, Object>(), start, pageSize)));
		} catch (IllegalArgsException e) {
			return error(new DataResponse(), e.getErrorMsg());
		}
	}
}

/*
 * Serves one lookup on the CXF server. It fetches the user through UserManager.findUserByUserCode
 * and wraps the entity in a DataResponse through the inherited success helper.
 */
package com.melmelia.example.api;

import com.melmelia.example.business.UserManager;
import com.melmelia.example.entity.User;
import com.melmelia.example.web.DataResponse;
import com.melmelia.framework.common.enums.ResponseMessage;
import com.melmelia.framework.exception.BusinessException;
import com.melmelia.framework.service.AbstractService;
import com.melmelia.framework.service.IServiceResponse;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * JAX-RS 用户接口（CXF，/api/users），错误由 JsonThrowableMapper 转为 JSON
 */
@Component
@Path("/users")
@Produces(MediaType.APPLICATION_JSON)
public class UserResource extends AbstractService {

	@Autowired
	private UserManager userManager;

	@GET
	@Path("/{userCode}")
	public IServiceResponse find(@PathParam("userCode") String userCode) {
		User user = userManager.findUserByUserCode(userCode);
		if (user == null) {
			// Unlike UserController.findOne, which returns an error response, this method throws.
			// JsonThrowableMapper then renders HTTP 500 with code U1001 and the message with the
			// code filled in, e.g. "User nobody does not exist".
			throw new BusinessException(ResponseMessage.CustomerNotExists.setArgs(userCode));
		}
		return success(new DataResponse(user));
	}
}

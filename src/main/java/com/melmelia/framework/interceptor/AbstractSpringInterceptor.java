/*
 * Base for Spring MVC handler interceptors whose subclasses implement preInterceptor. preHandle
 * calls it, and if it throws, writes an AbstractServiceResponse as JSON and returns false so the
 * request goes no further. postHandle and afterCompletion only delegate to the adapter.
 */
package com.melmelia.framework.interceptor;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melmelia.framework.exception.BaseException;
import com.melmelia.framework.exception.ExceptionEvent;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import com.melmelia.framework.service.AbstractServiceResponse;
import org.apache.commons.lang3.exception.ExceptionUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**SPRING拦截器抽象类
 */
public abstract class AbstractSpringInterceptor extends HandlerInterceptorAdapter {

	protected ObjectMapper objectMapper = new ObjectMapper();
	
	/**
	 * Static and named after this class, so every subclass logs under one logger, and its debug
	 * level decides whether stack traces reach the client.
	 */
	protected static Logger logger = LoggerFactory.getLogger(AbstractSpringInterceptor.class);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		try
        {
			return preInterceptor( request,  response,  handler);
        }
        catch (Exception e)
        {
        	// Only Exception is caught, so an Error from preInterceptor propagates unchanged. The
        	// response status is not set here.
        	AbstractServiceResponse result = new AbstractServiceResponse();
            result.setIsSuccess(false);
            result.setIsException(true);
            if(logger.isDebugEnabled())
            	result.setStackTrace(ExceptionUtils.getStackTrace(e));
            // A BaseException supplies its own code and errorMsg, either of which may be null.
            // Other exceptions get code 500 and their own message.
            if(e instanceof BaseException){
            	result.setMessage(((BaseException) e).getErrorMsg());
            	result.setCode(((BaseException) e).getCode());
            }else{
            	result.setMessage(e.getMessage());
            	result.setCode(ExceptionEvent.unKnownErrorCode);
            }
            writeJsonError(response, result);
            return false;
        }
	}

	protected abstract boolean preInterceptor(HttpServletRequest request, HttpServletResponse response, Object handler);

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {
		super.postHandle(request, response, handler, modelAndView);
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {
		super.afterCompletion(request, response, handler, ex);
	}
	
	/**
	 * A JsonProcessingException from serialization is an IOException, so it is logged here too
	 * rather than thrown.
	 */
	protected void writeJsonError(HttpServletResponse response, Object result)
	{
		response.setContentType("application/json;charset=UTF-8");
        try
        {
            PrintWriter pw = response.getWriter();
            pw.write(objectMapper.writeValueAsString(result));
            pw.flush();
        }
        catch (IOException e)
        {
        	logger.error("interceptor invoke jsonError error ", e);
        }
	}
}

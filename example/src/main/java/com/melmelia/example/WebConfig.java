package com.melmelia.example;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.melmelia.example.api.TokenCxfInterceptor;
import com.melmelia.example.api.UserResource;
import com.melmelia.framework.common.interceptor.AuthenticationInterceptor;
import com.melmelia.framework.i18n.MessageCache;
import com.melmelia.framework.jaxrs.mapper.JsonThrowableMapper;

import java.util.Arrays;
import java.util.Collections;

import org.apache.cxf.Bus;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Hosts the library's web pieces: the login interceptor in Spring MVC, and under /api a CXF JAX-RS
 * server with the token interceptor and the JSON error mapper.
 */
@Configuration
@Import(MessageCache.class)
public class WebConfig implements WebMvcConfigurer {

	@Bean
	public AuthenticationInterceptor authenticationInterceptor() {
		AuthenticationInterceptor interceptor = new AuthenticationInterceptor();
		// With this list, /login is reachable without a token, as the tests show. A request to
		// /users/login is still refused with U1000, so the entry does not match on the path
		// ending.
		interceptor.setCheckOrIgnoreUrl(Collections.singletonList("/login"));
		return interceptor;
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		// Inside a @Configuration class, calling authenticationInterceptor() returns the singleton
		// bean and not a fresh copy. Paths under /api are not in this list; TokenCxfInterceptor
		// guards them instead.
		registry.addInterceptor(authenticationInterceptor()).addPathPatterns("/users/**", "/login", "/logout", "/me");
	}

	@Bean
	public JsonThrowableMapper jsonThrowableMapper() {
		return new JsonThrowableMapper();
	}

	@Bean
	public TokenCxfInterceptor tokenCxfInterceptor() {
		return new TokenCxfInterceptor();
	}

	@Bean
	public Server apiServer(Bus bus, UserResource userResource) {
		JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
		factory.setBus(bus);
		// The address is relative to the CXF servlet path. The tests reach the resource at
		// /api/users, so the class-level /users path lands under /api.
		factory.setAddress("/");
		factory.setServiceBean(userResource);
		// Without the mapper, a BusinessException from the resource or the interceptor would not
		// arrive as a body with code and message. The tests read those fields from an HTTP 500
		// reply.
		factory.setProviders(Arrays.asList(new JacksonJsonProvider(), jsonThrowableMapper()));
		// The interceptor runs on the inbound chain, so a request without a token is stopped
		// before UserResource is invoked.
		factory.setInInterceptors(Collections.singletonList(tokenCxfInterceptor()));
		return factory.create();
	}
}

/*
 * Stores and loads entities of one BaseEntity subtype in Redis as JSON strings. Spring injects a
 * StringRedisTemplate through setTemplate, then afterInitialization caches the value, set,
 * sorted-set and list operation views from it. saveEntity and parseEntity go through the cached
 * value view, while both setTimeout overloads call the template directly. entityClass is computed
 * from the runtime class at construction, and parseEntity reads JSON into that type.
 */
package com.melmelia.framework.dataaccess.redis;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melmelia.framework.entity.BaseEntity;
import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;
import com.melmelia.framework.utils.GenericsUtils;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.ListOperations;
import org.springframework.data.redis.core.SetOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.data.redis.hash.DecoratingStringHashMapper;
import org.springframework.data.redis.hash.HashMapper;
import org.springframework.data.redis.hash.Jackson2HashMapper;

public abstract class AbstractRedisDao<T extends BaseEntity> implements IRedisDao<T> {
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
	protected Class<T> entityClass = GenericsUtils.getSuperClassGenricType(getClass());
	protected ValueOperations<String, String> valueOps;
	protected SetOperations<String, String> setOps;
	protected ZSetOperations<String, String> zSetOps;
	protected ListOperations<String, String> listOps;
	protected HashMapper<T, String, String> mapper = new DecoratingStringHashMapper(new Jackson2HashMapper(true));
	protected StringRedisTemplate template;
	protected ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Runs after injection. Every method that uses valueOps needs this to have run with a template
	 * already set.
	 */
	@PostConstruct
	private void afterInitialization() {
		valueOps = this.template.opsForValue();
		setOps = this.template.opsForSet();
		zSetOps = this.template.opsForZSet();
		listOps = this.template.opsForList();
	}

	public StringRedisTemplate getTemplate() {
		return this.template;
	}

	@Autowired(required = false)
	@Qualifier("redisTemplate")
	public void setTemplate(StringRedisTemplate template) {
		this.template = template;
	}

	@Override
	public void saveEntity(String key, T t) throws JsonProcessingException {
		String result = objectMapper.writeValueAsString(t);
		valueOps.set(key, result);
	}

	@Override
	public T parseEntity(String key) throws IOException {
		String result = valueOps.get(key);
		return result == null ? null : objectMapper.readValue(result, entityClass);
	}

	@Override
	public void setTimeout(String key, long timeoutSecond) {
		// Relative expiry: for example, 60 makes the key expire 60 seconds after this call.
		this.template.expire(key, timeoutSecond, TimeUnit.SECONDS);
	}

	@Override
	public void setTimeout(String key, Date date) {
		this.template.expireAt(key, date);
	}

}

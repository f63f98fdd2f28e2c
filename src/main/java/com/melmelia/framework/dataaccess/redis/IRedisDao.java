/*
 * Contract for a Redis store of one entity type: save an entity under a key, read it back, and
 * expire a key either after some seconds or at a given date.
 */
package com.melmelia.framework.dataaccess.redis;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.melmelia.framework.entity.BaseEntity;

import java.io.IOException;
import java.util.Date;

public interface IRedisDao<T extends BaseEntity> {
	public void saveEntity(String key, T t) throws JsonProcessingException;

	public T parseEntity(String key) throws IOException;

	public void setTimeout(String key, long timeoutSecond);

	public void setTimeout(String key, Date time);
}

package com.melmelia.framework.service;

/**
 * Service 中的 Request 对象需要标识其为一个请求对象,必须实现此接口
 *
 */
public interface IServiceRequest extends IDto {

}

package com.melmelia.framework.service;

/**
 * Service 中的 Response 对象需要标识其为一个返回对象，必须实现此接口
 *
 */
public interface IServiceResponse extends IDto {
	
	
}

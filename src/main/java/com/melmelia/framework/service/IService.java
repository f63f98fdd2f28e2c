package com.melmelia.framework.service;

/**
 * 服务类标识接口 同时也是 {@link AbstractService}的父接口 本包下所有的Service均需实现该接口
 *
 */
public interface IService {
	
  

}

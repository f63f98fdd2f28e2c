package com.melmelia.framework.service;

import java.io.Serializable;

/**
 * Service 的数据传递对象必须实现的接口
 *
 */
public interface IDto extends Serializable {

	
}

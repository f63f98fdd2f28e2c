/*
 * Carries any payload in data on top of the library's response fields; controllers pass an empty
 * one to error and a filled one to success.
 */
package com.melmelia.example.web;

import com.melmelia.framework.service.AbstractServiceResponse;

/**
 * 带数据的返回对象
 */
public class DataResponse extends AbstractServiceResponse {

	private Object data;

	public DataResponse() {
	}

	public DataResponse(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}

/*
 * Immutable holder for one page of query results. The constructor fixes start, count, page size
 * and the row list, and the getters only read them back. The list is stored by reference, so later
 * changes to the caller's list show through getData.
 */
package com.melmelia.framework.dataaccess;

import java.util.List;

/**
 * 分页查询结果
 */
public class PageResult<T> {

	private int start;
	private int count;
	private int pageSize;
	private List<T> data;

	public PageResult(int start, int count, int pageSize, List<T> data) {
		this.start = start;
		this.count = count;
		this.pageSize = pageSize;
		this.data = data;
	}

	public int getStart() {
		return start;
	}

	public int getCount() {
		return count;
	}

	public int getPageSize() {
		return pageSize;
	}

	public List<T> getData() {
		return data;
	}
}

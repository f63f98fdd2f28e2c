/*
 * Self-typed code and name entry that can look up an entry of its own type by code.
 */
package com.melmelia.framework.dic;

public interface IDic<T extends IDic> {
	public String getCode();

	public String getName();

	public T getDic(String code);
}

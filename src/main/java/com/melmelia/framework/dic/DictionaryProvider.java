/*
 * Supplies a list of Dictionary objects to whoever calls produce.
 */
package com.melmelia.framework.dic;

import java.util.List;

public interface DictionaryProvider {
	List<Dictionary> produce();
}

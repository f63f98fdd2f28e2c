/*
 * Supplies the sex dictionary: a group entry with code SexType and two entries, Sir and Lady, that
 * name that group as their parent. All three are keyed by the fully qualified class name.
 */
package com.melmelia.framework.common.enums;

import com.melmelia.framework.dic.Dictionary;
import com.melmelia.framework.dic.DictionaryProvider;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 性别
 * 
 *
 */
@Component("commonSexType")
public class SexType implements DictionaryProvider {

	public final static String SexType = "SexType";
	public final static String Sir = "Sir";
	public final static String Lady = "Lady";

	@Override
	public List<Dictionary> produce() {
		List<Dictionary> list = new ArrayList<Dictionary>();
		list.add(new Dictionary(getKey(), SexType, "性别"));
		list.add(new Dictionary(getKey(), Sir, "先生", SexType));
		list.add(new Dictionary(getKey(), Lady, "女士", SexType));
		return list;
	}

	public static String getKey() {
		// SexType.class here is the class literal, not the string constant of the same name.
		return SexType.class.getName();
	}
}

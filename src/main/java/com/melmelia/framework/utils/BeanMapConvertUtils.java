/*
 * Converts between JavaBeans and property maps with Commons BeanUtils. convertExclude and
 * convertInclude read the readable properties via PropertyUtils.describe and then filter that map,
 * while populate copies a map onto a bean. The shared removeNull helper drops empty values before
 * exclusion and before populating, so empty values never overwrite bean fields. Reflection errors
 * are logged rather than thrown.
 */
package com.melmelia.framework.utils;

import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.ObjectUtils;

public class BeanMapConvertUtils {

	private final static Logger logger = LoggerFactory.getLogger(BeanMapConvertUtils.class);

	/**
	 * 此方法可将obj对象中不包含excludeProperty数组中的属性值，变换成一个MAP对象，空值属性会被剔除</br>
	 * 例如：DemoModel为一个实体，有name，age，sex这三个属性。</br>
	 * DemoModel demoModel=new DemoModel();</br>
	 * 
	 * demoModel.setName("zhangsan");</br>
	 * demoModel.setAge(24);</br>
	 * demoModel.setSex(1);</br>
	 * 
	 * 如果执行了convertExclude(demoModel, "age", "sex")语句的话，那么表示将排除age和sex属性，最终得到的MAP结果为 name="zhangsan"，</br>
	 * 如果执行convertExclude(demoModel, "sex")，那么表示将排除sex属性，最终得到的MAP结果为age=24，name="zhangsan"
	 * 
	 * @param obj
	 *            需要转换成map的对象
	 * @param excludeProperty
	 *            需要排除的属性
	 * @return 返回包含的属性值的MAP对象
	 */
	public static Map<String, Object> convertExclude(Object obj, String... excludeProperty) {
		// Stays null if describe throws, so a reflection failure gives the caller null rather than
		// an empty map.
		Map<String, Object> map = null;
		try {
			map = BeanUtilsBean.getInstance().getPropertyUtils().describe(obj);
			// Empty values go first, so the result holds only non-empty, non-excluded properties;
			// e.g. name="zhangsan" with age=null and excluding "sex" yields {name=zhangsan}.
			removeNull(map);
			for (String p : excludeProperty) {
				// Null or empty names are skipped.
				if (StringUtils.isNotEmpty(p)) {
					map.remove(p);
				}
			}

		} catch (IllegalAccessException e) {
			logger.error(e);
		} catch (InvocationTargetException e) {
			logger.error(e);
		} catch (NoSuchMethodException e) {
			logger.error(e);
		}
		return map;
	}

	/**
	 * 此方法可将obj对象中的includeProperty数组中的属性值，变换成一个MAP对象</br>
	 * 例如：DemoModel为一个实体，有name，age，sex这三个属性。</br>
	 * DemoModel demoModel=new DemoModel();</br>
	 * 
	 * demoModel.setName("zhangsan");</br>
	 * demoModel.setAge(24);</br>
	 * demoModel.setSex(1);</br>
	 * 
	 * 如果执行了convertInclude(demoModel, "age", "sex")语句的话，那么表示将仅仅包含age和sex属性，其他属性剔除。最终得到的MAP结果为两个，分别为 age=24，sex=1</br>
	 * 如果执行convertInclude(demoModel, "name")，那么表示仅仅包含name属性，其他属性剔除，最终得到的MAP结果为name="zhangsan"
	 * 
	 * @param obj
	 *            需要转换成map的对象
	 * @param includeProperty
	 *            需要包含的属性
	 * @return 返回包含的属性值的MAP对象
	 */
	public static Map<String, Object> convertInclude(Object obj, String... includeProperty) {
		// Starts empty, so a call without names, or a failed describe, returns an empty map, never
		// null.
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			if (includeProperty != null && includeProperty.length > 0) {
				Map<String, Object> tmp = BeanUtilsBean.getInstance().getPropertyUtils().describe(obj);
				for (String p : includeProperty) {
					if (StringUtils.isNotEmpty(p)) {
						// Empty values are kept here, unlike convertExclude. A name the bean lacks
						// maps to null; e.g. asking for "nickname" on a bean without it yields
						// {nickname=null}.
						map.put(p, tmp.get(p));
					}
				}
			}

		} catch (IllegalAccessException e) {
			logger.error(e);
		} catch (InvocationTargetException e) {
			logger.error(e);
		} catch (NoSuchMethodException e) {
			logger.error(e);
		}
		return map;
	}

	/**
	 * 将properties 的值填充到target bean中, 空值不覆盖
	 */
	public static void populate(Object target, Map<String, ? extends Object> properties) {
		try {
			// Removes keys from the caller's own map, not from a copy.
			removeNull(properties);
			BeanUtils.populate(target, properties);
		} catch (IllegalAccessException e) {
			logger.error(e);
		} catch (InvocationTargetException e) {
			logger.error(e);
		}

	}

	/**
	 * 将map中的空属性,null值剔除
	 */
	private static void removeNull(Map<String, ? extends Object> map) {

		// Keys are collected first and removed after the loop, because removing from a HashMap
		// while iterating its entrySet throws ConcurrentModificationException.
		List<String> keys = new ArrayList<String>();
		for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
			// Spring's isEmpty counts null, empty strings, empty arrays, collections and maps, and
			// absent Optionals as empty, while 0 and false are kept.
			if (ObjectUtils.isEmpty(entry.getValue())) {
				keys.add(entry.getKey());
			}
		}

		for (String key : keys) {
			map.remove(key);
		}

	}

}

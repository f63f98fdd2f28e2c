/*
 * Declares the journal operation-type dictionary entries and hands them out through
 * DictionaryProvider. Every entry uses the fully qualified class name as its key. The root entry's
 * second argument and each child's last argument are the same string, "OperationType", tying the
 * children to the root.
 */
package com.melmelia.framework.journal.enums;

import com.melmelia.framework.dic.Dictionary;
import com.melmelia.framework.dic.DictionaryProvider;

import java.util.ArrayList;
import java.util.List;

public class OperationType implements DictionaryProvider {

    public static final Dictionary OperationType = new Dictionary(getOperationTypeKey(), getOperationTypeParentCode(),
	    "日志操作类型");

    public static final Dictionary Create = new Dictionary(getOperationTypeKey(), "Create", "新增",
	    getOperationTypeParentCode());
    public static final Dictionary Update = new Dictionary(getOperationTypeKey(), "Update", "修改",
	    getOperationTypeParentCode());
    public static final Dictionary Delete = new Dictionary(getOperationTypeKey(), "Delete", "删除",
	    getOperationTypeParentCode());
    public static final Dictionary Query = new Dictionary(getOperationTypeKey(), "Query", "查询",
	    getOperationTypeParentCode());

    @Override
    public List<Dictionary> produce() {
	// Each call builds a new five-element list with the root entry first.
	List<Dictionary> list = new ArrayList<>();
	list.add(OperationType);
	list.add(Create);
	list.add(Update);
	list.add(Delete);
	list.add(Query);

	return list;
    }

    public static String getOperationTypeParentCode() {
	// In a class literal the name denotes the type, not the same-named field, so this returns
	// "OperationType".
	return OperationType.class.getSimpleName();
    }

    public static String getOperationTypeKey() {
	return OperationType.class.getName();
    }

}

/*
 * Defines the data-access error events, each pairing a DA100n code with a message, which the
 * MyBatis DAO passes to ValidateUtils.notNull when a required argument is null.
 */
package com.melmelia.framework.dataaccess.enums;

import com.melmelia.framework.exception.ExceptionEvent;

/**
 * 数据访问层的运行时异常定义
 */
public enum DataAccessErrorMsg implements ExceptionEvent{

	// 数据操作异常码类型
    
    /**
	 * 插入数据,参数为空
	 */
    InsertArgsEmpty("DA1001","插入数据,参数值为空"),
    /**
	 * 更新数据,参数为空
	 */
    UpdateArgsEmpty("DA1002","更新数据,参数值为空"),
    /**
	 * 删除数据,参数为空
	 */
    DeleteArgsEmpty("DA1003","删除数据,参数值为空"),
    /**
	 * 查询数据,参数为空
	 */
    SelectArgsEmpty("DA1004","查询数据,参数值为空");
    
    /**
     * code and errorMsg are fixed per constant by the private constructor.
     */
    private String code; 		//错误代码
    private String errorMsg;  	//错误信息
    private String[] args;		// 错误信息(Msg)的格式化参数
    
    private DataAccessErrorMsg(String code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return errorMsg;
    }
    
    public String[] getArgs(){
    	return this.args;
    }
}

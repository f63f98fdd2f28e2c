package com.melmelia.framework.components.excel.export;

import java.util.List;

/**
 * 数据提供者——从数据源（数据库、接口）中取数据。获取数据是多线程的、过程中并做校验或特殊处理。给最终的EXCEL填充。
 */
public interface IDataProvider {

    /**
     * 分页大小
     *
     * @return
     */
    int getPageSize();

    /**
     * 总条数（并非页数）,导出总条数
     *
     * @return
     */
    int getTotalSize();

    /**
     * 获取分页数据
     *
     * @param page     页号，从1开始
     * @param pageSize 分页大小
     * @return
     */
    List<?> getData(int page, int pageSize);

    /**
     * 获取所有数据
     *
     * @return
     */
    List<?> getData();

    /**
     * 获取分页数据
     *
     * @param page     页号，从1开始
     * @param pageSize 分页大小
     * @param param    其它参数
     * @return
     */
    List<?> getData(int page, int pageSize, Object param);

    /**
     * 获取所有数据
     *
     * @param param 其它参数
     * @return
     */
    List<?> getData(Object param);

}

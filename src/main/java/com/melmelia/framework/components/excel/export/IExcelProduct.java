/*
 * Declares a producer that builds a POI Workbook from a list of rows and exposes its ExcelConfig
 * and row class.
 */
package com.melmelia.framework.components.excel.export;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * POI生成EXCEL
 */
public interface IExcelProduct {

    ExcelConfig getExcelConfig();

    /**
     * 获取WorkBook对象
     *
     * @param list
     * @param qtName
     * @return
     */
    Workbook getWorkBook(List<?> list, String qtName);

    Class<?> getDataClass();

}

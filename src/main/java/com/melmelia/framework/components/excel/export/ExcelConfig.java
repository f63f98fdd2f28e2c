package com.melmelia.framework.components.excel.export;

/**
 * EXCEL导出配置
 */
public class ExcelConfig {

}

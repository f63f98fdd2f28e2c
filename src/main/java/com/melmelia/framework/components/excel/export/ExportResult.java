package com.melmelia.framework.components.excel.export;

/**
 * 导出结果
 */
public class ExportResult {

}

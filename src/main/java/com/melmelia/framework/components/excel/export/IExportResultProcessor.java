/*
 * Declares a single callback that receives and handles an ExportResult.
 */
package com.melmelia.framework.components.excel.export;

/**
 * 导出结果处理
 */
public interface IExportResultProcessor {

    void process(ExportResult data);
}

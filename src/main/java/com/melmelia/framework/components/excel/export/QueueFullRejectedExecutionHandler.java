/*
 * Handles tasks that a ThreadPoolExecutor refuses by logging the executor and the rejected
 * runnable at error level.
 */
package com.melmelia.framework.components.excel.export;

import com.melmelia.framework.logging.Logger;
import com.melmelia.framework.logging.LoggerFactory;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 导出队列满出错处理器，若会导致数据缺失，设置队列最大值
 */
public class QueueFullRejectedExecutionHandler implements RejectedExecutionHandler {

    private static final Logger logger = LoggerFactory.getLogger(QueueFullRejectedExecutionHandler.class);

    public QueueFullRejectedExecutionHandler() {
    }

    /**
     * 记录错误日志，若有必要，请自行添加其它处理
     *
     * @param r        queue taskRunnable
     * @param executor current thread pool
     */
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // The handler only logs: the rejected task is not run, and no exception reaches the code
        // that submitted it.
        logger.error(executor + " {executor and runnable} " + r);
    }
}

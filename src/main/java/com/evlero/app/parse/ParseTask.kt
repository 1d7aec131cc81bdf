/*
 * Runs one of several jobs chosen by type. Type 0 destroys a UrlParser's WebView and clears the
 * reference. Type 1 finishes a SmartRefreshLayout's load-more with a 2000 ms delay. Any other type
 * drains a TaskRunner: it takes tasks under the runner's lock until none are left, runs each one,
 * and times it when FINE logging is on. If a task throws, the Runnable resubmits itself to the
 * backend's ThreadPoolExecutor so the remaining tasks still run, then rethrows.
 */
package com.evlero.app.parse

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import logging.TaskLogger
import task.TaskRunner
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

class ParseTask(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            /**销毁WebView*/
            0 -> {
                val parser = target as UrlParser
                // apply runs only when the WebView is non-null, so running this a second time does
                // nothing.
                parser.webView?.apply {
                    destroy()
                    parser.webView = null
                }
            }

            1 -> {
                val layout = target as SmartRefreshLayout
                // The load-more listener field is protected in the library, so only its fallback,
                // finishing the load-more after 2 s, is reachable from here.
                layout.finishLoadMore(2000)
            }

            /**任务执行*/
            else -> {
                val taskRunner = target as TaskRunner
                while (true) {
                    // The next task is taken while holding the runner's monitor, and a null result
                    // ends this run.
                    val task = synchronized(taskRunner) {
                        taskRunner.nextTask()
                    } ?: return
                    // Every task handed out must have a queue, because the !! throws otherwise.
                    val queue = task.queue!!
                    // This is checked once per task. When it is false, startNs stays -1 and is
                    // never read.
                    val logTakingTime = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNs = if (logTakingTime) {
                        val now = System.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                        now
                    } else {
                        -1L
                    }
                    try {
                        TaskRunner.runTask(taskRunner, task)
                    } catch (e: Throwable) {
                        try {
                            // 任务失败时重新提交自身继续执行后续任务
                            val backend = taskRunner.backend
                            (backend.target as ThreadPoolExecutor).execute(this)
                            // The error is rethrown after resubmitting, so this thread's loop ends
                            // while the new submission takes over the remaining tasks.
                            throw e
                        } finally {
                            if (logTakingTime) {
                                TaskLogger.log(task, queue,
                                    "failed a run in ${TaskLogger.formatNanos(System.nanoTime() - startNs)}")
                            }
                        }
                    }
                    if (logTakingTime) {
                        TaskLogger.log(task, queue,
                            "finished run in ${TaskLogger.formatNanos(System.nanoTime() - startNs)}")
                    }
                }
            }
        }
    }
}

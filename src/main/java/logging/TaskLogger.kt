package logging

import task.TaskRunner
import tasks.Task

/**
 * FINE-level log lines of the task runner: "<queue> <message>: <task>".
 */
object TaskLogger {

    @JvmStatic
    fun log(task: Task, queue: String, message: String) {
        TaskRunner.logger.fine("$queue ${message.padEnd(22)}: ${task.name}")
    }

    /** A duration in nanoseconds as a short text, e.g. "  3 ms" or "1.25 s". */
    @JvmStatic
    fun formatNanos(ns: Long): String = when {
        ns < 1_000_000L -> "%3d µs".format(ns / 1_000L)
        ns < 1_000_000_000L -> "%3d ms".format(ns / 1_000_000L)
        else -> "%.2f s".format(ns / 1_000_000_000.0)
    }
}

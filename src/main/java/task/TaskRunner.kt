package task

import com.evlero.app.parse.ParseTask
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger
import tasks.Task

/**
 * Runs [Task]s on the backend's thread pool. Every schedule starts a drain thread,
 * ParseTask(runner, 2), which takes due tasks through [nextTask] until none is left.
 */
class TaskRunner(val backend: Backend) {

    /** [target] is the pool the drain threads run on. */
    class Backend(val target: ThreadPoolExecutor)

    private val pending = ArrayList<Task>()

    /**
     * Queues [task] on [queue] to run once [delayNanos] have passed, and starts a drain thread.
     */
    fun schedule(task: Task, queue: String, delayNanos: Long = 0L) {
        synchronized(this) {
            task.queue = queue
            task.nextRunNanos = System.nanoTime() + delayNanos
            pending.add(task)
            (this as Object).notifyAll()
        }
        backend.target.execute(ParseTask(this, 2))
    }

    /**
     * Called with this runner's lock held. Returns the earliest task once it is due, waiting for
     * it if needed, or null when nothing is pending.
     */
    fun nextTask(): Task? {
        while (true) {
            val task = pending.minByOrNull { it.nextRunNanos } ?: return null
            val waitNanos = task.nextRunNanos - System.nanoTime()
            if (waitNanos <= 0L) {
                pending.remove(task)
                return task
            }
            (this as Object).wait(waitNanos / 1_000_000L, (waitNanos % 1_000_000L).toInt())
        }
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)

        /**
         * Runs [task] once on the calling thread, named after the task meanwhile. A result other
         * than -1 schedules it again on the same queue after that many nanoseconds.
         */
        @JvmStatic
        fun runTask(runner: TaskRunner, task: Task) {
            val thread = Thread.currentThread()
            val oldName = thread.name
            thread.name = task.name
            val delayNanos = try {
                task.runOnce()
            } finally {
                thread.name = oldName
            }
            if (delayNanos != -1L) runner.schedule(task, task.queue!!, delayNanos)
        }
    }
}

package tasks

/**
 * A unit of work for task.TaskRunner. runOnce() returns -1 to finish, or the delay in nanoseconds
 * after which it should run again.
 */
abstract class Task(val name: String, val cancelable: Boolean = true) {
    /** Name of the queue the task was scheduled on; set by TaskRunner.schedule. */
    var queue: String? = null

    /** System.nanoTime() at which the task is due. */
    var nextRunNanos: Long = 0L

    abstract fun runOnce(): Long

    override fun toString(): String = name
}

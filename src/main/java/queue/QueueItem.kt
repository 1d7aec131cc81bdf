package queue

/**
 * One node of the singly linked queue that TvPlayDetailHelper.enqueue/poll keep (head and tail).
 * Subclasses carry the queued value; the queue itself only follows [next].
 */
open class QueueItem {
    /** The node after this one, or null at the tail. */
    var next: QueueItem? = null
}

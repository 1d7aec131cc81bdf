/*
 * A coroutine context element keyed by the subclass's key, whose fold applies the operation once,
 * to itself alone.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext

abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) :
    CoroutineContext.Element {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }
}

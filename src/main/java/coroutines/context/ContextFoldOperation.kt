@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.context

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import r0.v_2

/**
 * Fold operations over coroutine context elements, selected by [mode].
 */
class ContextFoldOperation(val mode: Int) :
    Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        return when (mode) {
            /** accumulated,element -> accumulated + ", $element" **/
            0 -> {
                val myAcc = acc as String
                // The first element gets no separator, so folding A and then B gives "A, B".
                if (myAcc.isEmpty()) element.toString() else "$myAcc, $element"
            }
            /** accumulated,element -> val removed = accumulated.minusKey(element.key) **/
            1 -> {
                val myAcc = acc as CoroutineContext
                // Dropping the element's key first means the element replaces any older entry with
                // the same key.
                val removed = myAcc.minusKey(element.key)
                // fast path when nothing to combine in the accumulated context
                if (removed === EmptyCoroutineContext) return element
                // the interceptor is always kept as the last element
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, element) else {
                    // An existing interceptor is taken out and added back after the element,
                    // giving (left + element) + interceptor.
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                        CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
            /** flag,element -> flag unchanged **/
            2 -> acc as Boolean
            /** accumulated,element -> accumulated + element **/
            3 -> {
                val myAcc = acc as CoroutineContext
                myAcc + element
            }
            /** accumulated,element -> accumulated + element **/
            4 -> {
                val myAcc = acc as CoroutineContext
                myAcc + element
            }
            /** count, _ -> count + 1 **/
            5 -> {
                // The bare cast smart-casts acc to Int for the addition. Any other accumulator
                // throws.
                acc                    as Int
                acc         + 1
            }
            /** count, element -> for a thread context element: the element if count is 0, else count + 1 **/
            6 -> {
                // The first thread element seen with count 0 is returned itself. A later one
                // counts the stored element as 1, so the sequence is 0, element, 2, 3.
                if (element is ThreadContextElement<*>)
                    (if (acc is Int) acc else 1).let { if (it == 0) element else it + 1 }
                else acc
            }
            /** prev, element -> prev, or element if it is a ThreadContextElement **/
            7 -> acc as ThreadContextElement<*>?
                ?: if (element is ThreadContextElement<*>) element else null
            /** state,element -> state with the element's old thread value appended **/
            else -> {
                // Each ThreadContextElement puts its old value in b and itself in c at the same
                // index d, and then d advances by one.
                val state = acc as v_2
                if (element is ThreadContextElement<*>) {
                    // keep the previous thread value so it can be restored later
                    val oldValue = element.updateThreadContext(state.a)
                    val i = state.d
                    state.b[i] = oldValue
                    state.d = i + 1
                    state.c[i] = element
                }
                state
            }
        }
    }
}

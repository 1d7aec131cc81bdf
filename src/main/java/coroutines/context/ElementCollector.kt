package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Stores each folded element at the next free index of [elements].
 */
class ElementCollector(
    val elements: Array<CoroutineContext>,
    val index: Ref.IntRef
) : Function2<Unit, CoroutineContext.Element, Unit> {
    override fun invoke(p1: Unit, p2: CoroutineContext.Element) {
        // Writes at the current index and then advances it. It throws once the array is full.
        elements[index.element++] = p2
    }
}

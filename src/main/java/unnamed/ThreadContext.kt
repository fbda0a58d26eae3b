/*
 * Saves and restores ThreadContextElement values around running coroutine code.
 * updateThreadContext returns NO_THREAD_ELEMENTS when there are none. With one element, it returns
 * that element's old value. With several, it returns a ThreadState holding the elements and their
 * old values. The value it returns must be passed as oldState to restoreThreadContext, which
 * undoes the changes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// Fold operations applied over the elements of a coroutine context
@JvmField
internal val countAll = ThreadCountAll
@JvmField
internal val findOne = ThreadFindOne
@JvmField
internal val updateState = ThreadUpdateState

/**
 * The result is 0 with no such elements, the element itself with exactly one, or the count with
 * two or more; folding from 0 never gives null.
 */
internal fun threadContextElements(context: CoroutineContext): Any = context.fold(0, countAll)!!
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return // very fast path when there are no thread context elements in this coroutine context
    if (oldState is ThreadState) {
        // Restoring in reverse undoes the updates in the opposite order from the one in which they
        // were applied.
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]!!
            element.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // With one element, oldState is that element's saved value, so the element is found again
        // in the context.
        @Suppress("UNCHECKED_CAST")
        val element = context.fold<Any?>(null, findOne) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var oldState = oldState
    // A null oldState means the count was not computed beforehand.
    if (oldState == null) oldState = threadContextElements(context)
    @Suppress("UNCHECKED_CAST")
    return when {
        oldState === 0 -> NO_THREAD_ELEMENTS
        // Example: a count of 3 creates a ThreadState sized 3, which updateState fills in context
        // order.
        oldState is Int -> context.fold(ThreadState(context, oldState), updateState)
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/*
 * Fold step that applies each ThreadContextElement to the thread in context order. It stores the
 * element and the old value it returns in the next ThreadState slot; other elements pass through.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadUpdateState : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            element as ThreadContextElement<Any?>
            val oldValue = element.updateThreadContext(state.context)
            // Both arrays are written at the same slot before the index moves on, so elements[i]
            // and values[i] stay paired for restore.
            state.values[state.index] = oldValue
            state.elements[state.index++] = element
        }
        return state
    }
}

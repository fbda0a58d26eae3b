package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Fold step that keeps the first ThreadContextElement found, or null when the context has none.
 */
internal object ThreadFindOne : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(found: Any?, element: CoroutineContext.Element): Any? {
        val ev = found as ThreadContextElement<*>?
        if (ev != null) return ev // if already found something, don't call instanceof
        return element as? ThreadContextElement<*> // then test this element
    }
}

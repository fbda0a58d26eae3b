package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that serves as its own key.
 */
public object CoroutineKeyElement : CoroutineContext.Element, CoroutineContext.Key<CoroutineKeyElement> {
    /**
     * Returning itself lets context[CoroutineKeyElement] find this element.
     */
    override val key: CoroutineContext.Key<*> get() = this

}

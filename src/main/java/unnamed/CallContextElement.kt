/*
 * Carries one coroutine context inside another; all instances share a single key, so a context can
 * hold at most one of them.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = KEY

    companion object {
        val KEY = CallContextKey()
    }

    class CallContextKey : CoroutineContext.Key<CallContextElement>
}

/*
 * Coroutine context key tied to a base key, with a cast that selects matching elements.
 */
package unnamed

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class ContextKeyWrapper<@Suppress("unused") B : Element, E : B>(
    baseKey: Key<B>,
    safeCast: (element: Element) -> E?,
) : Key<E> {

    val safeCast: (element: Element) -> E? = safeCast
    /**
     * Nested wrappers collapse to the innermost base key.
     */
    val fatherKey: Key<*> = (baseKey as? ContextKeyWrapper<*, *>)?.fatherKey ?: baseKey
}

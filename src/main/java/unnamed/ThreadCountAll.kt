/*
 * Fold step that counts ThreadContextElements. An accumulator of 0 becomes the first element
 * found; a second element turns it into 2, and each further one adds 1.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadCountAll : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return countOrElement
        val number = countOrElement as? Int ?: 1
        return if (number == 0) element else number + 1
    }
}

/*
 * Wraps a coroutine context as a scope; close cancels its Job, if the context has one.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : Closeable, CoroutineScope {

    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }
}

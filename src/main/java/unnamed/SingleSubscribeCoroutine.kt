/*
 * Turns one subscription request on the executor into a suspend call that returns the last value
 * the subscription flow emits.
 */
package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

class SingleSubscribeCoroutine<VALUE_TYPE : WebSocketResponseAbstract>(
    private val executor: WebSocketRequestExecutorBase<*>,
    private val name: String,
    private val viewId: Flow<VALUE_TYPE>,
    private val subscribed: String,
    private val requestId: String,
    private val crmId: String,
) {
    /**
     * last() suspends until the flow completes, and throws NoSuchElementException if nothing was
     * emitted.
     */
    suspend operator fun invoke() = executor.subscribe<VALUE_TYPE>(name, viewId, subscribed, requestId, crmId).last()
}

package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract

/**
 * Builds the websocket request that places a bet with the given params.
 */
fun interface MakeABetRequestBuilder<T : BetParams> {
    suspend fun build(params: T): WebSocketRequestAbstract
}

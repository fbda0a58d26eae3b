package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract

/**
 * Sends requests over the trading WebSocket: holds them while the connection is down, opens it
 * (init) and closes it. WebSocketRequestExecutorBase is the one implementation.
 */
interface WebSocketRequestExecutor {
    /** Sends at once when connected, else queues until the connection opens. */
    suspend fun enqueueOrSend(wsra: WebSocketRequestAbstract)

    suspend fun closeConnection()

    /** Opens the connection to the best server; key tells the state updaters which socket it is. */
    suspend fun init(key: String)

    /** Lets the app-data updaters start (ReadyToStartUpdatersProvider). */
    suspend fun releaseResources()
}

/** The executor under the name the data sources and request handlers send through. */
typealias Dispatcher = WebSocketRequestExecutorBase<*>

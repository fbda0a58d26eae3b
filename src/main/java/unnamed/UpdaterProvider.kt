package unnamed

import com.tinder.scarlet.WebSocket

/** An event of the trading socket, as the executor's observeState emits it. */
typealias UpdateData = WebSocket.Event

/** Hands each socket event of the executor to a WebSocketStateCollector over its listener. */
class UpdaterProvider(executor: WebSocketRequestExecutorBase<*>) : suspend (UpdateData, String) -> Unit {
    private val collector = WebSocketStateCollector(executor.webSocketListenerCommon)

    override suspend fun invoke(data: UpdateData, key: String) = collector(data, key)
}

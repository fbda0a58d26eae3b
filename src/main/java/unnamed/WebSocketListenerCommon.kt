package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps the trading socket's watch state for WebSocketStateCollector: failed attempts, the time of
 * the last message, the watchdog job; publishes the socket's state to AppDataRepository and asks
 * the executor (set by WebSocketRequestExecutorBase) to reconnect.
 */
class WebSocketListenerCommon(
    private val appDataRepository: AppDataRepository,
    val config: WsClientProvider<*>
) {
    lateinit var executor: WebSocketRequestExecutorBase<*>
    var failedAttempts = 0
    var lastMessageTime = 0L
    var job: Job? = null

    fun session() = executor

    fun state(state: NetworkState) {
        appDataRepository.closeStateFlow.value = state
    }

    /**
     * Reconnects unless the executor itself asked to disconnect (the lifecycle's last event), so a
     * close the app wanted is not undone.
     */
    fun reconnect() {
        if (executor.lifecycleRegistry.stateMachine.state == LifecycleEvents.Disconnected) return
        UpdatersScope.launch { executor.reconnect(IgnoreErrorsLambda) }
    }
}

/** The listener under the name WebSocketStateCollector takes it by. */
typealias WebSocketListener = WebSocketListenerCommon

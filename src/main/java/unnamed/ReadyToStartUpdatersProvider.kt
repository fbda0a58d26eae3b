package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The gate the app-data updaters wait behind: the WebSocket executor [release]s it once its
 * connection can take requests, and [readySignal] then emits (at once for later collectors too).
 */
class ReadyToStartUpdatersProvider {
    private val ready = MutableStateFlow(false)

    val readySignal: Flow<Unit> = ready.filter { it }.map { }

    fun release() {
        ready.value = true
    }
}

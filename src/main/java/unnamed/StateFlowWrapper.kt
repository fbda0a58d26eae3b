package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/**
 * The connection's failures (the FAILED states) that come after collection starts; the state held
 * at the start, and closing or reconnecting, pass by.
 */
class StateFlowWrapper(state: StateFlow<NetworkState?>) : Flow<NetworkState> by state.drop(1).filterNotNull()
    .filter({ it in CONNECTION_FAILURES })

/** The connection's failed states. */
val CONNECTION_FAILURES = arrayOf(NetworkState.FAILED, NetworkState.FAILED_ONCE, NetworkState.FAILED_WS_MESSAGE, NetworkState.FAILED_PLATFORM)

/** The wrapper under the name NotWebSocketErrorFlow takes it by. */
typealias NetworkStateFlow = StateFlowWrapper

package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * How the next bet is placed.
 */
enum class NextBetState {
    NONE,
    AUTO_PLACED
}

/**
 * Holds the state of the next bet for the screens that show it.
 */
class NextBetStateManager {
    private val _state = MutableStateFlow(NextBetState.NONE)
    val state: StateFlow<NextBetState> = _state.asStateFlow()

    fun setState(state: NextBetState) {
        _state.value = state
    }
}

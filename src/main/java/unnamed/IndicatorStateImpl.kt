/*
 * Holds the current robot indicator state in a MutableStateFlow that starts at DefaultIndicators.
 * setState replaces the value, and getState exposes it read-only, so collectors see the latest
 * state and equal values are not emitted again.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class IndicatorStateImpl: IndicatorStateProvider {
    private val mutableState = MutableStateFlow<RobotIndicatorState>(RobotIndicatorState.DefaultIndicators)
    private val stateFlow = mutableState.asStateFlow()

    override fun setState(state: RobotIndicatorState) {
        mutableState.value = state
    }

    override fun getState(): StateFlow<RobotIndicatorState> {
        return stateFlow
    }
}

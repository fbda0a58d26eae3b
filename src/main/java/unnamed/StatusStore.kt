package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class StatusStore {

    /**
     * Starts as Other; collectors of state see only the latest value.
     */
    private val status = MutableStateFlow(ScreenSource.Other)
    val state = status.asStateFlow()

    /** The same state under the name the post-onboarding chart reads it by. */
    val stateFlow get() = state

    fun setStatus(value: ScreenSource) {
        this.status.value = value
    }
}

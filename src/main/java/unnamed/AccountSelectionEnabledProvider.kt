package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the robot's account selection takes clicks: the robot screen turns it off while its
 * parts are being revealed. Enabled until set otherwise.
 */
class AccountSelectionEnabledProvider {
    private val enabled = MutableStateFlow(true)

    fun set(enabled: Boolean) {
        this.enabled.value = enabled
    }

    fun isEnabled(): StateFlow<Boolean> = enabled.asStateFlow()
}

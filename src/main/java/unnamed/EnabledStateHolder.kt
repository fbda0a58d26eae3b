package unnamed

import kotlinx.coroutines.flow.StateFlow

/** An on/off state that callers can watch and switch. */
interface EnabledStateHolder {
    val enabledFlow: StateFlow<Boolean>

    fun setEnabled(enabled: Boolean)
}

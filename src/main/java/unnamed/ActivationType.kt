package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Which set of stories the stories screens show: account activation, new operations, or buy/sell tips. */
enum class ActivationType {
    ACTIVATION,
    NEW_OPERATIONS,
    BUY,
    SELL,
}

/** Holds the current [ActivationType]; screens read [type] and change it with [setType]. */
interface ActivationTypeSource {
    val type: StateFlow<ActivationType>

    fun setType(type: ActivationType)
}

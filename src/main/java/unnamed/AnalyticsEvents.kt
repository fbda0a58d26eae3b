package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** Analytics payloads the robot screen hands on; robotStateEvents holds the last robot state. */
class AnalyticsEvents {
    val robotStateEvents = MutableStateFlow<Event<RobotStateUpdate>?>(null)

    /** Requests to clear the risk limits' fields (each one clears them once). */
    val clearInputEvents = MutableSharedFlow<Unit>()

    /** One payload handed on. */
    data class Event<T>(val payload: T)
}

/** The robot's state as reported: the traded asset's code and, when asked for, the current indicator. */
data class RobotStateUpdate(val assetId: String, val indicator: IndicatorDescriptor?)

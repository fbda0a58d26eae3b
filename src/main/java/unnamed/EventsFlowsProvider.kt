package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide event flows that screens listen to.
 */
class EventsFlowsProvider {
    /** A robot bet on the demo account was lost. */
    val demoLose = MutableSharedFlow<Unit>()

    /** A bet on the demo account was won. */
    val demoWin = MutableSharedFlow<Unit>()
}

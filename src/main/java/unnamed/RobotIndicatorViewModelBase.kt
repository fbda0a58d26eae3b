package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The robot tab's indicator screen's view model as its loading collector takes it: the loading
 * flag it shows, the loader whose loading it follows, where the shown screen is reported, and the
 * job that waits for the load (changeIndicatorAfterLoaded). No first-commit file holds the rest.
 */
abstract class RobotIndicatorViewModelBase : BaseViewModel() {
    val loadingState = MutableStateFlow(false)
    var indicatorJob: Job? = null
    abstract val indicatorLoader: IndicatorLoader
    abstract val analyticsReporter: IndicatorAnalyticsReporter
    abstract val indicatorsTracker: IndicatorsTracker
}

/** Loads the indicators; [isLoading] is true while a load runs (a state: collecting it never ends). */
interface IndicatorLoader {
    val isLoading: StateFlow<Boolean>
}

/** Reports an event by its name with its payload. */
fun interface IndicatorAnalyticsReporter {
    fun sendEvent(eventName: String, payload: String, once: Boolean)
}

/** Told when the indicators have loaded. */
fun interface IndicatorsTracker {
    fun onLoaded()
}

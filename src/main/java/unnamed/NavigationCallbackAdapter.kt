package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** MainNavigationCallback's routes as the navigation state flow the view model and the bar take. */
class NavigationCallbackAdapter(private val callback: MainNavigationCallback) : NavigationStateFlow {
    override suspend fun collect(collector: FlowCollector<NavRoute>) {
        callback.routes().collect(collector)
    }
}

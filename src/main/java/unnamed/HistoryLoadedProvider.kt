package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the chart's history has loaded; the history loader keeps it in step with its state.
 */
class HistoryLoadedProvider {
    val isLoaded = MutableStateFlow(false)
}

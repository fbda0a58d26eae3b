/*
 * Holds time-selection state that is rebuilt from TimeSelectionsProvider each time the current
 * asset emits, once a coroutine scope provider has been bound; until the first rebuild the state
 * stays null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseTimeSelectionController(
    private val timeSelectionsProvider: TimeSelectionsProvider,
    private val currentAssetProvider: CurrentAssetProvider,
) : RobotTradingOptions {

    protected var scopeProvider: () -> CoroutineScope? = { null }
        private set

    private val _state = MutableStateFlow<TimeSelectionsState?>(null)
    val state: StateFlow<TimeSelectionsState?> = _state.asStateFlow()

    override fun bindScopeProvider(scopeProvider: () -> CoroutineScope?) {
        this.scopeProvider = scopeProvider
        // If the provider yields no scope, nothing is collected; collectLatest cancels a rebuild
        // still in progress when a new asset arrives.
        scopeProvider()?.launch {
            currentAssetProvider.currentAsset.collectLatest {
                // Only the last-selection read runs on IO; the item list is fetched on the
                // collector's dispatcher.
                val last = withContext(Dispatchers.IO) { timeSelectionsProvider.getSelection() }
                _state.value = TimeSelectionsState(
                    items = timeSelectionsProvider.getTimeSelections(),
                    lastSelectedItem = last,
                )
            }
        }
    }
}

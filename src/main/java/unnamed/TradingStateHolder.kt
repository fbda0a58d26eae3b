/*
 * Exposes TradingState as a StateFlow or a snapshot, plus refresh and loading-flag controls.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface TradingStateHolder {
    fun getStateFlow(): StateFlow<TradingState>
    fun getState(): TradingState
    fun refresh()
    fun setLoading(loading: Boolean)
}

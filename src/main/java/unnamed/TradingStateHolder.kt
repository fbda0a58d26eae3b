package unnamed

/**
 * Exposes TradingState both through getStateFlow and through a direct getState read.
 */
interface TradingStateHolder {
    fun getStateFlow(): ju8<TradingState>
    fun getState(): TradingState
    fun refresh()
    fun setLoading(loading: Boolean)
}

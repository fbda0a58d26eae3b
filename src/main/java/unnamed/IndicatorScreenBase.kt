package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes callbacks on to CallbackComponent and also keeps its own reference.
 */
open class IndicatorScreenBase(
    private val callbacks: IndicatorCallbacks,
    tradingAssetsProvider: TradingAssetsProvider,
    indicatorUseCase: IndicatorUseCase,
) : CallbackComponent(callbacks) {

    init {
        MutableSharedFlow<Unit>().asSharedFlow()
    }
}

/*
 * Open base for indicator screens built on CallbackComponent, taking a trading assets provider and
 * an indicator use case alongside the callbacks.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes callbacks on to CallbackComponent.
 */
open class IndicatorScreenBase(
    callbacks: IndicatorCallbacks,
    tradingAssetsProvider: TradingAssetsProvider,
    indicatorUseCase: IndicatorUseCase,
) : CallbackComponent(callbacks) {

    init {
        MutableSharedFlow<Unit>().asSharedFlow()
    }
}

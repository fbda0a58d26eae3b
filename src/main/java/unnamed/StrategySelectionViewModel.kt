package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

/** A strategy as the strategy selection sheet lists it: the strategy part's row model. */
typealias TradingStrategyUi = ListItemModel

/** Makes a listed strategy the robot's strategy. */
fun interface StrategySelector {
    fun select(strategy: TradingStrategyUi)
}

/**
 * The strategy selection sheet's view model as the sheet and its click (StrategyClickFunction)
 * take it: the strategies listed, the selector a tapped strategy goes to, and the router that
 * closes the sheet.
 */
class StrategySelectionViewModel(
    val strategySelector: StrategySelector,
    val router: Router,
    strategiesProvider: StrategiesProvider,
) : ViewModel() {
    val strategies: Flow<List<TradingStrategyUi>> = strategiesProvider.strategies
}

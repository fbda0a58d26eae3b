package unnamed

import androidx.lifecycle.ViewModel

/** A strategy as the strategy selection sheet lists it: the strategy part's row model. */
typealias TradingStrategyUi = ListItemModel

/** Makes a listed strategy the robot's strategy. */
fun interface StrategySelector {
    fun select(strategy: TradingStrategyUi)
}

/**
 * The strategy selection sheet's view model as its click (StrategyClickFunction) takes it: the
 * selector a tapped strategy goes to, and the router that closes the sheet.
 */
class StrategySelectionViewModel(
    val strategySelector: StrategySelector,
    val router: Router,
) : ViewModel()

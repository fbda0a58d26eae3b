package unnamed

/**
 * Click handler that records the chosen strategy with the selector, then exits through the router.
 */
class StrategyClickFunction(private val viewModel: StrategySelectionViewModel): (TradingStrategyUi) -> Unit {
    override fun invoke(strategy: TradingStrategyUi) {
        viewModel.strategySelector.select(strategy)
        viewModel.router.exit()
    }
}

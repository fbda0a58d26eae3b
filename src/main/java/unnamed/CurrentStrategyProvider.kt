/*
 * Builds a betting strategy for an asset from the selected strategy type, start amount, duration
 * and the asset's profit percentage. getStrategyCalculator reads the current values and hands them
 * to createStrategyCalculator. That method wraps the calculator it picks in a
 * BettingStrategyHolder.
 */
package unnamed

import com.api.core.backend.repositories.assets.models.AssetTime
import kotlinx.coroutines.flow.first

class CurrentStrategyProvider (
    private val currentStartAmountProvider: StartAmountProvider,
    private val timeSelectionsProvider: TimeSelectionsProvider,
    val strategySelectionUseCase: StrategySelectionUseCase
) {
    suspend fun getStrategyCalculator(asset: TradingAsset): BettingStrategy {
        // Takes only the first emitted strategy, suspending until one is available.
        val strategy = strategySelectionUseCase.getStrategyFlow().first()
        val amount = currentStartAmountProvider.getAmount(currentStartAmountProvider.accountRepository.observeAccountMode().value).toInt()
        val duration = currentStartAmountProvider.getDuration().toInt()
        return createStrategyCalculator(strategy, amount, duration, asset)
    }


    suspend fun createStrategyCalculator(
        strategyName: StrategyType,
        amount: Int,
        duration: Int,
        asset: TradingAsset
    ): BettingStrategy {
        val percentValue = getPercentsValue(asset).toDouble()
        // The holder is created before the calculator so it can be passed in; its strategy is set
        // after the when, and the holder is returned.
        val delegate = BettingStrategyHolder()
        val strategyCalculator = when (strategyName) {
            // STABILIZATION and PRO both build a ClientRequestAction, which receives no duration
            // or percentage.
            StrategyType.STABILIZATION -> {
                ClientRequestAction(amount, delegate)
            }

            StrategyType.PROGRESSION -> {
                ProgressionBetStrategy(amount, duration, percentValue, delegate)
            }

            StrategyType.FIBONACCI -> {
                SaStrategy(amount, duration, percentValue, delegate)
            }

            StrategyType.SA -> {
                WeightedAmountCalculator(amount, duration, percentValue, delegate)
            }

            StrategyType.PRO -> {
                ClientRequestAction(amount, delegate)
            }

        }
        delegate.strategy = strategyCalculator
        return delegate
    }
    suspend fun getPercentsValue(asset: TradingAsset): Int {
        // The elvis covers both branches, so a null profit for either time type raises
        // IllegalStateException.
        return if (timeSelectionsProvider.getSelection().isBinary) {
            asset.api.getTimeAvailability(AssetTime.Binary).profit
        } else {
            asset.api.getTimeAvailability(AssetTime.Turbo).profit
        } ?: error("Percent value for asset should be set")
    }
}

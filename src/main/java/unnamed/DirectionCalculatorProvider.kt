/*
 * Chooses the direction calculator for the currently active indicator. generateParams waits for an
 * indicator and bundles its name, the random source and a lookup of local calculators.
 * getCurrentDirectionCalculator then builds a calculator from those params.
 */
package unnamed

import kotlinx.coroutines.flow.first

class DirectionCalculatorProvider(
    private val currentIndicatorProvider: CurrentIndicatorProvider,
    private val random: RandomSource,
    private val localDirectionCalculatorsProvider: LocalDirectionCalculatorsProviderImpl
) {
    /**
     * Only the first emitted indicator is read, so a later indicator change needs another call.
     */
    suspend fun generateParams(): DirectionParams {
        // indicatorFlow never completes; first() suspends until an indicator is active.
        val indicator = currentIndicatorProvider.indicatorFlow.first()

        return DirectionParams(
            indicator.name,
            random,
            localDirectionCalculatorsProvider::getLocalDirectionCalculator
        )
    }

    suspend fun getCurrentDirectionCalculator(): DirectionCalculator {
        val params = generateParams()
        // A new RandomIndicator is built on each call from the shared random source.
        val randomIndicator = RandomIndicator(params.random)
        // Only calculators other than the close-price one may be wrapped with the random indicator
        val baseCalculator = when (params.indicatorName) {
            "close_price" -> ClosePriceDirectionCalculator(randomIndicator)
            else -> {
                // Any name other than "close_price" is resolved through
                // localDirectionCalculatorsProvider.getLocalDirectionCalculator.
                val calculator = params.calculatorProvider(params.indicatorName)
                // The calculator is wrapped only when wrapWithRandom is true; otherwise it is
                // returned as is.
                if (params.wrapWithRandom) RandomizedDirectionCalculator(calculator, randomIndicator)
                else calculator
            }
        }

        return baseCalculator
    }
}

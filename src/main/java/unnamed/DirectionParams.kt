package unnamed

/**
 * What DirectionCalculatorProvider picks a calculator by: the active indicator's name, the random
 * source, the local calculators by name, and whether the chosen one is wrapped with the random
 * indicator.
 */
data class DirectionParams(
    val indicatorName: String,
    val random: RandomSource,
    val calculatorProvider: (String) -> DirectionCalculator,
    val wrapWithRandom: Boolean = false,
)

/**
 * A calculator wrapped with the random indicator: the calculator's direction, or a random one
 * when it fails.
 */
class RandomizedDirectionCalculator(
    private val calculator: DirectionCalculator,
    private val randomIndicator: RandomIndicator,
) : DirectionCalculator {
    override val indicatorName: String
        get() = calculator.indicatorName

    override suspend fun calculateDirection(request: CalculationRequest): TradeDirection =
        try {
            calculator.calculateDirection(request)
        } catch (e: Exception) {
            randomIndicator.calculateDirection(request)
        }
}

/*
 * Picks a trade direction by a coin flip from the injected random source and ignores the
 * parameters it is given.
 */
package unnamed

class RandomIndicator(private val random: RandomSource) : DirectionCalculator {
  /**
   * Reading indicatorName always throws IllegalStateException.
   */
  override val indicatorName: String
    get() = error("Only for local indicators")

  override suspend fun calculateDirection(params: DirectionCalculatorParams): TradeDirection {
    return if (random.nextBoolean()) TradeDirection.CALL_UP else TradeDirection.PUT_DOWN
  }
}

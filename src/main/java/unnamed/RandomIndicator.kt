package unnamed

class RandomIndicator(private val random: RandomSource) : DirectionCalculator {
  /**
   * Reading label always throws IllegalStateException.
   */
  override val label: String
    get() = error("Only for local indicators")

  override suspend fun resolveDirection(params: DirectionCalculatorParams): TradeDirection {
    // The result depends only on the random source; params are ignored.
    return if (random.nextBoolean()) TradeDirection.CALL_UP else TradeDirection.PUT_DOWN
  }
}

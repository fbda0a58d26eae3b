package unnamed

/**
 * The betting strategies the robot can trade with; CurrentStrategyProvider builds the calculator
 * of each. A strategy is stored by its [id].
 */
enum class StrategyType(val id: Int) {
    STABILIZATION(0),
    PROGRESSION(1),
    FIBONACCI(2),
    SA(3),
    PRO(4);

    companion object {
        // The strategies under the names the feature flags and the strategy experiment give them:
        // "fixed" keeps the stake, "conservative" steps it up slowly, "agressive" fast, "optimal"
        // weighs it by the payout.
        val FIXED = STABILIZATION
        val CONSERVATIVE = FIBONACCI
        val AGGRESSIVE = PROGRESSION
        val OPTIMAL = SA
    }
}

/** The strategies under the name the strategy selection flow reads them by. */
typealias TradingStrategy = StrategyType

package unnamed

/**
 * The betting strategies the robot can trade with; CurrentStrategyProvider builds the calculator
 * of each.
 */
enum class StrategyType {
    STABILIZATION,
    PROGRESSION,
    FIBONACCI,
    SA,
    PRO,
}

/*
 * Wraps a single indicator robot trading reporter in one holder value.
 */
package unnamed

class IndicatorReporterHolder(val indicatorRobotTradingReporter: IndicatorRobotTradingReporter)

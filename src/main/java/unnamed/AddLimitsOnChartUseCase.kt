package unnamed

/**
 * Draws a bet's profit and loss limits on a chart. The post-onboarding chart's demo bet has no
 * limits, so its controller only keeps it.
 */
class AddLimitsOnChartUseCase

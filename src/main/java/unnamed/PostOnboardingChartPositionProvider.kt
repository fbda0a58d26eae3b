package unnamed

/** The post-onboarding chart's current price point and its time, smoothed. */
typealias PostOnboardingChartPositionProvider = ChartPositionProvider<ChartDataPoint>

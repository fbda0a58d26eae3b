package unnamed

/**
 * Adds nothing of its own; all behaviour comes from PriceLabelRenderer.
 */
class LineChartDataSetsFactory(
    lineDataSetsProvider: ThemedContext,
    chartStartTimeProvider: ChartStartTimeProvider,
) : PriceLabelRenderer(lineDataSetsProvider, chartStartTimeProvider)

/*
 * Adds nothing to PriceLabelRenderer and passes both arguments straight to it.
 */
package unnamed

class LineChartDataSetsFactory(
    lineDataSetsProvider: ThemedContext,
    chartStartTimeProvider: ChartStartTimeProviderContract,
) : PriceLabelRenderer(lineDataSetsProvider, chartStartTimeProvider)

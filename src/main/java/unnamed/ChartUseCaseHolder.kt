/*
 * Subclasses AbstractChartController with the chart start-time provider, data-set factory and bet
 * and limit use cases, and exposes moveToChartEndUseCase as an overriding property.
 */
package unnamed

class ChartUseCaseHolder(
    chartStartTimeProvider: ChartStartTimeProvider,
    priceLinesUseCase: LineChartDataSetsFactory,
    addBetOnChartUseCase: AddBetOnChartUseCase,
    override val moveToChartEndUseCase: MoveToChartEndUseCase,
    addLimitsOnChartUseCase: AddLimitsOnChartUseCase
) : AbstractChartController(
    chartStartTimeProvider,
    priceLinesUseCase,
    addBetOnChartUseCase,
    addLimitsOnChartUseCase
)

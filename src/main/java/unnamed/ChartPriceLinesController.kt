package unnamed

/**
 * Only the move to the chart's end is its own here; the other use cases go straight to
 * AbstractChartController.
 */
class ChartPriceLinesController(
    chartStartTimeProvider: ChartStartTimeProvider,
    priceLinesUseCase: DrawLinesUseCase,
    addBetOnChartUseCase: AddBetOnChartUseCase,
    override val moveToChartEndUseCase: MoveToChartEndUseCase,
    addLimitsOnChartUseCase: AddLimitsOnChartUseCase
) : AbstractChartController(
    chartStartTimeProvider, priceLinesUseCase, addBetOnChartUseCase, addLimitsOnChartUseCase
)

package unnamed

/**
 * Only moveToChartEnd is handled here; the other use cases go straight to AbstractChartController.
 */
class ChartPriceLinesController(
    chartStartTimeProvider: ChartStartTimeProvider,
    priceLinesUseCase: DrawLinesUseCase,
    addBetOnChartUseCase: AddBetOnChartUseCase,
    private val moveToChartEndUseCase: MoveToChartEndUseCase,
    addLimitsOnChartUseCase: AddLimitsOnChartUseCase
) : AbstractChartController(
    chartStartTimeProvider, priceLinesUseCase, addBetOnChartUseCase, addLimitsOnChartUseCase
) {

    override fun moveToChartEnd() = moveToChartEndUseCase
}

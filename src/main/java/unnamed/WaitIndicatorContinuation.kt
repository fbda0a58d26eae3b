/*
 * Keeps a second calculator's chart pipeline rebuilt from this calculator's connection state, and
 * suspends while it collects appData.closeStateFlow. Each accepted update replaces the second
 * calculator's chartEntriesFlow first and its chartJob after that.
 */
package unnamed

// On every connection update, unless this calculator's chart job is still active,
// re-subscribes the second calculator and restarts its chart job.
suspend fun AbstractLocalDirectionCalculator.waitIndicatorWithPrevious(
    secondIndicatorCalculator: AbstractLocalDirectionCalculator,
    secondRequestParams: CalculationRequest,
    secondIndicatorParam: IndicatorParam,
    secondHistoryData: DirectionCalculator.IndicatorOutput,
    secondReadyData: IndicatorReadyCallback,
    secondAwaitData: IndicatorAwaitCallback,
    scope: CalculationScope
) {
    this.appData.closeStateFlow.collect { state ->
        if (state != null && state.isDisconnected()) return@collect
        if (this.chartJob?.b() == true) return@collect

        secondIndicatorCalculator.chartEntriesFlow =
            secondIndicatorCalculator.subscribeToUpdates(secondRequestParams, secondIndicatorParam)
        // g is called on the old job before the chartJob field is replaced by the new one.
        secondIndicatorCalculator.chartJob?.g(null)

        secondIndicatorCalculator.chartJob = secondIndicatorCalculator.createChartFlow(
            secondRequestParams,
            secondIndicatorParam,
            secondHistoryData,
            secondReadyData,
            secondAwaitData,
            scope
        )
    }
}

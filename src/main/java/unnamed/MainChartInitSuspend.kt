/*
 * Asks the view model to refresh its chart by emitting Unit into chartRefresh.
 */
package unnamed

class MainChartInitSuspend(private val viewModel: RobotInvestmentViewModel) {

    suspend operator fun invoke() = viewModel.chartRefresh.emit(Unit)
}

/*
 * Handles a show click. If the latest show flag is false, it asks for confirmation with the user's
 * login and runs RobotInvestmentShowBlock on approval; otherwise it shows the chart and reports
 * it.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RobotInvestmentShowClickJob(private val viewModel: RobotInvestmentViewModel) {
    suspend fun run() {
        val show = last(viewModel.isShowValueUseCase.observe())
        if (!show) {
            viewModel.dialogsProvider.show(
                ConfirmDialogParams(
                    (firstValue(viewModel.appData.userFlow) as CommonUser).login
                ) {
                    CoroutineScopes.scopeOf(viewModel)
                        .launch { RobotInvestmentShowBlock(viewModel).invoke() }
                }
            )
            return
        }
        // The chart is shown on Main, while the report is launched in AppScope so run does not
        // wait for it.
        withContext(Dispatchers.Main) {
            viewModel.callbacks.showChart()
        }
        AppScope.launch {
            viewModel.reporter.sendSuspend(RegistrationEventType.SHOW_ON_CHART, null)
        }
    }
}

/*
 * Turns robot trading events into view-model actions. For most failure-like events it shows a
 * dialog and then calls stopTrading. StartedEvent records in the shared state that trading began,
 * and a later ErrorEvent reads that flag to pick its dialog. Every event ends by clearing
 * isProcessing.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles robot trading events: shows the matching dialogs and stops trading where needed.
 */
class TradingEventCollector<T>(private val viewModel: RobotTrading, private val state: RobotTradingState) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be RobotTradingEvent. Any other type fails here with ClassCastException.
        val event = value as RobotTradingEvent

        handleEvent(event)
    }

    suspend fun handleEvent(event: RobotTradingEvent) {
        event.toString()

        when (event) {
            is StartedEvent -> {
                viewModel.handleStarted()

                // The flag is set only after handleStarted returns, and the ErrorEvent branch
                // reads it.
                state.started = true
            }

            is UserCancelledEvent -> {
                val stateErrorKey = StopDialogData(
                    CommonError.Codes.UserCancelledBet.value,
                    errorMessage = R.string.dialogs_stop_current_active_label
                )
                // In each stopping branch the dialog is shown before stopTrading is called.
                viewModel.dialogs.show(stateErrorKey)
                viewModel.stopTrading(isStopRequired = true)
            }

            is UpdateEvent -> {
                viewModel.handleUpdate(event)
            }

            is SyncEvent -> {
                viewModel.handleSync()
            }

            is CheckEvent -> {
                viewModel.handleCheck()
            }

            is ConfirmEvent -> {
                val stateErrorKey = ConfirmDialogData(ConfirmAction(viewModel))
                viewModel.dialogs.show(stateErrorKey)
                viewModel.stopTrading(isStopRequired = true)
            }

            is NoticeEvent -> {
                val stateErrorKey = NoticeDialogData(null)
                viewModel.dialogs.show(stateErrorKey)
                viewModel.stopTrading(isStopRequired = true)
            }

            is WarningEvent -> {
                val stateErrorKey = WarningDialogData(null)
                viewModel.dialogs.show(stateErrorKey)
                viewModel.stopTrading(isStopRequired = true)
            }

            is ErrorEvent -> {
                // An error after a start shows StopDialogData, while one before a start shows
                // ErrorDialogData. Both carry the event's code and reason.
                if (state.started) {
                    viewModel.dialogs.show(StopDialogData(event.code, reason = event.reason, errorMessage = viewModel.errorMessageFor(event.reason)))
                } else {
                    viewModel.dialogs.show(ErrorDialogData(event.code, reason = event.reason, errorMessage = viewModel.errorMessageFor(event.reason)))
                }
                viewModel.stopTrading(isStopRequired = true)
            }

            CancelEvent -> {
                // This cancels the job directly without calling stopTrading. A null job makes this
                // a no-op.
                viewModel.tradingJob?.cancel(null)
            }

            RestartEvent -> {
                viewModel.restartRequested.setValue(true)
                viewModel.restart()
            }

            // Ignored events do nothing but still fall through to clearing isProcessing.
            IgnoredEvent -> {

            }
        }

        // This is reached after every branch, but not if a handler throws.
        viewModel.isProcessing.setValue(false)
    }
}

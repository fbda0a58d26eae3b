package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi

/**
 * Each callback reports a SHOW_DIALOG event with a fixed message first, then shows its dialog.
 * Keep that order when adding cases so analytics still sees every shown dialog.
 */
abstract class DialogErrorHandler(
    internal val reporter: ReporterApi,
    internal val showAlertDialogUseCase: ShowAlertDialogUseCase,
) : DialogErrorCallbacks {

    override suspend fun onAutoSelectionEnabled() {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Enabled auto selection")
        )

        // No callbacks are passed, so closing this dialog notifies no caller.
        showAlertDialogUseCase.invoke(
            model = DialogModel.EmptyDialog()
        )
    }

    override suspend fun onTradingLimit(
        onDismiss: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Trading limit")
        )

        // The dialog code comes from CommonError rather than a caller-supplied error code.
        showAlertDialogUseCase.invoke(
            model = DialogModel.CodeRetryDialog(
                code = CommonError.Codes.LimitOpenTrades.value,
                onDismiss = onDismiss
            )
        )
    }

    override suspend fun onRobotStartError(
        errorCode: Int,
        robotId: Int?,
        expirationTime: String,
        onDismiss: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Error starting robot")
        )

        // Arguments are passed by position, so their order must match ReasonDialog's parameters.
        // robotId may be null.
        showAlertDialogUseCase.invoke(
            model = DialogModel.ReasonDialog(
                errorCode,
                robotId,
                expirationTime,
                onDismiss
            )
        )
    }

    override suspend fun onConnectionError(
        onDismiss: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Error connecting to platform")
        )

        showAlertDialogUseCase.invoke(
            model = DialogModel.CodeWithActionDialog(
                code = CommonError.Codes.NotInternet.value,
                onDismiss = onDismiss
            )
        )
    }

    override suspend fun onRobotStopped(
        errorCode: Int,
        robotId: Int?,
        expirationTime: String,
        onDismiss: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Robot was stopped")
        )

        // The caller's errorCode is passed through as the dialog code, unlike the fixed codes
        // elsewhere.
        showAlertDialogUseCase.invoke(
            model = DialogModel.ReasonWithCodeDialog(
                code = errorCode,
                robotId = robotId,
                expirationTime = expirationTime,
                onDismiss = onDismiss
            )
        )
    }

    override suspend fun onMaxIncomeBlocked(
        onDismiss: () -> Unit,
        onAction: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Max income blocked")
        )

        // The caller's onAction is bound to both the dialog's onRetry and onMore, and the
        // caller's onDismiss is bound to onDismiss.
        showAlertDialogUseCase.invoke(
            model = DialogModel.ThreeActionDialog(
                onDismiss = onDismiss,
                onRetry = onAction,
                onMore = onAction,
            )
        )
    }

    override suspend fun onVerificationStopped(
        onDismiss: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Stopped verification")
        )

        showAlertDialogUseCase.invoke(
            model = DialogModel.CodeTapDialog(
                code = CommonError.Codes.VerificationOfIdentityRequired.value,
                onDismiss = onDismiss
            )
        )
    }

    override suspend fun onInsufficientFundsDemo(
        newDemoBalances: List<Any>,
        onDismiss: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Insufficient funds demo")
        )

        showAlertDialogUseCase.invoke(
            model = DialogModel.BalanceDialog(
                code = CommonError.Codes.InsufficientFunds.value,
                demoBalances = newDemoBalances,
                onDismiss = onDismiss
            )
        )
    }

    override suspend fun onInsufficientFundsReal(
        onDismiss: () -> Unit,
        onAction: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Insufficient funds real")
        )

        showAlertDialogUseCase.invoke(
            model = DialogModel.PassiveActiveDialog(
                code = CommonError.Codes.InsufficientFunds.value,
                onAction = onAction,
                onDismiss = onDismiss
            )
        )
    }

    override suspend fun onWsConnectionLost() {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("Connection to WS lost")
        )

        // Like the auto-selection dialog, this one takes no dismiss callback.
        showAlertDialogUseCase.invoke(
            model = DialogModel.CodeDialog(
                code = CommonError.Codes.NotWebSocketConnection.value
            )
        )
    }

    override suspend fun onViewBetsPlatform(
        platformUrl: String,
        onViewBetsClicked: () -> Unit,
        onRetry: () -> Unit,
    ) {
        reporter.sendOptionalDefaults(
            event = AnalyticsEvent.SHOW_DIALOG,
            message = ReporterMessage("View bets platform app")
        )

        // platformUrl is passed as platform, and onRetry is bound to the dialog's onDismiss.
        showAlertDialogUseCase.invoke(
            model = DialogModel.EmailConfirmDialog(
                platform = platformUrl,
                onAction = onViewBetsClicked,
                onDismiss = onRetry
            )
        )
    }
}

package unnamed

/**
 * Shows the robot screen's alerts through the app's [showAlertDialog]: a new alert first closes
 * the one showing, so one is shown at a time.
 */
class RobotDialogManagerImpl(private val showAlertDialog: ShowAlertDialogUseCase) : RobotDialogManager {

    /** A robot alert's model; its config is built by the calls below. */
    private class RobotAlert(config: DialogConfig) : DialogModel(config)

    private fun show(config: DialogConfig) {
        showAlertDialog.dismissAll()
        showAlertDialog(RobotAlert(config))
    }

    private fun error(text: String, build: DialogConfig.Builder.() -> Unit = {}) = show(buildVerticalAlert {
        textRes = R.drawable.ic_error_big
        iconRes = R.string.an_error_occured_text
        message = text
        configurePassiveAction(textRes = R.string.darken_alert_dialog_ok)
        build()
    })

    /** The loading alert can be left only when the operation ([dialogIdentification]) ends. */
    override fun showLoading(dialogIdentification: String) = show(buildVerticalAlert {
        iconRes = R.string.loading_first_step
        cancelable = false
        dismissOnTouchOutside = false
    })

    override fun dismissDialog() = showAlertDialog.dismissAll()

    override fun showError(message: String) = error(message)

    override fun showRetryDialog(error: String, confirmPositive: () -> Unit) =
        error(error) { configureActionButton(textRes = R.string.retry_text, action = confirmPositive) }

    override fun showNetworkError(title: String, positiveClickAction: () -> Unit, negativeClickAction: () -> Unit) =
        show(buildVerticalAlert {
            textRes = R.drawable.ic_error_big
            this.title = title
            titleRes = R.string.error_no_internet_description
            configureActionButton(textRes = R.string.try_again_text, action = positiveClickAction)
            configurePassiveAction(textRes = R.string.close_text, action = negativeClickAction)
        })

    override fun showInfoDialog(description: String, title: String, header: String, removeHeaderMargin: Boolean) =
        show(buildFullScreenDialog {
            textRes = R.drawable.ic_information
            this.title = if (header.isEmpty()) title else header + (if (removeHeaderMargin) "\n" else "\n\n") + title
            message = description
            configureActionButton(textRes = R.string.darken_alert_dialog_ok)
        })

    override fun dismissAll() = showAlertDialog.dismissAll()

    /** Not enough demo funds for the robot's deal. */
    override fun showAlert(primaryAction: () -> Unit, secondaryAction: () -> Unit) = show(buildAlertDialog {
        textRes = R.drawable.ic_information
        iconRes = R.string.insufficient_funds_title_text
        titleRes = R.string.insufficient_funds_description_text
        configureActionButton(textRes = R.string.darken_alert_dialog_ok, action = primaryAction)
        configurePassiveAction(textRes = R.string.cancel_text, action = secondaryAction)
    })

    override fun hideAlert(dontShowAgainAction: () -> Unit, positiveAction: () -> Unit) = show(buildAlertDialog {
        textRes = R.drawable.ic_information
        iconRes = R.string.robot_info_title_text
        configureActionButton(textRes = R.string.darken_alert_dialog_ok, action = positiveAction)
        configurePassiveAction(textRes = R.string.do_not_show_again_text, action = dontShowAgainAction)
    })

    override fun showWithAction(positiveClickAction: () -> Unit, bet: String, negativeClickAction: () -> Unit, onDismiss: () -> Unit) =
        show(buildAlertDialog {
            textRes = R.drawable.ic_information
            iconRes = R.string.robot_bet_not_placed_text
            items = listOf(bet)
            configureActionButton(textRes = R.string.try_again_text, action = positiveClickAction)
            configurePassiveAction(textRes = R.string.cancel_text, action = negativeClickAction)
            primaryAction = onDismiss
        })

    /** The account must be verified before the robot trades; OK runs [onOkClick]. */
    override fun showRetry(onOkClick: () -> Unit) = show(buildAlertDialog {
        textRes = R.drawable.ic_information
        iconRes = R.string.verification_account_text
        configurePassiveAction(textRes = R.string.darken_alert_dialog_ok, action = onOkClick)
    })
}

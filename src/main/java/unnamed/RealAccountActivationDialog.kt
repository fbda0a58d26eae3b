package unnamed

import kotlin.jvm.internal.Lambda

class RealAccountActivationDialog(
    private val messageRes: Int,
    private val onConfirmed: () -> Unit
) : Lambda<Unit>(1), Function1<DialogConfig.Builder, Unit> {
    /**
     * OK runs onConfirmed; the message (titleRes) takes the caller's value after setTitleRes has run.
     */
    override fun invoke(alertDialog: DialogConfig.Builder) {
        alertDialog.apply {
            // The centred dialog shows textRes as its icon, iconRes as its title and titleRes under it.
            setTextRes(R.drawable.ic_information)
            setIconRes(StringResourceIds.real_account_activation_title_text)
            setTitleRes(StringResourceIds.just_a_few_steps_left_sub_title)
            configureActionButton(StringResourceIds.darken_alert_dialog_ok, action = onConfirmed)
            config.titleRes = messageRes
        }
    }
}

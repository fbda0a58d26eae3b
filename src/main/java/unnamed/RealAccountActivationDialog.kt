package unnamed

import kotlin.jvm.internal.Lambda

class RealAccountActivationDialog(
    private val messageRes: Int,
    private val onConfirmed: () -> Unit
) : Lambda<Unit>(1), Function1<AlertDialogDataHolder.Builder, Unit> {
    /**
     * OK runs onConfirmed; config.messageRes takes the caller's value after setMessage has run.
     */
    override fun invoke(alertDialog: AlertDialogDataHolder.Builder) {
        alertDialog.apply {
            setIcon(DrawableIds2.ic_information)
            setTitle(StringResourceIds.real_account_activation_title_text)
            setMessage(StringResourceIds.just_a_few_steps_left_sub_title)
            addButton(StringResourceIds.darken_alert_dialog_ok, clickAndClose = ConfirmClickListener(onConfirmed))
            config.messageRes = messageRes
        }
    }
}

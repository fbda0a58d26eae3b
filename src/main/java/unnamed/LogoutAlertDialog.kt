/*
 * Fills a dialog builder for logout confirmation. A log-out button in the error colour runs
 * onLogout, and a cancel button sits beside it. The dialog cannot be cancelled or dismissed by
 * touching outside it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LogoutAlertDialog(
    private val onLogout: () -> Unit
) : Lambda<Unit>(1), Function1<DialogConfig.Builder, Unit> {
    override fun invoke(builder: DialogConfig.Builder) {
        builder.apply {
            configureActionButton(
                StringResourceIds.log_out_text,
                R.color.error,
                R.color.white,
                onLogout
            )
            configurePassiveAction(StringResourceIds.cancel_text)
            setTextRes(R.drawable.ic_logout_alert_icon)
            setIconRes(StringResourceIds.are_you_sure_you_want_to_log_out_text)
            config.cancelable = false
            config.dismissOnTouchOutside = false
        }
    }
}

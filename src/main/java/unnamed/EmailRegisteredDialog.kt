/*
 * Fills a dialog builder with fixed icon and text resources, a login button that runs onLogin, a
 * cancel button, and a caller-supplied subtitle.
 */
package unnamed

class EmailRegisteredDialog(
    private val messageResId: Int,
    private val onLogin: () -> Unit
) : (DialogConfig.Builder) -> Unit {


    override fun invoke(builder: DialogConfig.Builder) {
        builder.setIconRes(StringResourceIds.email_already_registered_text)
        builder.setTextRes(DrawableIds2.ic_error_big)
        builder.configureActionButton(textRes = StringResourceIds.log_in, action = onLogin)
        builder.configurePassiveAction(textRes = StringResourceIds.cancel_text)
        // The subtitle is set straight on the config, not through a builder setter.
        builder.config.subtitleRes = messageResId
    }
}

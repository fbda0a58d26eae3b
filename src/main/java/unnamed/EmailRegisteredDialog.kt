package unnamed

/**
 * Being a function of DialogConfig.Builder, an instance can be passed wherever a builder lambda is
 * expected.
 */
class EmailRegisteredDialog(
    private val messageResId: Int,
    private val onLogin: () -> Unit
) : (DialogConfig.Builder) -> Unit {


    override fun invoke(builder: DialogConfig.Builder) {
        builder.setIconRes(StringResourceIds.email_already_registered_text)
        builder.setTextRes(DrawableIds2.ic_error_big)
        builder.positiveButton(
            StringResourceIds.log_in,
            0,
            ButtonCallback(onLogin)
        )
        builder.negativeButton(StringResourceIds.cancel_text, null)
        builder.config.subtitleRes = messageResId
    }
}

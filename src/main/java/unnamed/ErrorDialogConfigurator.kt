/*
 * Sets fixed error icon, title and text resources on a dialog builder, adds a try-again button
 * that calls onRetry, and stores dialogCode as the subtitle resource.
 */
package unnamed

class ErrorDialogConfigurator(
    private val dialogCode: Int,
    private val onRetry: () -> Unit,
) : (DialogConfig.Builder) -> Unit {

    override fun invoke(builder: DialogConfig.Builder) {
        builder.setIconRes(StringResourceIds.an_error_occured_text)
        builder.setTitleRes(StringResourceIds.error_starting_robot_description_text)
        builder.setTextRes(R.drawable.ic_error_big)
        builder.configureActionButton(StringResourceIds.try_again_text, action = onRetry)
        builder.config.subtitleRes = dialogCode
    }
}

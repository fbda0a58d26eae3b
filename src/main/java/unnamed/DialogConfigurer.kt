package unnamed

import kotlinx.coroutines.flow.Flow

internal class DialogConfigurer(
    val messageRes : Int,
    val backgroundRes: Int,
    val onDismiss: () -> Unit,
    val text: String,
    val gravity: Int,
    val args: List<String>,
    val action: () -> Unit,
    val textFlow: Flow<String>
) : (TimerDialogBuilder) -> Unit {
    /**
     * Used as a builder lambda; the close button text colour is always black, whatever the
     * background.
     */
    override fun invoke(it: TimerDialogBuilder) {
        it.setTextRes(messageRes)
        it.configureActionButton(activeColor = backgroundRes, textColor = R.color.black, action = onDismiss)
        it.config.title = text
        it.setTitleRes(gravity)
        it.config.messageItems = args
        it.config.primaryAction = action
        it.textFlow = textFlow
    }
}

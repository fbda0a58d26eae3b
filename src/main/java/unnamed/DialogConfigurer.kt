/*
 * Holds a timer dialog's settings and, as a function taking a TimerDialogBuilder, writes them onto
 * the builder when invoked. The action button gets the given colour and action with black text,
 * and the text flow is handed to the builder.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal class DialogConfigurer(
    val iconRes : Int,
    val buttonColorRes: Int,
    val activeAction: () -> Unit,
    val title: String,
    val subtitleRes: Int,
    val subtitleArgs: List<String>,
    val dismissAction: () -> Unit,
    val textFlow: Flow<String>
) : (TimerDialogBuilder) -> Unit {
    override fun invoke(it: TimerDialogBuilder) {
        it.setTextRes(iconRes)
        it.configureActionButton(activeColor = buttonColorRes, textColor = R.color.black, action = activeAction)
        it.config.title = title
        it.setTitleRes(subtitleRes)
        it.config.messageItems = subtitleArgs
        it.config.primaryAction = dismissAction
        it.textFlow = textFlow
    }
}

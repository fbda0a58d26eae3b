/*
 * Maps each error type to a dialog model and hands it to the alert-dialog use case. Several types
 * build their own dialog directly. Email, signal, no-internet and unmatched types go through
 * showErrorDialog, which builds a ToggleDialog with a description, an optional message and an
 * action. Only the no-internet and fallback branches forward the caller's action flow and scope.
 * Unmatched types show their own message, or the type name when the message is null.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ErrorDialogPresenter(
    private val reporter: ReporterApi,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase
) : ErrorPresenter {

    /**
     * Reassigned on every showErrorDialog call, so it reflects only the most recent toggle dialog:
     * true when that call got a non-null scope.
     */
    private var hasDialogAction = false

    override suspend fun showError(
        errorInfo: ErrorInfo,
        actionFlow: Flow<Boolean>,
        coroutineScope: CoroutineScope?,
        onDismiss: () -> Unit
    ) {
        when (errorInfo.type) {
            ErrorInfoType.EMAIL_ERROR -> showErrorDialog(errorInfo.code, StringRes.email_error_hint_text)
            ErrorInfoType.SIGNAL -> showErrorDialog(errorInfo.code, message = errorInfo.message)
            ErrorInfoType.VPN -> showAlertDialogUseCase(VpnDialog(errorInfo.code, onDismiss))
            ErrorInfoType.VPN_CODE -> showAlertDialogUseCase(VpnCodeDialog(errorInfo.code))
            ErrorInfoType.ACTIVE_ROBOT -> showAlertDialogUseCase(ActiveCodeDialog(errorInfo.code, onDismiss))
            // This branch and the fallback are the only ones passing actionFlow and
            // coroutineScope; the other toggle dialogs get flowOf(false) and a null scope.
            ErrorInfoType.NO_INTERNET -> showErrorDialog(errorInfo.code, StringRes.error_no_internet_description, flow = actionFlow, scope = coroutineScope)
            ErrorInfoType.ERROR2 -> showAlertDialogUseCase(TextErrorDialog(StringRes.error_expiration_invalid, errorCode = errorInfo.code))
            ErrorInfoType.ACTION_PROMPT -> showAlertDialogUseCase(ActionPromptDialog(errorInfo.code, onDismiss))
            else -> showErrorDialog(errorInfo.code, message = errorInfo.message ?: errorInfo.type.name, flow = actionFlow, scope = coroutineScope)
        }
    }

    private suspend fun showErrorDialog(
        code: Int,
        descriptionResId: Int = StringRes.error_starting_robot_description_text,
        message: String? = null,
        flow: Flow<Boolean> = flowOf(false),
        scope: CoroutineScope? = null
    ) {
        // A null scope, which every toggle path except no-internet and the fallback passes, turns
        // the progress bar off.
        hasDialogAction = scope != null
        val dialogModel = ToggleDialog(
            descriptionResId = descriptionResId,
            code = code,
            messageId = message,
            action = DialogAction(scope, flow),
            dialogDismissListener = ErrorCallback(this),
            showProgressBar = hasDialogAction
        )
        showAlertDialogUseCase(dialogModel)
    }
}

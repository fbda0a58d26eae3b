package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows a failed registration's dialog: an e-mail already registered offers the login
 * ([openLogin]), a VPN error its question ([show]'s onAction), no connection its dialog; any other
 * error its code, with the server's text when the error carries one.
 */
class RegisterDialogsManagerImpl(
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val openLogin: () -> Unit,
) : RegisterDialogsManager {
    override suspend fun show(authResult: AuthResult, loadingFlow: Flow<Boolean>, scope: CoroutineScope?, onAction: () -> Unit) {
        val dialog = when {
            authResult.code == CommonError.Codes.EmailAlreadyRegistered.value -> EmailRegisteredAlert(authResult.code, openLogin)
            authResult.type == ErrorState.Type.VPN -> DialogModel.VpnDialog(authResult.code, onAction)
            authResult.type == ErrorState.Type.NETWORK -> DialogModel.NoInternetDialog(authResult.code)
            else -> DialogModel.MessageErrorDialog(authResult.text, authResult.code)
        }
        showAlertDialogUseCase(dialog)
    }
}

/** The alert of an e-mail already registered ([EmailRegisteredDialog]): its code, and the login it offers. */
class EmailRegisteredAlert(errorCode: Int, onLogin: () -> Unit) :
    DialogModel(buildVerticalAlert(params = EmailRegisteredDialog(errorCode, onLogin)))

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows the dialog of a failed registration ([AuthResult]). [loadingFlow] drives the dialog's
 * progress while [scope] (null: no action progress) runs its action; [onAction] is the dialog's
 * action (the VPN dialog's answers the VPN question).
 */
interface RegisterDialogsManager {
    suspend fun show(
        authResult: AuthResult,
        loadingFlow: Flow<Boolean>,
        scope: CoroutineScope?,
        onAction: () -> Unit,
    )
}

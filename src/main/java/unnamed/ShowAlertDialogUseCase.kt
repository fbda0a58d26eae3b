package unnamed

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the app's alert dialogs ([DialogModel]) over the current screen, in [fragmentManager] when
 * given, else the activity's; [priority] is the caller's rank for the dialog.
 */
interface ShowAlertDialogUseCase {
    fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?)

    /** Dismisses every dialog still showing. */
    fun dismissAll()

    /** Whether one of its dialogs shows now; one that keeps no dialogs shows none. */
    val state: StateFlow<AlertDialogState> get() = NO_DIALOG

    fun execute(model: DialogModel, fragmentManager: FragmentManager?, priority: Int?) =
        showDialog(model, fragmentManager, priority)

    fun show(model: DialogModel, fragmentManager: FragmentManager? = null, priority: Int? = null) =
        showDialog(model, fragmentManager, priority)

    operator fun invoke(model: DialogModel, fragmentManager: FragmentManager? = null, priority: Int? = null) =
        showDialog(model, fragmentManager, priority)
}

/** Whether an alert dialog shows. */
data class AlertDialogState(val showDialog: Boolean)

private val NO_DIALOG: StateFlow<AlertDialogState> = MutableStateFlow(AlertDialogState(false))

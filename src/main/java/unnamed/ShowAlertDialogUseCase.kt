package unnamed

import androidx.fragment.app.FragmentManager

/**
 * Shows the app's alert dialogs ([DialogModel]) over the current screen, in [fragmentManager] when
 * given, else the activity's; [priority] is the caller's rank for the dialog.
 */
interface ShowAlertDialogUseCase {
    fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?)

    /** Dismisses every dialog still showing. */
    fun dismissAll()

    fun show(model: DialogModel, fragmentManager: FragmentManager? = null, priority: Int? = null) =
        showDialog(model, fragmentManager, priority)

    operator fun invoke(model: DialogModel, fragmentManager: FragmentManager? = null, priority: Int? = null) =
        showDialog(model, fragmentManager, priority)
}

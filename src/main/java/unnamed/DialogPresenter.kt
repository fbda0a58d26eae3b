/*
 * Shows alert dialogs only while the activity is at least resumed and keeps each shown dialog in a
 * list until it is dismissed. It also publishes through state whether any dialog is still visible.
 * With no fragment manager given, the activity context's own is used, so that context must be an
 * AppCompatActivity.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.api.core.ActivityStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

internal class DialogPresenter(
    private val dialogFactory: AlertDialogFactory,
    private val activityContext: Context,
    private val activityStateProvider: ActivityStateProvider
) : ShowAlertDialogUseCase {

    private val dialogs = mutableListOf<DialogWrapper>()

    /** A dialog shows from its show until the last shown has gone. */
    override val state = MutableStateFlow(AlertDialogState(false))

    override fun showDialog(
        dialog: DialogModel,
        fragmentManager: FragmentManager?,
        priority: Int?
    ) {
        val currentState = activityStateProvider.lifecycleState.value
        // Requests made while paused or stopped are dropped, not queued.
        if (!currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val dialogWrapper = dialogFactory.create(dialog.content)
        val fragmentManager = fragmentManager ?:
        (activityContext as AppCompatActivity).supportFragmentManager

        dialogWrapper.show(fragmentManager, priority)
        state.value = AlertDialogState(true)
        // On dismissal the wrapper leaves the list and state is recomputed from the rest, so
        // closing one of two open dialogs keeps state true.
        dialogWrapper.onDismissed {
            dialogs.remove(dialogWrapper)
            state.value = AlertDialogState(dialogs.any { it.isShowing() })
        }
        // Each shown wrapper is kept in the list until dismissed; dismissAll dismisses only those still showing.
        dialogs.add(dialogWrapper)
    }

    override fun dismissAll() {
        // filter builds a separate list, so dismiss callbacks that remove entries from dialogs do
        // not disturb the loop below.
        val openedDialogs = dialogs
            .filter { it.isShowing() }
        openedDialogs
            .forEach { it.dismiss() }
    }

}

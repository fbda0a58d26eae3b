/*
 * Reacts to install state updates from the Play Core in-app update flow. Only the state whose c()
 * returns 11 is handled, and every other value is ignored. Without snackbar mode, it removes the
 * registered listener and completes the update at once. In snackbar mode, it shows a persistent
 * message on the root view, with a restart action built from the owner and the same listener
 * reference.
 */
package unnamed

import android.view.View
import com.google.android.play.core.install.InstallState

class InstallStateListener(
    val owner: InAppUpdater,
    val listener: ListenerRef
) : UpdateStateListener {
    override fun onInstallStateUpdated(o: Any?) {
        val state = o as InstallState
        when (state.c()) {
            11 -> {
                if (!owner.useSnackbar) {
                    val registeredListener = listener.value as UpdateStateListener?
                    val updateManager = owner.updateManager
                    // The reference may hold no listener; completeUpdate is called either way.
                    if (registeredListener != null) {
                        // The listener is removed first, so it gets no further state updates from
                        // this manager.
                        updateManager.unregisterListener(registeredListener)
                    }

                    updateManager
                        .completeUpdate()
                } else {
                    // The !! throws NullPointerException before anything is shown if R.id.root is
                    // missing.
                    val contentView: View = owner
                        .activity
                        .findViewById<View>(R.id.root)!!

                    owner.apply {
                        val message: String = activity.getString(R.string.update_downloaded_text)
                        val actionTextId: Int? = R.drawable.ic_snackbar_successful_action
                        val actionTitle = activity.getString(R.string.restart_btn)
                        val actionClickListener = InAppUpdater.RestartClickListener(this, listener)
                        val bottomNavigation = activity
                            .findViewById<View?>(R.id.bottomNavigation)

                        // the snackbar is anchored above the bottom navigation only while it is shown
                        ViewExtensions
                            .showSnackbar(
                                contentView,
                                message,
                                actionTextId,
                                actionTitle,
                                actionClickListener,
                                if (bottomNavigation != null && bottomNavigation.visibility == View.VISIBLE) bottomNavigation else null,
                                -2,
                                64
                            )
                    }
                }
            }
        }
    }
}

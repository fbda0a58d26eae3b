/*
 * Routes a view's focus change to one of three targets, chosen by kind, and casts target to the
 * type that kind expects.
 */
package unnamed

import android.view.View

internal class FocusChangeListener2<T: Any>(
    private val target: T,
    private val kind: Int
): View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            // kind 0 needs an InputFieldFragment whose viewModel is a non-null
            // InputFieldViewModel. Otherwise the cast or the !! throws.
            0 -> {
                target as InputFieldFragment
                (target.viewModel!! as InputFieldViewModel).focusState.setValue(hasFocus)
            }
            1 -> {
                target as InputController
                target.applyState(target.currentState())
            }
            else -> {
                target as Updatable
                target.inputFocused = hasFocus
                target.refreshState()

                // When focus is lost, the target is also deactivated after the refresh above, and
                // its refresh flag is cleared.
                if (!hasFocus) {
                    target.setActive(false)
                    target.needsRefresh = false
                }
            }
        }
    }
}

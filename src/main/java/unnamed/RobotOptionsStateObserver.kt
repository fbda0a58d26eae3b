/*
 * Applies amount-field state changes to the edit text while the lifecycle is at least the given
 * state. An editable field gets the keyboard, and a hidden field loses focus and stops taking it
 * while staying clickable.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class RobotOptionsStateObserver(
    val lifecycleOwner: LifecycleOwner,
    val lifecycleState: Lifecycle.State,
    val stateFlow: Flow<AmountFieldState>,
    val binding: WithBindingHolder,
    val fragment: RobotOptionsPart
) {

    /**
     * Suspends until the owner is destroyed. Collection is cancelled when the lifecycle drops
     * below the given state and restarts when it reaches that state again.
     */
    suspend fun observe() = lifecycleOwner
        .repeatOnLifecycle(lifecycleState) {
            stateFlow
                .collect { amountFieldState ->
                    when (amountFieldState) {
                        AmountFieldState.EDITABLE -> showKeyboard(
                            binding.amountValueEditText,
                            fragment.requireContext(),
                        )

                        AmountFieldState.HIDDEN -> with(binding.amountValueEditText) {
                            clearFocus()
                            isClickable = true
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }

                        else -> Unit
                    }
                }
        }
}

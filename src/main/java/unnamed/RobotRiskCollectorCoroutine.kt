/*
 * Collects limit-field states while the owner's lifecycle is at least the given state. For each
 * state it gives focus to one limit field and makes the other one unfocusable but still clickable.
 * repeatOnLifecycle cancels collection when the lifecycle drops below that state and restarts it
 * when the lifecycle returns. The call suspends until the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun RobotRiskCollectorCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<LimitFieldState>,
    presenter: RobotRiskManagementPart,
    binding: RobotRiskManagementBinding
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { newState ->
            when (newState) {
                LimitFieldState.LOSS_LIMIT -> {
                    presenter.focusField(binding.lossLimitValue)
                    // Clearing focus and turning off both focus flags lets a tap arrive as a click
                    // instead of moving focus into this field.
                    binding.maximumProfitValue.apply {
                        clearFocus()
                        isClickable = true
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                }

                LimitFieldState.MAXIMUM_PROFIT -> {
                    presenter.focusField(binding.maximumProfitValue)
                    binding.lossLimitValue.apply {
                        clearFocus()
                        isClickable = true
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                }

                // No field is focused in this state: both fields are released and left clickable
                // only.
                LimitFieldState.NONE -> {
                    binding.maximumProfitValue.apply {
                        clearFocus()
                        isClickable = true
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }

                    binding.lossLimitValue.apply {
                        clearFocus()
                        isClickable = true
                        isFocusable = false
                        isFocusableInTouchMode = false
                    }
                }

                else -> {}
            }
        }
    }
}

/*
 * Keeps the post-onboarding timer views in step with a flow of timer states while a lifecycle
 * stays in a given state.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Collects [timerFlow] while [lifecycleOwner] is at least [lifecycleState] and updates the timer views of [fragment]. */
internal suspend fun collectTimerState(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    timerFlow: Flow<PostOnboardingTimerState>,
    fragment: PostOnboardingChartFragment,
) {
    // repeatOnLifecycle cancels collection when the lifecycle drops below the state and restarts
    // it when the state is reached again. It suspends until the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        timerFlow.collect { state ->
            with(fragment) {
                binding.postOnboardingTimerFrame.visibility = if (state.isActive) View.VISIBLE else View.GONE
                binding.postOnboardingTimerText.text = state.timer
            }
        }
    }
}

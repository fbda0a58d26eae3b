/*
 * While the owner is at least in the given lifecycle state, each boolean from the flow restarts
 * the verification text's countdown. True shows a success tick and false shows a right arrow, and
 * the text is clickable only when the value is false.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ProfileVerificationLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val binding: ProfileFragment2
) {
    suspend fun launch() {
        // Collection is cancelled when the owner drops below the state and starts again when it
        // returns.
        owner.repeatOnLifecycle(state) {
            flow
                .collect {
                    if (it) {
                        binding.binding.profileVerificationText.startCountdownTimerDefaults(binding.lifecycleScope, drawableId = R.drawable.ic_success_tick)
                    } else {
                        binding.binding.profileVerificationText.startCountdownTimerDefaults(binding.lifecycleScope, drawableId = R.drawable.ic_right_arrow)
                    }
                    binding.binding.profileVerificationText.isClickable = !it
                }
        }
    }
}

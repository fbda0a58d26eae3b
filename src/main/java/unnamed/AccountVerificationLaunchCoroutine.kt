/*
 * Shows the profile verification text when the flow emits true and hides it on false, collecting
 * only while the view lifecycle is at least minActiveState.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun ProfileFragmentBase.collectAccountVerification(
    viewLifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    fLoadAccountVerification: Flow<Boolean>,
) {
    // Collection is cancelled when the lifecycle drops below minActiveState and restarted when it
    // returns, so a stopped view gets no updates.
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        fLoadAccountVerification.collect { verified ->
            binding.profileVerificationText.visibility = if (verified) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}

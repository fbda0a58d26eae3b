package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Answers the page's pending file chooser (with nothing) on each permission response of the
 * verification view model, while [lifecycleOwner] is at least [state], so the page can ask again.
 */
class AccountVerificationResponseCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val responses: Flow<*>,
    private val fragment: VerificationFragmentBase<*>,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(state) {
            responses.collect { fragment.clearFileChooserCallback() }
        }
    }
}

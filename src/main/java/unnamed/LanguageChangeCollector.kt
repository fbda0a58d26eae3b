/*
 * Feeds the feature flag flow to a LanguageTitleUpdater while the lifecycle is at least
 * lifecycleState.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LanguageChangeCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<FeatureFlag2>,
    private val fragment: ChangeLanguageFragmentRepeat
) {
    suspend fun collect() {
        // Collection is cancelled below that state and restarted with a new updater on return.
        // collect suspends until destruction.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect(
                LanguageTitleUpdater(
                    scope = this,
                    fragment = fragment
                )
            )
        }
    }
}

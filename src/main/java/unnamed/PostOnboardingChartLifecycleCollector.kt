/*
 * Collects the chart state flow only while the lifecycle owner is at least the given state, and
 * sends each emission to a new PostOnboardingChartStateCollector bound to the fragment.
 */
package unnamed

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class PostOnboardingChartLifecycleCollector(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val state: androidx.lifecycle.Lifecycle.State,
    private val flow: Flow<PostOnboardingChartState>,
    private val fragment: PostOnboardingChartFragmentBase
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels this block when the lifecycle falls below state and restarts
        // it on return, so a new collector is built each time; collect() suspends until the owner
        // is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(PostOnboardingChartStateCollector(this, fragment))
        }
    }
}

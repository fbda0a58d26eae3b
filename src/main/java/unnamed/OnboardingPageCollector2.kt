/*
 * Collects page indices only while the owner is at least at minState. Collection is cancelled when
 * the owner drops below that state and restarts with a new binder each time it re-enters it.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectOnboardingPages(
    minState: Lifecycle.State,
    flow: Flow<Int>,
    fragment: StubOnboardingFragment
) {
    repeatOnLifecycle(minState) {
        flow.collect(OnboardingPageBinder(this, fragment))
    }
}

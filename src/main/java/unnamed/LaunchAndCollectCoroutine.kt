/*
 * Collects page indexes into a PageIndexCollector while the lifecycle is at least minActiveState.
 * repeatOnLifecycle cancels collection below that state and restarts it, with a new collector,
 * when the state returns.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun launchAndCollect(
    lifecycleOwner  : LifecycleOwner,
    minActiveState  : Lifecycle.State,
    targetState     : Flow<Int>,
    fragment: FullStoriesFragment
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        targetState.collect(PageIndexCollector(this, fragment))
    }
}

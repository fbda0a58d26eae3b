/*
 * Ties the nickname focus collection to a lifecycle: collection starts each time the owner reaches
 * the given state and is cancelled when it falls below that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LaunchAndCollectSuspendLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ProfileFragmentBase
) {

    suspend operator fun invoke() = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        // A new inner lambda is built on each restart and receives the scope of the
        // repeatOnLifecycle block.
        LaunchAndCollectInnerLambda(flow, fragment).invoke(this)
    }
}

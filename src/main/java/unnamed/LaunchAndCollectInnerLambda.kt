/*
 * Collects a Boolean flow into a NicknameFocusCollector bound to the given scope and fragment,
 * suspending until collection ends or is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LaunchAndCollectInnerLambda(
    private val flow: Flow<Boolean>,
    private val fragment: ProfileFragmentBase
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(NicknameFocusCollector(scope, fragment))
    }
}

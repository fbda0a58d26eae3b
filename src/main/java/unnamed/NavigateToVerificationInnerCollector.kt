/*
 * Collects the signal flow with a new emitter, which shows loading and then navigates.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class NavigateToVerificationInnerCollector(
    private val flow: Flow<Unit>,
    private val viewModel: BaseWebViewFragment3<*>
) {
    suspend fun collectIn(scope: CoroutineScope) {
        flow.collect(NavigateToVerificationEmitter(scope, viewModel))
    }
}

/*
 * On each signal, shows loading, waits half a second, then asks the callback to navigate to
 * verification.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class NavigateToVerificationEmitter(
    private val scope: CoroutineScope,
    private val viewModel: BaseWebViewFragment3<*>
) : kotlinx.coroutines.flow.FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        (viewModel.viewModel as CallbackViewModel).showLoading()
        // The collector stays suspended during this delay, so a later signal waits.
        kotlinx.coroutines.delay(TIME_TO_SHOW_LOADING)
        (viewModel.viewModel as CallbackViewModel).callback.navigateToVerification()
    }

    private companion object {
        val TIME_TO_SHOW_LOADING: Duration = 500.milliseconds
    }
}

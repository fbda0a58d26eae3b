/*
 * Forwards only true values to the view model's activation flow and drops false.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ActivationCollector(private val viewModel: PlatformViewModelBase) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) viewModel.activation.emit(true)
    }
}

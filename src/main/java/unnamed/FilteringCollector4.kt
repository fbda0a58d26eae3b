/*
 * Passes each value on to upstream only while viewModel.loadingState is true; other values are
 * silently dropped.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector4<T>(
    private val upstream: FlowCollector<T>,
    private val viewModel: AuthViewModelAbstract,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (viewModel.loadingState.value) {
            upstream.emit(value)
        }
    }
}

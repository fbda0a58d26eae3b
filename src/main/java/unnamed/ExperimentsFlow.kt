/*
 * Turns each signal from a shared Unit flow into a snapshot of the provider's finished experiment
 * results.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class ExperimentsFlow(
    private val source: MutableSharedFlow<Unit>,
    private val provider: ExperimentsProvider,
) : Flow<Map<String, ExperimentResult>> {

    override suspend fun collect(collector: FlowCollector<Map<String, ExperimentResult>>) {
        // Never returns normally, as shared flow collection never completes.
        source.collect(ExperimentsFilteringCollector(collector, provider))
    }
}

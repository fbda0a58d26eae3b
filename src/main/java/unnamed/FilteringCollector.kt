/*
 * Wraps a downstream collector and passes on only values equal to the experiment's loadEvent,
 * which is read again on every emit. All other values are dropped.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector1<T> : FlowCollector<T> {
    private val upstream:       FlowCollector<T>
    private val scope:          CoroutineScope
    private val experiment:     ManuallyLoadedMultiVariantExperiment

    constructor(
        upstream: FlowCollector<T>,
        scope: CoroutineScope,
        experiment: ManuallyLoadedMultiVariantExperiment,
    ) {
        this.upstream = upstream
        this.scope = scope
        this.experiment = experiment
    }

    // Forwards only values equal to the experiment's current load event.
    override suspend fun emit(value: T) {
        // An exception while reading loadEvent or comparing is caught here, so getOrNull gives
        // null and the value is dropped instead of failing the flow.
        val result = runCatching {
            val currentVariantId = experiment.loadExperimentProvider.loadEvent
            value == currentVariantId
        }
        if (result.getOrNull() == true) {
            upstream.emit(value)
        }
    }
}

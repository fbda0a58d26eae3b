/*
 * Turns the provider's stream of indicator lists into several derived streams about the first
 * active indicator. Each list is reduced to its first active entry or null, and consecutive
 * repeats are dropped. That single stream is then mapped into the indicator, the indicator with
 * nulls skipped, and its params. currentIndicator is shared and starts collecting in AppScope as
 * soon as the object is built. The other flows are cold and rerun the whole chain for each
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class CurrentIndicatorProvider(provider: IndicatorProvider) {
    val stateFlow: Flow<IndicatorWithParams?>

    val currentIndicator: StateFlow<IndicatorDescriptor?>
    val indicatorValueFlow: Flow<IndicatorParam?>
    val indicatorFlow: Flow<IndicatorDescriptor>

    init {
        // Because of distinctUntilChanged, a new list whose first active entry equals the previous
        // one emits nothing downstream.
        stateFlow = ActiveIndicatorFlow(provider.fullList).distinctUntilChanged()
        indicatorFlow = IndicatorNotNullFlow(
            stateFlow
        ).distinctUntilChanged()
        // The eager start keeps currentIndicator.value current even when nothing subscribes, and
        // it reads null until the first list arrives.
        currentIndicator = IndicatorFlow(stateFlow).stateIn(
            AppScope,
            SharingStarted.Eagerly,
            null
        )
        indicatorValueFlow = IndicatorValueFlow(stateFlow).distinctUntilChanged()
    }

    private class ActiveIndicatorFlow(val source: Flow<List<IndicatorWithParams>>) :
        Flow<IndicatorWithParams?> {
        override suspend fun collect(collector: FlowCollector<IndicatorWithParams?>) {
            source.collect(ActiveIndicatorCollector(collector))
        }

        // Emits the first indicator of the list that is active, or null
        private class ActiveIndicatorCollector<T>(val collector: FlowCollector<IndicatorWithParams?>) :
            FlowCollector<T> {
            override suspend fun emit(value: T) {
                // An empty list, or a list with no active entry, emits null, which the derived
                // flows below treat as no current indicator.
                collector.emit(
                    (value as kotlin.collections.List<IndicatorWithParams>).firstOrNull(
                    ){ indicatorWithParams -> indicatorWithParams.indicator.isActive }
                )
            }
        }
    }

    private class IndicatorNotNullFlow(val source: Flow<IndicatorWithParams?>) :
        Flow<IndicatorDescriptor> {
        override suspend fun collect(collector: FlowCollector<IndicatorDescriptor>) {
            source.collect(IndicatorNotNullCollector(collector))
        }

        private class IndicatorNotNullCollector(val collector: FlowCollector<IndicatorDescriptor>) :
            FlowCollector<IndicatorWithParams?> {
            override suspend fun emit(value: IndicatorWithParams?) {
                // Both a null value and a value whose indicator is null are dropped, so
                // indicatorFlow never emits null and stays silent while nothing is active.
                if (value?.indicator != null) {
                    collector.emit(value.indicator)
                }
            }
        }
    }

    private class IndicatorValueFlow(val source: Flow<IndicatorWithParams?>) :
        Flow<IndicatorParam?> {
        override suspend fun collect(collector: FlowCollector<IndicatorParam?>) {
            source.collect(IndicatorValueCollector(collector))
        }

        private class IndicatorValueCollector(val collector: FlowCollector<IndicatorParam?>) :
            FlowCollector<IndicatorWithParams?> {
            override suspend fun emit(value: IndicatorWithParams?) {
                // A null state maps to null params, so collectors can see when the active
                // indicator goes away.
                collector.emit(value?.params)
            }
        }
    }

    private class IndicatorFlow(val source: Flow<IndicatorWithParams?>) :
        Flow<IndicatorDescriptor?> {
        override suspend fun collect(collector: FlowCollector<IndicatorDescriptor?>) {
            source.collect(IndicatorCollector(collector))
        }

        private class IndicatorCollector(val collector: FlowCollector<IndicatorDescriptor?>) :
            FlowCollector<IndicatorWithParams?> {
            override suspend fun emit(value: IndicatorWithParams?) {
                collector.emit(value?.indicator)
            }

        }
    }
}

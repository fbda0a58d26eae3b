/*
 * Keeps feature flag values in a concurrent map and announces each load through a replaying signal
 * flow. Callers can read one flag at once, wait for a flag to appear, or collect the whole map
 * after each load. Both custom flows turn each Unit signal into a fresh read of the map when it
 * arrives, so they see values as they stand at that moment. Because the last signal is replayed, a
 * collector that starts after a load reads the map immediately.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlag
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FeatureFlagsProviderBase : FeatureFlagsProvider {
    /**
     * Loads merge into this map and keys are never removed, so a later load only adds or
     * overwrites entries.
     */
    private val featureValues = ConcurrentHashMap<String, Any>()
    // Signals that a new set of values has been loaded; the last signal is replayed to new collectors
    private val valueFlow = MutableSharedFlow<Unit>(replay = 1)
    private val valuesFlow = ValuesFlow(valueFlow, this)

    override fun setLoadedResult(values: Map<String, Any>) {
        // Every entry is written before the signal is launched, so a collector woken by it reads
        // the new values.
        values.forEach { (key, value) -> featureValues[key] = value }
        // Emitting from AppScope lets this non-suspending method signal without suspending its
        // caller.
        AppScope.launch { valueFlow.emit(Unit) }
    }

    override fun <T> getFlagValue(featureFlag: FeatureFlag): T? {
        // A key that was never loaded gives null.
        return featureValues[featureFlag.flagName] as? T
    }

    override suspend fun <T> awaitFeatureFlagValue(flag: FeatureFlag): T {
        // Suspends until some load makes the flag non-null; with the replayed signal, a flag
        // loaded earlier returns at once. If no load ever sets it, the call keeps waiting.
        return FlagValueFlow(valueFlow, this, flag).filterNotNull().first() as T
    }

    override fun getValuesFlow() = valuesFlow

    // Emits the whole value map on every load signal
    class ValuesFlow(
        val source: SharedFlow<Unit>,
        private val provider: FeatureFlagsProviderBase
    ) : Flow<ConcurrentHashMap<String, Any>> {

        class ValuesEmitter(
            val collector: FlowCollector<ConcurrentHashMap<String, Any>>,
            private val provider: FeatureFlagsProviderBase
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Passes the provider's own map instance, so collectors also observe later writes
                // to it.
                collector.emit(provider.featureValues)
            }
        }

        override suspend fun collect(collector: FlowCollector<ConcurrentHashMap<String, Any>>) {
            source.collect(ValuesEmitter(collector, provider))
        }
    }

    // Emits the current value of one flag on every load signal
    class FlagValueFlow(
        val source: SharedFlow<Unit>,
        private val provider: FeatureFlagsProviderBase,
        private val flag: FeatureFlag
    ) : Flow<Any?> {

        class FlagValueMapper(
            val collector: FlowCollector<Any?>,
            private val provider: FeatureFlagsProviderBase,
            private val flag: FeatureFlag
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Reads the flag at signal time, giving null until a load contains it;
                // awaitFeatureFlagValue filters those nulls out.
                collector.emit(provider.getFlagValue<Any>(flag))
            }
        }

        override suspend fun collect(collector: FlowCollector<Any?>) {
            source.collect(FlagValueMapper(collector, provider, flag))
        }
    }
}

/*
 * Stores experiment results in a concurrent map and signals each change through a replaying Unit
 * flow. Posting a result writes the map, then emits a signal from AppScope, and waiting callers
 * and the experiment flow re-read the map on every signal. Because the signal flow replays one
 * value, a new collector reads the map at once if any signal was emitted before.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ExperimentsProvider : ExperimentsProviderApi {

    internal val experimentResults = ConcurrentHashMap<String, ExperimentResult>()
    private val experimentChanges = MutableSharedFlow<Unit>(replay = 1)
    private val _experimentFlow = ExperimentsFlow(experimentChanges, this)

    override val experimentFlow: Flow<Map<String, ExperimentResult>>
        get() = _experimentFlow

    override suspend fun enabled(experiment: ExperimentType): ExperimentEnabled =
        awaitExperimentResult(experiment).mapToEnabled()

    /**
     * A missing key counts as Loading, which maps to not enabled.
     */
    override fun enabledNow(experimentType: ExperimentType): ExperimentEnabled =
        experimentResults.getOrDefault(experimentType.key, ExperimentResult.Loading).mapToEnabled()

    override fun experimentStep(): ExperimentStep {
        return ExperimentStep(_experimentFlow)
    }

    override fun postExperimentResult(experimentType: Experiment, experimentResult: ExperimentResult) {
        experimentResults[experimentType.name] = experimentResult
        AppScope.launch { experimentChanges.emit(Unit) }
    }

    override suspend fun load() {
        experimentChanges.emit(Unit)
    }

    override suspend fun awaitExperimentResult(experiment: Experiment): ExperimentResult {
        // Checks the map on the replayed signal and on each later one, returning the first
        // non-null result.
        return experimentChanges
            .mapNotNull { experimentResults[experiment.name] }
            .first()
    }

    companion object {
        private fun ExperimentResult.mapToEnabled(): ExperimentEnabled =
            when (this) {
                is ExperimentResult.Enabled -> ExperimentEnabled(this.enabled)
                ExperimentResult.Loading, ExperimentResult.Disabled -> ExperimentEnabled(false)
            }
    }
}

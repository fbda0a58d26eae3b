package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Holds the results of the app's experiments by experiment name, as they are posted, and lets
 * callers read them at once or wait for them.
 */
interface ExperimentsProviderApi {
    /** Every final (enabled or disabled) result, by experiment name, on each change. */
    val experimentFlow: Flow<Map<String, ExperimentResult>>

    suspend fun enabled(experiment: ExperimentType): ExperimentEnabled

    fun enabledNow(experimentType: ExperimentType): ExperimentEnabled

    fun experimentStep(): ExperimentStep

    fun postExperimentResult(experimentType: Experiment, experimentResult: ExperimentResult)

    suspend fun awaitExperimentResult(experiment: Experiment): ExperimentResult

    /** Publishes the results held so far, so that collectors get a first snapshot at once. */
    suspend fun load()
}

/** The same provider under the name some callers take it by. */
typealias ExperimentsProvider2 = ExperimentsProviderApi

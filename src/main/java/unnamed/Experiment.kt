package unnamed

import kotlinx.coroutines.flow.Flow

/** An experiment, known to the provider by its name; its key is the same name. */
interface Experiment {
    val name: String

    val key: String
        get() = name
}

/** Experiment under the name some callers take it by. */
typealias ExperimentType = Experiment

/** Whether an experiment counts as on; loading and disabled both count as off. */
data class ExperimentEnabled(val enabled: Boolean)

/** The provider's results flow, handed to a step that waits on experiments. */
class ExperimentStep(val experiments: Flow<Map<String, ExperimentResult>>)

package unnamed

/** An experiment's state: still loading, or loaded as disabled or as enabled (true or false). */
sealed interface ExperimentResult {
    object Loading : ExperimentResult

    object Disabled : ExperimentResult

    data class Enabled(val enabled: Boolean) : ExperimentResult
}

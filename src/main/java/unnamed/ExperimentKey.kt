package unnamed

/**
 * The robot screen's experiments, each known to the experiments provider by its name.
 */
enum class ExperimentKey : Experiment {
    CURRENT_INVESTMENT,
    AI_STRATEGY
}

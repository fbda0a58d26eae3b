package unnamed

/** The group a user falls in for the knowledge-base experiment on the support screen. */
enum class ExperimentGroup {
    CONTROL_GROUP,
    TEST_GROUP
}

/** The knowledge-base experiment, known to the experiments provider by its name. */
object KnowledgeBaseExperiment : Experiment {
    override val name: String = "KNOWLEDGE_BASE"
}

/** The experiments provider under the name the support screen takes it by. */
typealias ExperimentProviderApi = ExperimentsProviderApi

/**
 * Reads the knowledge-base experiment's group from the provider as it stands: enabled is the test
 * group; loading, disabled or not posted is the control group.
 */
object ExperimentFetcher {
    fun fetch(provider: ExperimentsProviderApi): ExperimentGroup =
        if (provider.enabledNow(KnowledgeBaseExperiment).enabled) ExperimentGroup.TEST_GROUP else ExperimentGroup.CONTROL_GROUP
}

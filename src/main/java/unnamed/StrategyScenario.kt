package unnamed

/**
 * The arms of the strategy_selection experiment, in the order StrategyPreference reads them: the
 * control (optimal), conservative, fixed.
 */
enum class StrategyScenario { OPTIMAL, CONSERVATIVE, FIXED }

private object StrategySelectionExperimentType : Experiment {
    override val name = "strategy_selection"
}

/** The user's arm: conservative while the experiment is on for them, else the control. */
fun ExperimentsProviderApi.fetchStrategyScenario(): StrategyScenario =
    if (enabledNow(StrategySelectionExperimentType).enabled) StrategyScenario.CONSERVATIVE else StrategyScenario.OPTIMAL

/**
 * The strategy used while none is stored: the feature flags' default, else the experiment arm's;
 * kept in strategyStorage so that it is worked out once.
 */
suspend fun StrategyPreference.loadDefaultStrategy(): StrategyType =
    (featureFlagValueManager.getDefaultStrategy()?.let { flagged ->
        when (flagged) {
            Strategy.FIXED -> StrategyType.FIXED
            Strategy.CONSERVATIVE -> StrategyType.CONSERVATIVE
            Strategy.OPTIMAL -> StrategyType.OPTIMAL
            Strategy.AGGRESSIVE -> StrategyType.AGGRESSIVE
        }
    } ?: resolveStrategy()).also { strategyStorage.setStrategy(it) }

/*
 * Reads the default-strategy experiment and picks the Strategy with a matching value, falling back
 * to OPTIMAL_DEFAULT on failure or when no value matches.
 */
package unnamed

internal suspend fun resolveStrategy(experimentsProviderApi: ExperimentsProviderApi): Strategy {
    return when(val result = experimentsProviderApi.getExperimentResult(StrategyKey.DEFAULT_STRATEGY_TEST_BINOMO)) {
        is ExperimentResult.Success ->
            Strategy.entries.find { it.value == result.value } ?:
                Strategy.OPTIMAL_DEFAULT
        else -> Strategy.OPTIMAL_DEFAULT
    }
}

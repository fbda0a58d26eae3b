/*
 * Stores the selected strategy as an Int preference and exposes it as a flow, and separately maps
 * the experiments service's scenario to a strategy.
 */
package unnamed

abstract class StrategyPreference(
    val preferencesRepository: PreferencesRepository,
    val experimentsProviderApi: ExperimentsProviderApi,
    val featureFlagValueManager: FeatureFlagValueManager,
) : PreferenceDelegate<StrategyType, Int>(preferencesRepository), StrategySelectionUseCase {

    /**
     * Built on first use from the stored Int, so repeated getStrategyFlow calls return the same
     * flow.
     */
    private val strategyFlow by lazy {
        StrategySelectionFlow(
            preferencesRepository.getInt(this),
            this,
        )
    }

    override fun getStrategyFlow(): ValueStream<StrategyType> = strategyFlow

    /** The stored strategy's id under [key]. */
    private val storedId by lazy {
        object : KeyedUseCase<Int> {
            override val keyName = this@StrategyPreference.key.name
            override val key = this@StrategyPreference.key
            /**
             * Reads with nothing stored yield -1.
             */
            override val defaultValue = -1
        }
    }

    override suspend fun insert(strategy: () -> StrategyType) {
        // Stores the id of the strategy the lambda returns.
        preferencesRepository.write(storedId) { strategy().id }
    }

    override suspend fun delete() {
        preferencesRepository.remove(key)
    }

    suspend fun resolveStrategy(): StrategyType {
        val scenario = experimentsProviderApi.fetchStrategyScenario()
        // Scenario ordinals 0 to 2 map to OPTIMAL, CONSERVATIVE and FIXED; any other ordinal
        // throws NoWhenBranchMatchedException.
        return when (scenario.ordinal) {
            0 -> StrategyType.OPTIMAL
            1 -> StrategyType.CONSERVATIVE
            2 -> StrategyType.FIXED
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

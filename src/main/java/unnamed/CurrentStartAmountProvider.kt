package unnamed

import kotlinx.coroutines.flow.first

/**
 * The values a robot session starts from: the start amount of the account mode (the one typed in
 * the robot's options part and stored for that account, else the trading defaults' initial amount:
 * the INITIAL_BET_REAL/DEMO flags, or the config's initBet) and the initial bet time in minutes (the
 * INITIAL_BET_TIME flag, one minute while the flags are local).
 */
class CurrentStartAmountProvider(
    override val accountRepository: AccountModeSelectionUseCase,
    private val tradingDefaultsProvider: TradingDefaultsProvider,
    private val featureFlagValueManager: FeatureFlagValueManager,
    private val demoAmount: PreferenceValue? = null,
    private val realAmount: PreferenceValue? = null,
) : StartAmountProvider {

    override suspend fun getAmount(mode: AccountMode): Double {
        val stored = (if (mode == AccountMode.DEMO) demoAmount else realAmount)?.flow?.first() ?: 0L
        return if (stored > 0) stored.toDouble() else tradingDefaultsProvider.getInitialAmount(mode)
    }

    override suspend fun getDuration(): Long = featureFlagValueManager.awaitBetTimeInSeconds(60) / 60L
}

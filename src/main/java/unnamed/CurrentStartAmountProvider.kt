package unnamed

/**
 * The values a robot session starts from: the initial bet of the account mode (the trading
 * defaults' initial amount: the INITIAL_BET_REAL/DEMO flags, or the config's initBet) and the
 * initial bet time in minutes (the INITIAL_BET_TIME flag, one minute while the flags are local).
 */
class CurrentStartAmountProvider(
    override val accountRepository: AccountModeSelectionUseCase,
    private val tradingDefaultsProvider: TradingDefaultsProvider,
    private val featureFlagValueManager: FeatureFlagValueManager,
) : StartAmountProvider {

    override suspend fun getAmount(mode: AccountMode): Double = tradingDefaultsProvider.getConversionRate(mode)

    override suspend fun getDuration(): Long = featureFlagValueManager.awaitBetTimeInSeconds(60) / 60L
}

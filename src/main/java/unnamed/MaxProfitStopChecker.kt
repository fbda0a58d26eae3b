/*
 * Decides whether trading should stop because the profit limit has been reached. isTriggered
 * compares the context's profit with getMaximumProfit. When the limit switch is off, that limit is
 * Long.MAX_VALUE. Otherwise it is the user-set limit for the current account mode, or that mode's
 * default when none is stored.
 */
package unnamed

import kotlinx.coroutines.flow.first

class MaxProfitStopChecker(
    val tradingDefaultsProvider: TradingDefaultsProvider,
    val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    val profitLimitUseCase: ProfitLimitUseCase
) : StopCheckerEntry() {
    override suspend fun isTriggered(context: StopCheckContext): Boolean =
        isMaxProfitReached(context)

    private suspend fun isMaxProfitReached(context: StopCheckContext): Boolean =
        context.profit >= getMaximumProfit()

    suspend fun currentMaxProfit(): Long {
        // The current values: these flows never complete, so their first value is the current one.
        val accountMode = accountModeSelectionUseCase.observeAccountMode().value
        // Every mode other than DEMO uses the real-account limit and default.
        return if (accountMode == AccountMode.DEMO) {
            // A null stored limit falls back to the provider's default, converted to Long.
            profitLimitUseCase.demoMaxProfit().first()
                ?: tradingDefaultsProvider.getMaxProfit(AccountMode.DEMO).toLong()
        } else {
            profitLimitUseCase.realMaxProfit().first()
                ?: tradingDefaultsProvider.getMaxProfit(AccountMode.REAL).toLong()
        }
    }


    /**
     * Example: with the switch off, isTriggered is true only when profit equals Long.MAX_VALUE.
     */
    suspend fun getMaximumProfit(): Long =
        if (!profitLimitUseCase.isChecked.first()) Long.MAX_VALUE else currentMaxProfit()
}

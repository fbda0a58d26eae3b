package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Provides the loss and profit trading limits of investment trading as flows
 * of [TradingProfitLimit] models.
 *
 *
 * @param appData An instance of [AppData] used to get the currency flows
 * of the accounts.
 * @property tradingDefaultsProvider An instance of [TradingDefaultsProvider]
 * used to get the default limit values when no limit is set.
 * @param accountModeSelectionUseCase An instance of [AccountModeSelectionUseCase]
 * used to observe whether trading should be done with a real or demo account.
 * @param profitLimitUseCase An instance of [ProfitLimitUseCase]
 * used to observe whether profit trading limits are enabled, and also to
 * observe the trading limit set.
 * @param lossLimitUseCase An instance of [LossLimitUseCase]
 * used to observe whether loss trading limits are enabled, and also to
 * observe the trading limit set.
 */
class InvestmentTradingLimitsProviderBase(
    appData: AppData,
    private val tradingDefaultsProvider: TradingDefaultsProvider,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
    profitLimitUseCase: ProfitLimitUseCase,
    lossLimitUseCase: LossLimitUseCase,
) : InvestmentTradingLimitsProviderApi {

    /**
     * Loss limits reuse the TradingProfitLimit model; only the icons differ from the profit flow.
     */
    override val tradingLossLimit: Flow<TradingProfitLimit>
    override val tradingProfitLimit: Flow<TradingProfitLimit>

    /**
     * Both flows are built once here and are cold, so nothing is observed until a collector
     * subscribes.
     */
    init {
        val lossLimitEnabledFlow: Flow<Boolean> = lossLimitUseCase.isEnabled
        val lossLimitAmountFlow = lossLimitUseCase.realValue
            .combineAccountFlows(
                lossLimitUseCase.demoValue,
                accountModeSelectionUseCase,
                appData
            )
        val currencyCodeFlow = appData.currencyState
            .combineAccountFlows(
                appData.currencyFlow,
                accountModeSelectionUseCase,
                appData
            )
        // combine emits only after the enabled, amount and currency flows have each emitted once,
        // then again whenever any of them changes.
        val currentTradingLossLimitFlow: Flow<TradingProfitLimit> = combine(
            lossLimitEnabledFlow,
            lossLimitAmountFlow,
            currencyCodeFlow,
        ) { isLossLimitEnabled, lossAmount, currencyCode ->
            val statusText = if (isLossLimitEnabled) {
                StringResourceIds.on_text
            } else {
                StringResourceIds.off_text
            }
            val statusIcon = if (isLossLimitEnabled) {
                DrawableIds2.ic_loss_limit_on
            } else {
                DrawableIds2.ic_loss_limit_off
            }

            // A null stored amount falls back to the default loss limit; a stored 25 becomes 25.0.
            val lossAmountValue = lossAmount.value?.toDouble() ?: tradingDefaultsProvider.defaultLossLimit(null)
            TradingProfitLimit(
                isEnable = isLossLimitEnabled,
                headerTextResId = statusText,
                currencyNumber = CurrencyNumber(lossAmountValue, currencyCode.value),
                iconResId = statusIcon
            )
        }

        this.tradingLossLimit = currentTradingLossLimitFlow

        // The profit enabled state comes from isChecked, while the loss side uses isEnabled.
        val profitLimitEnabledFlow: Flow<Boolean> = profitLimitUseCase.isChecked
        val profitLimitAmountFlow = profitLimitUseCase.realValue
            .combineAccountFlows(
                profitLimitUseCase.demoValue,
                accountModeSelectionUseCase,
                appData
            )
        // This builds its own currency flow instead of reusing currencyCodeFlow, so the two limit
        // flows do not share one upstream.
        val currentTradingProfitLimitFlow: Flow<TradingProfitLimit> = combine(
            profitLimitEnabledFlow,
            profitLimitAmountFlow,
            appData.currencyState
                .combineAccountFlows(
                    appData.currencyFlow,
                    accountModeSelectionUseCase,
                    appData
                ),
        ) { isProfitLimitEnabled, profitAmount, currencyCode ->
            val statusText = if (isProfitLimitEnabled) {
                StringResourceIds.on_text
            } else {
                StringResourceIds.off_text
            }
            val statusIcon = if (isProfitLimitEnabled) {
                DrawableIds2.ic_profit_limit_on
            } else {
                DrawableIds2.ic_profit_limit_off
            }

            // A null stored amount falls back to the default profit limit; a stored 40 becomes
            // 40.0.
            val profitAmountValue = profitAmount.value?.toDouble() ?: tradingDefaultsProvider.getMaxProfit(null)
            TradingProfitLimit(
                isEnable = isProfitLimitEnabled,
                headerTextResId = statusText,
                currencyNumber = CurrencyNumber(profitAmountValue, currencyCode.value),
                iconResId = statusIcon
            )
        }

        this.tradingProfitLimit = currentTradingProfitLimitFlow
    }

}

/*
 * Turns a shared trading property snapshot into the indicator robot's analytics payloads. Every
 * constructor dependency is passed unchanged to the RobotTradingReporter base, and this subclass
 * adds only the two builder overrides. Each override copies the CommonTradingProperty fields,
 * including the selected technical indicator, into its own payload shape. The event shape carries
 * display strings, while the summary shape keeps the raw values.
 */
package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi

class IndicatorRobotTradingReporter(
    appData: AppDataRepository,
    reporter: ReporterApi,
    currentIndicatorProvider: CurrentIndicatorProvider,
    currentAssetProvider: CurrentAssetProvider,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
    currencySignProvider: CurrencySignProvider,
    strategySelectionUseCase: StrategySelectionUseCase,
    realAmountUseCase: RealAmountUseCase,
    demoAmountUseCase: DemoAmountUseCase,
    betDurationUseCase: BetDurationUseCase,
    profitLimitUseCase: ProfitLimitUseCase,
    lossLimitUseCase: LossLimitUseCase,
    oneClickDealsUseCase: OneClickDealsUseCase,
    manualAssetSelectionEnabledUseCase: ManualAssetSelectionEnabledUseCase,
    eventsFlowsProvider: EventsFlowsProvider,
    convertCurrencyUseCase: ConvertCurrencyUseCase,
    context: Context,
):RobotTradingReporter(appData,
    reporter,
    currentIndicatorProvider,
    currentAssetProvider,
    accountModeSelectionUseCase,
    currencySignProvider,
    strategySelectionUseCase,
    realAmountUseCase,
    demoAmountUseCase,
    betDurationUseCase,
    profitLimitUseCase,
    lossLimitUseCase,
    oneClickDealsUseCase,
    manualAssetSelectionEnabledUseCase,
    eventsFlowsProvider,
    convertCurrencyUseCase,
    context
    ){
    /**
     * Builds the per-event payload as strings. Amounts go through formatNumber and the time is
     * stringified. A missing start balance or USD start balance becomes an empty string rather
     * than null. The daily profit fields are filled from startBalance and startBalanceUsd.
     */
    override fun buildEvent(property: CommonTradingProperty): TradingEventData = TradingEventData(
        selectedAsset = property.assetSelectionName,
        tradingStrategy = property.tradingStrategy,
        botSymbol = property.tradingAsset,
        selectedIndicator = property.technicalIndicator,
        startingDealAmount = property.startAmount.formatNumber(),
        dealCurrency = property.currency,
        start_unix_time = property.time.toString(),
        dailyProfit = property.startBalance?.formatNumber() ?: "",
        dailyUsdtProfit = property.startBalanceUsd?.formatNumber() ?: "",
        lossLimit = property.lossLimit,
        profitLimit = property.profitFilter,
        profitLimitSum = property.profitFilterSum,
        oneClickEnabled = property.oneClickDeals,
        start_deal_id = property.startDealId
    )

    /**
     * Maps the same fields as buildEvent but passes the values through unformatted. It keeps the
     * raw start amount and time, and nullable balances stay as they are, so consumers of the
     * summary must handle them.
     */
    override fun buildSummaryEvent(property: CommonTradingProperty): TradingSummaryData = TradingSummaryData(
        selectedAsset = property.assetSelectionName,
        tradingStrategy = property.tradingStrategy,
        botSymbol = property.tradingAsset,
        selectedIndicator = property.technicalIndicator,
        startingDealAmount = property.startAmount ,
        dealCurrency = property.currency,
        start_unix_time = property.time,
        dailyProfit = property.startBalance,
        dailyUsdtProfit = property.startBalanceUsd,
        lossLimit = property.lossLimit,
        profitLimit = property.profitFilter,
        profitLimitSum = property.profitFilterSum,
        oneClickEnabled = property.oneClickDeals,
        start_deal_id = property.startDealId
    )
}

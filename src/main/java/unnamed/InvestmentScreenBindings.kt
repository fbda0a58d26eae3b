package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import dagger.internal.Provider
import kotlinx.coroutines.launch

// The robot tab's investment parts that MainActivity's component builds: the current investment
// card and the active robot's connecting part, both over RobotInvestmentViewModel.

/** The robot screen's answers to the investment card: the trading chart, the stop, the summary sheet's button. */
private class InvestmentCallbacks(
    private val component: AppComponent2Impl,
    private val robotTrading: RobotTrading,
) : RobotCallbacks {
    private val router get() = component.routerHolderProvider.get().router

    // The summary sheet's button: the robot's state is reported again.
    override fun onInvestmentCompleted() = robotTrading.refresh(false)

    // The robot screen keeps no placeholder of its own behind the sheet.
    override fun showPlaceholder() = Unit

    override fun showChart() = router.navigateTo(component.screensProviderProvider.get().platform(), false)

    override fun showAssetParameters() = router.navigateTo(component.screensProviderProvider.get().assetParameters(), false)

    override fun onStopClick() {
        val sheets = component.robotStopSheets()
        component.mainActivityModule.activity.lifecycleScope.launch { sheets.stop(robotTrading) }
    }
}

/** The investment card's view model over the robot's trading, its trader and the app's chart graph. */
internal fun AppComponent2Impl.robotInvestmentViewModelFactory(): ViewModelFactory {
    val core = parentDependencies
    val app = parent
    return ViewModelFactory(mapOf(RobotInvestmentViewModel::class.java to javax.inject.Provider<ViewModel> {
        val robotTrading = robotTradingProvider.get()
        val trader = core.traderProvider.get()
        val appData = core.appDataRepositoryProvider.get()
        val accountMode = core.accountModeSelectionUseCaseProvider.get()
        val cached = app.networkModuleProvider.get()
        val prefs = core.preferencesStorageProvider.get()
        val progress = ProgressDataProviderBase(trader)
        RobotInvestmentViewModel(
            robotDialogsProvider.get(), InvestmentCallbacks(this, robotTrading), robotTrading, appData, core.reporterProvider.get(),
            app.authProviderProvider.get(), UnlockIndicatorsSheets(mainActivityModule.activity), IndicatorChartSource(),
            core.currentIndicatorProviderProvider.get(), RobotStrategiesList(core.contextModule.get(), appData),
            app.chartDataPointStreamProvider.get(), BBChartPosition(cached), app.trackerProviderProvider.get(),
            app.dataProviderProvider.get(), cached, progress, InvestmentStateProvider(robotTrading),
            InvestmentTradingLimitsProviderBase(
                appData, core.tradingDefaultsProviderProvider.get(), accountMode,
                ProfitLimitUseCaseBase(
                    prefs, RobotLimitKeys.profitChecked, RobotLimitKeys.profitReal, RobotLimitKeys.profitDemo, appData,
                    core.appDataProvider.get().ffLocalExperiment, core.featureFlagValueManagerProvider.get()
                ),
                PreferencesDataSource(prefs, RobotLimitKeys.lossEnabled, RobotLimitKeys.lossReal, RobotLimitKeys.lossDemo),
            ),
            InvestmentDirectionResProviderBase(robotTrading, progress), InvestmentAssetProvider(robotTrading),
            InvestmentProfitProviderBase(robotTrading, appData, accountMode, core.currencySignProviderProvider.get()), InvestmentAmountProvider(trader), InvestmentAccountModelProvider(appData, accountMode),
            core.isShowUseCaseProvider.get(), core.strategySelectionUseCaseProvider.get(),
            OneClickStopRobotPreference(prefs), core.experimentsProviderApiProvider.get(),
            CandleEntryCache(cached), PriceHistoryEntryMapper(), app.scheduleProviderProvider.get(),
            ChartPositionProvider<CandleEntry>(cached), ChartPositionProvider<CandleEntry>(cached),
            app.chartStartTimeProviderProvider.get(), core.featureFlagValueManagerProvider.get(),
        )
    }))
}

/** The robot tab's investment parts (TabPartsRegistry): the current investment card and the connecting part. */
internal fun AppComponent2Impl.investmentParts(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    RobotInvestmentPart::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val context = core.contextModule.get()
        val startTime = parent.chartStartTimeProviderProvider.get()
        RobotInvestmentPart(
            robotInvestmentViewModelFactory(),
            ChartUseCaseHolder(
                startTime, LineChartDataSetsFactory(ThemedContext(context, ChartLineDefaults()), startTime),
                BetChartHighlighter(ChartDataFactory(context, ChartLineDefaults()), startTime), MoveToChartEndUseCase(), AddLimitsOnChartUseCase(),
            ),
            // The "show on chart" group: the one in which the card makes its chart (while it searches
            // for a signal) and shows it while the robot invests.
            LossLimitRemovedExperiment(), HideChartLocalExperiment(showOnChart = true),
        )
    },
    ActiveRobotConnectingPart::class.java to Provider<BaseFragment> { ActiveRobotConnectingPart(robotInvestmentViewModelFactory()) },
)

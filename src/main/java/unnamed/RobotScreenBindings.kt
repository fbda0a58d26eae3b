package unnamed

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

// The robot screen's bindings that MainActivity's component builds: the robot session's stop
// checks over the stored risk limits, and the robot's screens.

/** The robot session's stop checks: the maximum profit, and the loss limit while it is one of them. */
internal fun AppComponent2Impl.robotStopChecks(): BetCheckFlow {
    val core = parentDependencies
    val prefs = core.preferencesStorageProvider.get()
    val appData = core.appDataRepositoryProvider.get()
    return MultipleStopChecker(
        core.tradingDefaultsProviderProvider.get(),
        core.accountModeSelectionUseCaseProvider.get(),
        PreferencesDataSource(prefs, RobotLimitKeys.lossEnabled, RobotLimitKeys.lossReal, RobotLimitKeys.lossDemo),
        ProfitLimitUseCaseBase(
            prefs, RobotLimitKeys.profitChecked, RobotLimitKeys.profitReal, RobotLimitKeys.profitDemo, appData,
            core.appDataProvider.get().ffLocalExperiment, core.featureFlagValueManagerProvider.get()
        ),
        LossLimitRemovedExperiment(),
    )
}

/** The robot's screens: the asset parameters (the traded asset, the AI's votes and their verdict). */
internal fun AppComponent2Impl.robotScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    AssetParametersFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        AssetParametersFragment(
            ViewModelFactory(mapOf(AssetParametersViewModel::class.java to javax.inject.Provider<ViewModel> {
                AssetParametersViewModel(
                    robotTradingProvider.get(), core.tradingAssetsProviderProvider.get(), core.appDataRepositoryProvider.get(),
                    core.accountModeSelectionUseCaseProvider.get(), core.tradingSessionFactory.get(),
                )
            })),
            core.historyRepositoryProvider.get(),
        )
    },
)

/** The robot tab's part fragments (TabPartsRegistry): the start/stop button. */
internal fun AppComponent2Impl.robotParts(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    RobotCommonActionPart::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val appData = core.appDataRepositoryProvider.get()
        val holder = CommonActionStateHolder()
        val router = CommonActionRouter(routerHolderProvider.get().router, screensProviderProvider.get(), holder)
        RobotCommonActionPart(ViewModelFactory(mapOf(RobotCommonActionViewModelBase::class.java to javax.inject.Provider<ViewModel> {
            RobotCommonActionViewModelBase(
                robotTradingProvider.get(), RobotAccountModeProvider(core.accountModeSelectionUseCaseProvider.get()),
                RobotDealChecks(appData), RobotDealDialog(robotDialogsProvider.get(), router), core.reporterProvider.get(),
                router, holder, appData, BetConfirmSheets(mainActivityModule.activity), core.traderProvider.get(),
                core.startAmountProviderProvider.get(), core.currentIndicatorProviderProvider.get(), robotStopSheets(),
            )
        })))
    },
)

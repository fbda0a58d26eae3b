package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dagger.internal.Provider

// The robot tab's risk-management and options parts that MainActivity's component builds: the loss
// limit and the maximum profit, stored where the session's stop checks (robotStopChecks) read them;
// the start amount and the trading time.

/** The risk-management part's ways out: the unlock sheet over the activity, and the account activation. */
class RiskManagementSheets(
    private val activity: FragmentActivity,
    private val sheetData: ViewPagerBottomSheetDataProvider,
    private val router: Router,
    private val screensProvider: ScreensProvider,
) : RiskManagementCallbacks {
    override fun openViewPagerBottomSheet() {
        DefaultBottomSheetFragment(sheetData, object : ItemCallbacks {
            override fun notifyCallback() = Unit
            override fun onConfirm() = Unit
            override fun onDismiss() = Unit
        }).show(activity.supportFragmentManager, "ViewPagerBottomSheet")
    }

    override fun openAccountActivation() {
        router.navigateTo(screensProvider.activation(), false)
    }
}

/** The robot tab's risk-management part and options part (TabPartsRegistry). */
internal fun AppComponent2Impl.robotRiskParts(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    RobotRiskManagementPart::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val prefs = core.preferencesStorageProvider.get()
        val appData = core.appDataRepositoryProvider.get()
        val reporter = core.reporterProvider.get()
        val modes = core.accountModeSelectionUseCaseProvider.get()
        val defaults = core.tradingDefaultsProviderProvider.get()
        val flags = core.featureFlagValueManagerProvider.get()
        val activity = mainActivityModule.activity
        RobotRiskManagementPart(ViewModelFactory(mapOf(RobotRiskManagementViewModelBase::class.java to javax.inject.Provider<ViewModel> {
            val profit = ProfitLimitUseCaseBase(
                prefs, RobotLimitKeys.profitChecked, RobotLimitKeys.profitReal, RobotLimitKeys.profitDemo, appData, appData.ffLocalExperiment, flags
            )
            val loss = PreferencesDataSource(prefs, RobotLimitKeys.lossEnabled, RobotLimitKeys.lossReal, RobotLimitKeys.lossDemo)
            val sheetData = ViewPagerBottomSheetData()
            RobotRiskManagementViewModelBase(
                RiskManagementSheets(activity, sheetData, routerHolderProvider.get().router, screensProviderProvider.get()),
                AnalyticsEvents(), appData, reporter, robotDialogsProvider.get(), RobotBottomSheetDialogsDataFactory(activity), sheetData,
                RiskLimitsUseCase(
                    reporter, appData, TradingAnalyticsEventsLocalExperiment(), ValidateInputUseCase(appData, defaults, modes), modes, profit, loss,
                ),
                defaults, LossLimitRemovedExperiment(), LossProfitLimitPopupExperiment(), modes, profit, loss, flags, appData.ffLocalExperiment,
            )
        })))
    },
    RobotOptionsFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val prefs = core.preferencesStorageProvider.get()
        val appData = core.appDataRepositoryProvider.get()
        val modes = core.accountModeSelectionUseCaseProvider.get()
        RobotOptionsFragment(ViewModelFactory(mapOf(RobotOptionsViewModel::class.java to javax.inject.Provider<ViewModel> {
            RobotOptionsViewModel(
                AmountValueUseCaseBase(
                    core.startAmountProviderProvider.get(), ValidateInputUseCase(appData, core.tradingDefaultsProviderProvider.get(), modes), modes,
                    TradingOptionsRealAmountKey(prefs), DemoAmountPreference(prefs),
                ),
                core.betDurationUseCaseProvider.get(), RouterNavigator(routerHolderProvider.get().router), core.reporterProvider.get(),
                TradingAnalyticsEventsLocalExperiment(),
            )
        }))) { timeSelectionSheet() }
    },
)

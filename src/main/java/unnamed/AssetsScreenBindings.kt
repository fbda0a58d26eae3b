package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import dagger.internal.Provider

// The robot tab's asset part and the trading assets sheet it opens, as MainActivity's component
// builds them.

/** The robot tab's asset part (TabPartsRegistry's assetsPart); its callbacks open the trading assets sheet over it. */
internal fun AppComponent2Impl.assetsParts(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    RobotAssetSelectionPart::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        lateinit var part: Fragment
        val callbacks = object : AssetSelectionCallbacks {
            override fun openDialogScreen() = tradingAssetsSheet().show(part.childFragmentManager, "TradingAssets")
        }
        RobotAssetSelectionPart(ViewModelFactory(mapOf(AssetSelectionViewModel::class.java to javax.inject.Provider<ViewModel> {
            AssetSelectionViewModel(
                callbacks, core.timeSelectionsProviderProvider.get(), core.tradingAssetsProviderProvider.get(),
                core.currentAssetProviderProvider.get(), core.betDurationUseCaseProvider.get(),
                core.manualAssetSelectionEnabledUseCaseProvider.get(),
            )
        }))).also { part = it }
    },
)

/** The trading assets sheet: a tapped asset becomes the robot's and closes the sheet. */
internal fun AppComponent2Impl.tradingAssetsSheet(): TradingAssetsBottomSheetFragment {
    val core = parentDependencies
    lateinit var sheet: TradingAssetsBottomSheetFragment
    val callback = object : TradingAssetCallback {
        override fun close() = sheet.dismiss()
    }
    sheet = TradingAssetsBottomSheetFragment(ViewModelFactory(mapOf(TradingAssetsBottomSheetViewModel::class.java to javax.inject.Provider<ViewModel> {
        TradingAssetsBottomSheetViewModel(
            core.tradingAssetsProviderProvider.get(), callback, core.reporterProvider.get(),
            TradingAnalyticsEventsLocalExperiment(), core.manualAssetSelectionEnabledUseCaseProvider.get(),
        )
    })))
    return sheet
}

/**
 * The trading assets sheet over the robot tab's asset part, as its tap opens it: now when the part
 * is up, else once it resumes (a deep link opens the robot tab right after).
 */
internal fun AppComponent2Impl.assetSelectionOnRobotTab() {
    val activityFragments = mainActivityModule.activity.supportFragmentManager
    fun FragmentManager.part(): RobotAssetSelectionPart? =
        fragments.firstNotNullOfOrNull { it as? RobotAssetSelectionPart ?: it.childFragmentManager.part() }
    activityFragments.part()?.takeIf { it.isResumed }?.let { return tradingAssetsSheet().show(it.childFragmentManager, "TradingAssets") }
    activityFragments.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f !is RobotAssetSelectionPart) return
            activityFragments.unregisterFragmentLifecycleCallbacks(this)
            tradingAssetsSheet().show(f.childFragmentManager, "TradingAssets")
        }
    }, true)
}

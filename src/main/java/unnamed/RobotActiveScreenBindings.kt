package unnamed

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

// The active robot's parts that MainActivity's component builds for the robot tab.

/** The robot tab's account selection (its demo and real cards) and the active robot's parameters part. */
internal fun AppComponent2Impl.robotActiveParts(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    HotCardAccountSelectionFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        HotCardAccountSelectionFragment(
            AccountResourceProvider(),
            ViewModelFactory(mapOf(RobotAccountSelectionViewModel::class.java to javax.inject.Provider<ViewModel> {
                RobotAccountSelectionViewModelBase(
                    core.appDataRepositoryProvider.get(),
                    object : AccountSelectionCallback, AccountCallbacks by accountCallbacks() {
                        override fun openAccountSelection() = accountSelectionSheet().show(mainActivityModule.activity.supportFragmentManager, "AccountSelection")
                    },
                    robotIndicatorStateProvider.get(),
                    accountSelectionEnabledProvider.get(), AccountModelProvider(), core.accountModeSelectionUseCaseProvider.get(),
                    core.currencySignProviderProvider.get(), robotTradingProvider.get(), robotBannerStateProvider.get(),
                    core.userRepositoryProvider.get(),
                )
            })),
        )
    },
    ActiveRobotParametersFragment::class.java to Provider<BaseFragment> {
        ActiveRobotParametersFragment(robotInvestmentViewModelFactory(), parentDependencies.experimentsProviderApiProvider.get())
    },
)

package unnamed

import dagger.internal.Provider

// The active robot's AI part that MainActivity's component builds, over the investment card's view
// model (shared through the activity) and the AI calculator's votes.

/** The robot tab's AI votes part (TabPartsRegistry's activeRobotAIPart). */
internal fun AppComponent2Impl.robotAiParts(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    ActiveRobotAiPartFragment::class.java to Provider<BaseFragment> {
        ActiveRobotAiPartFragment(robotInvestmentViewModelFactory(), parentDependencies.historyRepositoryProvider.get())
    },
)

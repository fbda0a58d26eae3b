package unnamed

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

// The robot tab's choice parts that MainActivity's component builds: the strategy part.

/** The robot tab's strategy part (TabPartsRegistry's strategiesPart). */
internal fun AppComponent2Impl.robotChooseParts(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    RobotStrategySelectionFragment::class.java to Provider<BaseFragment> {
        val core = parentDependencies
        val context = core.contextModule.get()
        val dialogs = RobotDialogManagerImpl(showAlertDialogUseCaseProvider.get())
        RobotStrategySelectionFragment(
            resourceProviderProvider.get(),
            ViewModelFactory(mapOf(RobotStrategiesViewModel::class.java to javax.inject.Provider<ViewModel> {
                RobotStrategiesViewModelBase(
                    core.reporterProvider.get(),
                    object : RobotStrategiesCallbacks {
                        override fun showInfoDialog(title: String, description: String) =
                            dialogs.showInfoDialog(description, title, "", false)
                    },
                    RobotBottomSheetDialogsDataFactory(context),
                    object : InstructionListSaveUseCase {},
                    RobotStrategiesList(context, core.appDataRepositoryProvider.get()),
                    core.strategySelectionUseCaseProvider.get(),
                    core.appDataProvider.get().ffLocalExperiment,
                )
            })),
            BottomSheetDialogCreator(),
        )
    },
)

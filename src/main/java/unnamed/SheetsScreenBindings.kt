package unnamed

import androidx.lifecycle.ViewModel

// The robot's sheets that MainActivity's component builds: the trading time sheet, which the
// options part's trading time opens.

/** The trading time sheet: a tapped time becomes the robot's bet duration and closes the sheet. */
internal fun AppComponent2Impl.timeSelectionSheet(): TimeSelectionBottomSheetFragment {
    val core = parentDependencies
    lateinit var sheet: TimeSelectionBottomSheetFragment
    sheet = TimeSelectionBottomSheetFragment(
        ViewModelFactory(mapOf(TimeSelectionViewModel::class.java to javax.inject.Provider<ViewModel> {
            TimeSelectionViewModel(core.timeSelectionsProviderProvider.get(), core.betDurationUseCaseProvider.get()) { sheet.dismiss() }
        })),
        DisabledTextColorProvider(core.contextModule.get()), BindingProviderFactory(),
    )
    return sheet
}

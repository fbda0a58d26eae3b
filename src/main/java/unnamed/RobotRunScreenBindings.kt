package unnamed

import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map

// The robot run's bindings that MainActivity's component builds: the stop warning sheet that a
// stop goes through, unless the one-click stop (the settings' switch) is on.

/** The stop warning's state: its texts, and the one-click stop switch as stored. */
class StopConfirmationParamsUseCase(
    private val resources: Resources,
    private val oneClickStop: BooleanPreferenceSource,
) : CreateStopConfirmationParamsUseCaseApi {
    override fun create(): DataStream<StopConfirmationParams> = oneClickStop.flow.map { checked ->
        StopWarningState(
            imageUrl = null,
            title = resources.getString(R.string.stop_warning_title),
            subtitle = resources.getString(R.string.stop_warning_subtitle),
            oneClickTitle = resources.getString(R.string.one_click_stop_text),
            oneClickDescription = resources.getString(R.string.one_click_stop_description),
            oneClickChecked = checked,
        )
    }
}

/**
 * A stop of the running robot: with the one-click stop on, the robot stops at once; else the stop
 * warning sheet asks first.
 */
class StopWarningSheets(
    private val activity: FragmentActivity,
    private val oneClickStop: BooleanPreferenceSource,
    private val sheet: () -> StopWarningBottomSheet,
) {
    suspend fun stop(robotTrading: RobotTrading) {
        if (oneClickStop.enabledFlow().last()) robotTrading.stop()
        else sheet().show(activity.supportFragmentManager, "stop_warning")
    }
}

/** The stop warning sheet's callbacks: the sheet closes itself, the screen is not told. */
private object StopWarningCallbacks : ItemCallbacks {
    override fun notifyCallback() = Unit
    override fun onConfirm() = Unit
    override fun onDismiss() = Unit
}

/** The robot's stop: the stop warning sheet over the activity, its view model over the robot's trading. */
internal fun AppComponent2Impl.robotStopSheets(): StopWarningSheets {
    val core = parentDependencies
    val activity = mainActivityModule.activity
    val oneClickStop = OneClickStopRobotPreference(core.preferencesStorageProvider.get())
    return StopWarningSheets(activity, oneClickStop) {
        val prefs = core.preferencesStorageProvider.get()
        val profitLimit = ProfitLimitUseCaseBase(
            prefs, RobotLimitKeys.profitChecked, RobotLimitKeys.profitReal, RobotLimitKeys.profitDemo, core.appDataRepositoryProvider.get(),
            core.appDataProvider.get().ffLocalExperiment, core.featureFlagValueManagerProvider.get()
        )
        StopWarningBottomSheet(
            ViewModelFactory(mapOf(RobotStopViewModel::class.java to javax.inject.Provider<ViewModel> {
                RobotStopViewModel(
                    StopWarningCallbacks, StopConfirmationParamsUseCase(activity.resources, oneClickStop), robotTradingProvider.get(),
                    oneClickStop, core.experimentsProviderApiProvider.get(), profitLimit,
                )
            })),
            core.reporterProvider.get(),
        )
    }
}

package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RobotStopViewModel(
    callbacks: ItemCallbacks,
    createStopConfirmationParamsUseCaseApi: CreateStopConfirmationParamsUseCaseApi,
    val robotTrading: RobotTrading,
    oneClickStopRobotUseCase: BooleanPreferenceSource,
    experimentProviderApi: ExperimentsProviderApi,
    profitLimitUseCase: ProfitLimitUseCase
) : CallbackComponent(callbacks) {

    val oneClickStopRobot: BooleanPreferenceSource = oneClickStopRobotUseCase

    /**
     * This is read once at construction, so an experiment toggled later does not change this
     * instance. It is true when either of the two experiments is enabled.
     */
    val hasExperiment: Boolean =
        experimentProviderApi.enabledNow(ExperimentKey.CURRENT_INVESTMENT).enabled || experimentProviderApi.enabledNow(
            ExperimentKey.AI_STRATEGY).enabled

    /**
     * The cast is unchecked at runtime, so a stream of a different element type fails only where a
     * value is read.
     */
    @Suppress("UNCHECKED_CAST")
    val profitLimitChecked: DataStream<Boolean> = profitLimitUseCase.isChecked as DataStream<Boolean>

    val stopConfirmationParams: DataStream<StopConfirmationParams> = createStopConfirmationParamsUseCaseApi.create()

    /** Stop on the warning sheet: the robot stops. */
    fun onStopClick() = robotTrading.stop()

    /** The sheet's one-click stop switch: later stops skip the sheet while it is on. */
    fun setOneClickStop(checked: Boolean) {
        // Returns at once. The work runs in viewModelScope and is cancelled if the view model is
        // cleared first.
        viewModelScope.launch { OneClickStopCoroutine(this@RobotStopViewModel, checked)() }
    }
}

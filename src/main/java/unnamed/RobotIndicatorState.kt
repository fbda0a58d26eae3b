package unnamed

import kotlinx.coroutines.flow.StateFlow

/** What the robot screen shows: the default indicators, a robot run, or the real account's activation. */
enum class RobotIndicatorState {
    DefaultIndicators,
    Trading,
    RealAccountActivation
}

/** Holds the robot screen's state; setting it moves every screen part that follows it. */
interface IndicatorStateProvider {
    fun setState(state: RobotIndicatorState)

    fun getState(): StateFlow<RobotIndicatorState>
}

/** The robot screen's state holder under the name its view models take. */
typealias RobotScreenStateProviderBase = IndicatorStateImpl

/** The current indicator with its parameters, under the name the robot view models take. */
typealias CurrentIndicatorParamsProvider = CurrentIndicatorProvider

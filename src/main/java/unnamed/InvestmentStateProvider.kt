package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/** The robot's current investment as the robot screen shows it. */
sealed class CurrentInvestmentActiveState {
    /** The robot's trading is not set up yet. */
    object Loading : CurrentInvestmentActiveState()

    /** Set up, but no asset can be traded. */
    object Error : CurrentInvestmentActiveState()

    /** Ready to trade. */
    object Active : CurrentInvestmentActiveState()
}

/** Follows the robot's trading: loading until it is set up, then active or, with no asset, an error. */
class InvestmentStateProvider(private val robotTrading: RobotTrading) : InvestmentStateProviderApi {
    fun state(): Flow<CurrentInvestmentActiveState> =
        combine(robotTrading.isLoaded, robotTrading.isReady) { loaded, ready ->
            when {
                !loaded -> CurrentInvestmentActiveState.Loading
                !ready -> CurrentInvestmentActiveState.Error
                else -> CurrentInvestmentActiveState.Active
            }
        }

    /** The running robot's link: connecting until its trading is set up, then searching for a signal or investing. */
    override fun getState(): Flow<PlatformConnectionState> =
        combine(robotTrading.isLoaded, robotTrading.searchFlow) { loaded, searching ->
            when {
                !loaded -> PlatformConnectionState.Connecting
                searching -> PlatformConnectionState.SearchingForSignal
                else -> PlatformConnectionState.Investing
            }
        }

    /** Whether the robot's investment runs now. */
    override fun getStateFlow(): StateFlow<Boolean> = robotTrading.isRunning
}

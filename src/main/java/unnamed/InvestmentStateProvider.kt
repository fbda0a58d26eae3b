package unnamed

import kotlinx.coroutines.flow.Flow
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
class InvestmentStateProvider(private val robotTrading: RobotTrading) {
    fun state(): Flow<CurrentInvestmentActiveState> =
        combine(robotTrading.isLoaded, robotTrading.isReady) { loaded, ready ->
            when {
                !loaded -> CurrentInvestmentActiveState.Loading
                !ready -> CurrentInvestmentActiveState.Error
                else -> CurrentInvestmentActiveState.Active
            }
        }
}

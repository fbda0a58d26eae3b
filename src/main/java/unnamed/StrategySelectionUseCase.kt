package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The betting strategy the user has selected for the robot.
 */
fun interface StrategySelectionUseCase {
    fun getStrategyFlow(): Flow<StrategyType>
}

package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The betting strategy the user has selected for the robot.
 */
fun interface StrategySelectionUseCase {
    fun getStrategyFlow(): Flow<StrategyType>

    /** Stores the strategy [strategy] gives as the user's choice. */
    suspend fun insert(strategy: () -> StrategyType) {}

    /** Drops the stored choice, so the default strategy applies again. */
    suspend fun delete() {}
}

/** The selected strategy, as the strategy part reads it. */
val StrategySelectionUseCase.strategyFlow: Flow<StrategyType>
    get() = getStrategyFlow()

package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Ids of robot bets not yet sent to the backend.
 */
interface UnsentBetIdsUseCase {
    val unsentBetIds: Flow<Set<Long>>
}

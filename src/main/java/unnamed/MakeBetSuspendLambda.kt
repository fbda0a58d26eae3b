package unnamed

import kotlinx.coroutines.flow.Flow

class MakeBetSuspendLambda(
    private val flow: Flow<BetResult2>
): suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /**
     * Hands back the bet-result flow passed through distinctFlow; nothing is collected here.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        return flow.distinctFlow()
    }
}

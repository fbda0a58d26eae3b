package unnamed

import com.api.core.backend.repositories.trading.models.common.BetResult as BetResult2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class MakeBetSuspendLambda(
    private val flow: Flow<BetResult2>
): suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /**
     * Hands back the bet-result flow passed through distinctUntilChanged (the library copy
     * FlowUtilsKt names it distinctFlow); nothing is collected here.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        return flow.distinctUntilChanged()
    }
}

/*
 * Exposes the user state as a flow of balance strings: each collection subscribes to the state and
 * passes every user value through BalanceValueMapper.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class BalanceFlowValueSource(
    private val userState: MutableStateFlow<CommonUser?>,
    private val owner: BalanceSessionValue,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        userState.collect(BalanceValueMapper(collector, owner))
    }
}

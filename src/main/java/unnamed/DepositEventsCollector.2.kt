/*
 * Feeds each DepositEvent from a flow of event batches through DepositEventsEmitter, which
 * converts it, to the given MakeDepositResponseImpl collector.
 */
package unnamed

import com.welmefen.core.backend.modelsResponse.MakeDepositResponseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DepositEventsCollector(
    private val flow: Flow<List<DepositEvent>>,
) {
    suspend fun collectTo(
        collector: FlowCollector<MakeDepositResponseImpl>
    ) {
        flow.collect(
            DepositEventsEmitter(collector)
        )
    }
}

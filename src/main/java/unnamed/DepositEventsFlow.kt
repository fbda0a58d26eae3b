/*
 * Exposes an untyped source as a typed flow of deposit results by collecting it through
 * DepositEventsCollector.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import com.api.core.backend.domain.models.resultModels.CommonResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DepositEventsFlow(
    private val source : Flow<*>
) : Flow<CommonResult<CommonMakeDeposit>> {

    /**
     * Each collect call collects source again with a fresh adapter, and cast failures propagate
     * from here.
     */
    override suspend fun collect(collector: FlowCollector<CommonResult<CommonMakeDeposit>>) {
        source.collect(
            collector = DepositEventsCollector(
                downstream = collector
            )
        )
    }

}

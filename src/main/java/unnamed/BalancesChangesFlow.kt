/*
 * Exposes an untyped source as a typed flow of balance updates by collecting it through
 * BalancesChangesCollector.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.CommonUpdateBalances
import com.api.core.backend.domain.models.resultModels.CommonResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BalancesChangesFlow(
    private val source : Flow<*>
) : Flow<CommonResult<CommonUpdateBalances>> {

    /**
     * Each collect call collects source again with a fresh adapter, so exceptions from the
     * adapter's casts propagate from here.
     */
    override suspend fun collect(collector: FlowCollector<CommonResult<CommonUpdateBalances>>) {
        source.collect(
            collector = BalancesChangesCollector(
                downstream = collector
            )
        )
    }

}

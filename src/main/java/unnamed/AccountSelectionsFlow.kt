/*
 * Wraps any upstream flow so that collecting it runs each value through
 * AccountSelectionsCollector, which turns the values into typed account-selection results.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.base.core.backend.modelsResponse.CommonAccountSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountSelectionsFlow(
    private val source: Flow<*>
) : Flow<CommonResult<CommonAccountSelection>> {

    /**
     * Each collect call collects source again with a fresh adapter, and cast failures surface
     * here.
     */
    override suspend fun collect(collector: FlowCollector<CommonResult<CommonAccountSelection>>) {
        source
            .collect(
                collector = AccountSelectionsCollector(
                    downstream = collector
                )
            )
    }
}
